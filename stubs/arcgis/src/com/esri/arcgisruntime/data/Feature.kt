/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK). Replaces
 * com.esri.arcgisruntime.data.Feature: a geometry with its attribute values.
 */
package com.esri.arcgisruntime.data

import com.esri.arcgisruntime.geometry.Geometry

class Feature internal constructor(val attributes: MutableMap<String, Any>, val geometry: Geometry)
