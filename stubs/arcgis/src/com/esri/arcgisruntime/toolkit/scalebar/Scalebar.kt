/*
 * Stand-in for the ArcGIS Runtime Toolkit for Android (not the real toolkit). Replaces
 * com.esri.arcgisruntime.toolkit.scalebar.Scalebar: a plain view bound to a MapView; nothing drawn.
 */
package com.esri.arcgisruntime.toolkit.scalebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.esri.arcgisruntime.mapping.view.MapView

class Scalebar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var mapView: MapView? = null

    fun bindTo(mapView: MapView) {
        this.mapView = mapView
    }
}
