/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK). Replaces
 * com.esri.arcgisruntime.geometry: geometries as lists of x/y vertices, the two spatial references
 * the app meets (WGS84 degrees, Web Mercator metres) and projection between them.
 */
package com.esri.arcgisruntime.geometry

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.tan

class SpatialReference internal constructor(val wkid: Int)

object SpatialReferences {
    private val wgs84 = SpatialReference(4326)

    fun getWgs84(): SpatialReference = wgs84
}

/** A point, or a line through its vertices in order (a trail), in [spatialReference]. */
open class Geometry internal constructor(
    internal val vertices: List<DoubleArray>,
    val spatialReference: SpatialReference?
) {
    /** Smallest distance from (x, y) to this geometry's vertex or line, in map units. */
    internal fun distanceTo(x: Double, y: Double): Double {
        if (vertices.size == 1) return hypot(vertices[0][0] - x, vertices[0][1] - y)
        return vertices.zipWithNext { a, b ->
            val dx = b[0] - a[0]
            val dy = b[1] - a[1]
            val len2 = dx * dx + dy * dy
            val t = if (len2 == 0.0) 0.0 else (((x - a[0]) * dx + (y - a[1]) * dy) / len2).coerceIn(0.0, 1.0)
            hypot(a[0] + t * dx - x, a[1] + t * dy - y)
        }.minOrNull() ?: Double.MAX_VALUE
    }

    /** Bounding box of the vertices. */
    internal fun extent() = Envelope(
        vertices.minOf { it[0] }, vertices.minOf { it[1] },
        vertices.maxOf { it[0] }, vertices.maxOf { it[1] }, spatialReference
    )
}

class Point(val x: Double, val y: Double, spatialReference: SpatialReference?) :
    Geometry(listOf(doubleArrayOf(x, y)), spatialReference)

class Envelope(
    val xMin: Double, val yMin: Double, val xMax: Double, val yMax: Double,
    spatialReference: SpatialReference?
) : Geometry(listOf(doubleArrayOf(xMin, yMin), doubleArrayOf(xMax, yMax)), spatialReference)

object GeometryEngine {
    private const val EARTH_RADIUS = 6378137.0

    /**
     * Projects between WGS84 (4326) and Web Mercator (3857 / 102100) vertex by vertex. A geometry
     * without a spatial reference, or already in the target one, comes back unchanged.
     */
    fun project(geometry: Geometry, spatialReference: SpatialReference): Geometry {
        val from = geometry.spatialReference?.wkid ?: return geometry
        if (from == spatialReference.wkid) return geometry
        val convert: (DoubleArray) -> DoubleArray = when {
            from == 4326 && isMercator(spatialReference.wkid) -> { v ->
                doubleArrayOf(v[0] * PI / 180 * EARTH_RADIUS, ln(tan(PI / 4 + v[1] * PI / 360)) * EARTH_RADIUS)
            }
            isMercator(from) && spatialReference.wkid == 4326 -> { v ->
                doubleArrayOf(v[0] / EARTH_RADIUS * 180 / PI, (2 * atan(exp(v[1] / EARTH_RADIUS)) - PI / 2) * 180 / PI)
            }
            isMercator(from) && isMercator(spatialReference.wkid) -> { v -> v }
            else -> throw IllegalArgumentException("Cannot project from $from to ${spatialReference.wkid}")
        }
        val v = geometry.vertices.map(convert)
        return when (geometry) {
            is Point -> Point(v[0][0], v[0][1], spatialReference)
            is Envelope -> Envelope(v[0][0], v[0][1], v[1][0], v[1][1], spatialReference)
            else -> Geometry(v, spatialReference)
        }
    }

    private fun isMercator(wkid: Int) = wkid == 3857 || wkid == 102100
}
