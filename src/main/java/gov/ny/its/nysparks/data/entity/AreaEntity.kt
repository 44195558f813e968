/*
 * Describes one area as Gson reads it: its region, street address, optional web links and optional
 * map id, with each annotated property taken from a snake_case key.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaEntity(
  @SerializedName("area_id") val areaId: Int,
  @SerializedName("region_id") val regionId: Int,
  @SerializedName("area_name") val name: String,
  @SerializedName("area_details") val details: String?,
  @SerializedName("street_address") val streetAddress: String,
  val city: String,
  val state: String,
  val zip: String,
  @SerializedName("website_url") val websiteUrl: String?,
  @SerializedName("camping_url") val campingUrl: String?,
  @SerializedName("events_url") val eventsUrl: String?,
  @SerializedName("is_active") val isActive: Boolean,
  @SerializedName("modified_date") val modifiedDate: String,
  @SerializedName("online_map_id") val onlineMapId: String?
)
