/*
 * Holds one titled fee-rate entry for an area as Gson reads it; the unannotated title and details
 * take JSON keys of the same name.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaFeeRatesEntity(
  @SerializedName("feerate_id") val feeRateId: Int,
  @SerializedName("area_id") val areaId: Int,
  val title: String,
  val details: String,
  @SerializedName("sort_order") val sortOrder: Int,
  @SerializedName("is_active") val isActive: Boolean,
  @SerializedName("modified_date") val modifiedDate: String
)
