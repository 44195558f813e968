/*
 * Links an area to a discover entry, with optional free-text details; Gson fills each property
 * from its annotated snake_case key.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaDiscoverEntity(
  @SerializedName("xref_id") val xrefId: Int,
  @SerializedName("area_id") val areaId: Int,
  @SerializedName("discover_id") val discoverId: Int,
  @SerializedName("area_discover_details") val details: String?,
  @SerializedName("is_active") val isActive: Boolean,
  @SerializedName("modified_date") val modifiedDate: String
)
