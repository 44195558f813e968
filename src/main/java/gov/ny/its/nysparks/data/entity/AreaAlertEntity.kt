/*
 * Holds one link between an area and an alert as Gson reads it, with each property filled from its
 * snake_case key.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaAlertEntity(
  @SerializedName("xref_id") val xrefId: Int,
  @SerializedName("area_id") val areaId: Int,
  @SerializedName("alert_id") val alertId: Int,
  @SerializedName("is_active") val isActive: Boolean,
  @SerializedName("modified_date") val modifiedDate: String
)
