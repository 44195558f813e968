/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK). Replaces
 * com.esri.arcgisruntime.layers (Layer, FeatureLayer, ArcGISTiledLayer). Nothing is drawn.
 */
package com.esri.arcgisruntime.layers

import com.esri.arcgisruntime.data.Feature
import java.io.File

open class Layer internal constructor(val name: String)

/** A named layer of features (read from a map package), with its selected features. */
class FeatureLayer internal constructor(name: String, internal val features: List<Feature>) : Layer(name) {
    internal val selectedFeatures = mutableListOf<Feature>()

    /** Selects [feature] when it is one of this layer's features. */
    fun selectFeature(feature: Feature) {
        if (feature in features && feature !in selectedFeatures) selectedFeatures.add(feature)
    }

    fun clearSelection() {
        selectedFeatures.clear()
    }
}

/** A tile cache (a .tpk / .tpkx file or a service URL), named after its last path segment. */
class ArcGISTiledLayer(val uri: String) : Layer(File(uri).name)
