/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK). Replaces
 * com.esri.arcgisruntime.mapping.view (MapView, Callout, LocationDisplay,
 * DefaultMapViewOnTouchListener, IdentifyLayerResult). No map is rendered: the MapView is a plain
 * FrameLayout that holds the map and the visible area, and answers identify from the features of
 * the map's layers.
 */
package com.esri.arcgisruntime.mapping.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.data.Feature
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.layers.Layer
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Viewpoint
import kotlin.math.max

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var currentMap: ArcGISMap? = null

    /** The visible area, centred in the view and fitted to its size. */
    private var area: Envelope? = null

    /** The map shown. Setting it starts its loading; once loaded, its initial viewpoint is shown. */
    var map: ArcGISMap
        get() = checkNotNull(currentMap) { "No map is set on this MapView" }
        set(value) {
            currentMap = value
            area = null
            value.addDoneLoadingListener {
                if (currentMap === value && area == null) value.initialViewpoint?.let { setViewpoint(it) }
            }
            value.loadAsync()
        }

    val locationDisplay = LocationDisplay(context)
    val callout = Callout(this)

    fun setViewpoint(viewpoint: Viewpoint) {
        val target = viewpoint.targetGeometry.extent()
        val current = area
        area = if (current != null && target.xMax == target.xMin && target.yMax == target.yMin) {
            centred(current, target.xMin, target.yMin)
        } else target
    }

    fun setViewpointCenterAsync(center: Point) {
        area?.let { area = centred(it, center.x, center.y) }
    }

    fun screenToLocation(screenPoint: android.graphics.Point): Point {
        val a = checkNotNull(area) { "The map has no viewpoint yet" }
        val res = resolution(a)
        return Point(
            (a.xMin + a.xMax) / 2 + (screenPoint.x - width / 2.0) * res,
            (a.yMin + a.yMax) / 2 - (screenPoint.y - height / 2.0) * res, a.spatialReference
        )
    }

    internal fun locationToScreen(location: Point): android.graphics.Point? {
        val a = area ?: return null
        val res = resolution(a)
        return android.graphics.Point(
            (width / 2.0 + (location.x - (a.xMin + a.xMax) / 2) / res).toInt(),
            (height / 2.0 - (location.y - (a.yMin + a.yMax) / 2) / res).toInt()
        )
    }

    /**
     * Finds, per feature layer (topmost first), the features within [tolerance] dp of the screen
     * point, nearest first, at most [maximumResults] of each. Popups are not modelled, so
     * [returnPopupsOnly] changes nothing.
     */
    fun identifyLayersAsync(
        screenPoint: android.graphics.Point, tolerance: Double, returnPopupsOnly: Boolean, maximumResults: Int
    ): ListenableFuture<List<IdentifyLayerResult>> {
        val results = mutableListOf<IdentifyLayerResult>()
        val a = area
        val layers = currentMap?.operationalLayers
        if (a != null && layers != null) {
            val location = screenToLocation(screenPoint)
            val reach = tolerance * resources.displayMetrics.density * resolution(a)
            layers.asReversed().filterIsInstance<FeatureLayer>().forEach { layer ->
                val hits = layer.features.map { it to it.geometry.distanceTo(location.x, location.y) }
                    .filter { it.second <= reach }.sortedBy { it.second }.take(maximumResults).map { it.first }
                if (hits.isNotEmpty()) results.add(IdentifyLayerResult(layer, hits))
            }
        }
        return ListenableFuture.of(results)
    }

    /** Nothing is drawn, so there is nothing to pause. */
    fun pause() {}

    fun resume() {}

    fun dispose() {
        callout.dismiss()
        locationDisplay.stop()
    }

    private fun resolution(a: Envelope) = max((a.xMax - a.xMin) / max(width, 1), (a.yMax - a.yMin) / max(height, 1))

    private fun centred(a: Envelope, x: Double, y: Double): Envelope {
        val halfWidth = (a.xMax - a.xMin) / 2
        val halfHeight = (a.yMax - a.yMin) / 2
        return Envelope(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight, a.spatialReference)
    }
}

class IdentifyLayerResult internal constructor(val layerContent: Layer, val elements: List<Feature>)

/** Shows its content view over the map at its location until dismissed. */
class Callout internal constructor(private val mapView: MapView) {
    var location: Point? = null
    var content: View? = null
    private var shown: View? = null

    fun show() {
        dismiss()
        val view = content ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        mapView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        location?.let { mapView.locationToScreen(it) }?.let {
            view.translationX = it.x.toFloat()
            view.translationY = it.y.toFloat()
        }
        shown = view
    }

    fun dismiss() {
        shown?.let { mapView.removeView(it) }
        shown = null
    }
}

/**
 * The device location on the map. Starting needs a location permission; without one the data
 * source stops with an error. Status changes reach the listeners on the main thread.
 */
class LocationDisplay internal constructor(private val context: Context) {
    enum class AutoPanMode { OFF, COMPASS_NAVIGATION }

    fun interface DataSourceStatusChangedListener {
        fun onStatusChanged(event: DataSourceStatusChangedEvent)
    }

    class DataSourceStatusChangedEvent internal constructor(val isStarted: Boolean, val error: Throwable?)

    var autoPanMode = AutoPanMode.OFF
    private var started = false
    private val listeners = mutableListOf<DataSourceStatusChangedListener>()

    fun addDataSourceStatusChangedListener(listener: DataSourceStatusChangedListener) {
        listeners.add(listener)
    }

    fun startAsync() {
        started = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        notify(DataSourceStatusChangedEvent(started, if (started) null else SecurityException("Location permission not granted")))
    }

    internal fun stop() {
        if (!started) return
        started = false
        notify(DataSourceStatusChangedEvent(false, null))
    }

    private fun notify(event: DataSourceStatusChangedEvent) {
        ListenableFuture.mainHandler.post { listeners.toList().forEach { it.onStatusChanged(event) } }
    }
}

/** Turns the touches on a MapView into single-tap and long-press calls that subclasses handle. */
open class DefaultMapViewOnTouchListener(context: Context, mapView: MapView?) : View.OnTouchListener {
    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true
        override fun onSingleTapConfirmed(e: MotionEvent) = this@DefaultMapViewOnTouchListener.onSingleTapConfirmed(e)
        override fun onLongPress(e: MotionEvent) = this@DefaultMapViewOnTouchListener.onLongPress(e)
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        return true
    }

    open fun onSingleTapConfirmed(e: MotionEvent): Boolean = false

    open fun onLongPress(e: MotionEvent?) {}
}
