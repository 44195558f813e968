/*
 * Holds one phone number row for an area, with Gson mapping the JSON's snake_case keys onto these
 * properties through @SerializedName.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaPhoneEntity (
    @SerializedName("phone_no_id") val phoneId: Int,
    @SerializedName("area_id") val areaId: Int,
    @SerializedName("phone_no") val phoneNumber: String,
    @SerializedName("phone_details") val phoneDetails: String,
    @SerializedName("sort_order") val sortOrder: Int,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("modified_date") val modifiedDate: String
)
