/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK). Replaces
 * com.esri.arcgisruntime.mapping (ArcGISMap, Basemap, Bookmark, Viewpoint, MobileMapPackage):
 * maps hold what they are given; nothing is drawn and nothing is fetched over the network.
 */
package com.esri.arcgisruntime.mapping

import com.esri.arcgisruntime.data.Feature
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.layers.Layer
import com.esri.arcgisruntime.loadable.Loadable
import com.esri.arcgisruntime.portal.PortalItem
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException

class Viewpoint(val targetGeometry: Geometry)

class Bookmark internal constructor(val name: String?, val viewpoint: Viewpoint)

/** A basemap is known by its name; its base layers are the ones added to it. */
class Basemap internal constructor(val name: String) {
    val baseLayers: MutableList<Layer> = mutableListOf()

    companion object {
        fun createImageryWithLabels() = Basemap("Imagery with Labels")
        fun createStreets() = Basemap("Streets")
        fun createTerrainWithLabels() = Basemap("Terrain with Labels")
        fun createTopographicVector() = Basemap("Topographic")
    }
}

/**
 * A map keeps the basemap, initial viewpoint, bookmarks and operational layers it is given.
 * A map made from a portal item cannot fetch the item's content (the stand-in has no portal), so
 * it loads with the topographic basemap, no layers, and the whole world in Web Mercator as its
 * initial viewpoint; an item without an id fails to load.
 */
class ArcGISMap internal constructor(
    var basemap: Basemap,
    initialViewpoint: Viewpoint?,
    private val portalItem: PortalItem? = null
) : Loadable() {
    constructor(portalItem: PortalItem) : this(Basemap.createTopographicVector(), null, portalItem)

    var initialViewpoint: Viewpoint? = initialViewpoint
        private set
    val operationalLayers: MutableList<Layer> = mutableListOf()
    val bookmarks: MutableList<Bookmark> = mutableListOf()

    override fun onLoad() {
        val item = portalItem ?: return
        require(!item.itemId.isNullOrBlank()) { "The portal item has no id" }
        val world = 20037508.342789244
        if (initialViewpoint == null) {
            initialViewpoint = Viewpoint(Envelope(-world, -world, world, world, SpatialReference(3857)))
        }
    }
}

/**
 * A mobile map package file. The stand-in reads a plain JSON file (UTF-8) of this form:
 * ```
 * {"maps": [{"wkid": 4326, "basemap": "Topographic",
 *   "initialViewpoint": [xmin, ymin, xmax, ymax],
 *   "bookmarks": [{"name": "Overlook", "extent": [xmin, ymin, xmax, ymax]}],
 *   "layers": [{"name": "Trail", "features": [
 *     {"attributes": {"Name": "Red Trail", "Miles": 1.25}, "geometry": [[x, y], [x, y]]}]}]}]}
 * ```
 * Coordinates are in the map's "wkid" (4326 when left out); a feature geometry of one vertex is a
 * point, of more a line through them. A missing file, or one not of this form, fails to load.
 */
class MobileMapPackage(private val path: String) : Loadable() {
    var maps: List<ArcGISMap> = emptyList()
        private set

    override fun onLoad() {
        val file = File(path)
        if (!file.isFile) throw FileNotFoundException("Mobile map package not found: $path")
        val json = JSONObject(file.readText())
        maps = json.getJSONArray("maps").objects().map { readMap(it) }
    }

    private fun readMap(m: JSONObject): ArcGISMap {
        val sr = SpatialReference(m.optInt("wkid", 4326))
        fun envelope(a: JSONArray) = Envelope(a.getDouble(0), a.getDouble(1), a.getDouble(2), a.getDouble(3), sr)
        val map = ArcGISMap(Basemap(m.optString("basemap")), m.optJSONArray("initialViewpoint")?.let { Viewpoint(envelope(it)) })
        m.optJSONArray("bookmarks")?.objects()?.forEach {
            map.bookmarks.add(Bookmark(it.optString("name"), Viewpoint(envelope(it.getJSONArray("extent")))))
        }
        m.optJSONArray("layers")?.objects()?.forEach { layer ->
            val features = layer.optJSONArray("features")?.objects()?.map { f ->
                val values = f.optJSONObject("attributes") ?: JSONObject()
                val attributes = mutableMapOf<String, Any>()
                values.keys().forEach { key -> if (!values.isNull(key)) attributes[key] = values.get(key) }
                val vertices = f.getJSONArray("geometry").let { g ->
                    (0 until g.length()).map { g.getJSONArray(it).run { doubleArrayOf(getDouble(0), getDouble(1)) } }
                }
                Feature(attributes, Geometry(vertices, sr))
            }
            map.operationalLayers.add(FeatureLayer(layer.getString("name"), features ?: emptyList()))
        }
        return map
    }

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
}
