/*
 * Stand-in for the ArcGIS Runtime Toolkit for Android (not the real toolkit). Replaces
 * com.esri.arcgisruntime.toolkit.compass.Compass: a plain view bound to a MapView; nothing drawn.
 */
package com.esri.arcgisruntime.toolkit.compass

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.esri.arcgisruntime.mapping.view.MapView

class Compass @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var mapView: MapView? = null

    /** With autoHide the compass hides while the map points north, which the stand-in's map always does. */
    var autoHide = false
        set(value) {
            field = value
            visibility = if (value) GONE else VISIBLE
        }

    fun bindTo(mapView: MapView) {
        this.mapView = mapView
    }

    fun addToGeoView(mapView: MapView) {
        mapView.addView(this)
        bindTo(mapView)
    }
}
