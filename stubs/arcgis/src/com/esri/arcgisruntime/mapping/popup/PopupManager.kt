/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK). Replaces
 * com.esri.arcgisruntime.mapping.popup (PopupManager, PopupField): a feature's attributes as
 * popup fields, labelled by their field names.
 */
package com.esri.arcgisruntime.mapping.popup

import com.esri.arcgisruntime.data.Feature

class PopupField internal constructor(val fieldName: String)

class PopupManager(private val feature: Feature) {
    val displayedFields: List<PopupField> = feature.attributes.keys.map { PopupField(it) }

    fun getFormattedValue(field: PopupField): String = feature.attributes[field.fieldName]?.toString() ?: ""

    fun getFieldLabel(field: PopupField): String? = field.fieldName
}
