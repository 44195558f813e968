/*
 * Holds one link between an area and an amenity as Gson reads it, each property mapped from its
 * annotated snake_case key.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaAmenityEntity(
  @SerializedName("xref_id") val xrefId: Int,
  @SerializedName("area_id") val areaId: Int,
  @SerializedName("amenity_id") val amenityId: Int,
  @SerializedName("is_active") val isActive: Boolean,
  @SerializedName("modified_date") val modifiedDate: String
)
