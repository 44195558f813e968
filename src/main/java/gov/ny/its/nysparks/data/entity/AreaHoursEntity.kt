/*
 * Holds one operational-details record for an area, with Gson filling each property from the
 * snake_case JSON key named in its SerializedName annotation.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaHoursEntity(
    @SerializedName("operational_id")
    val hoursId: Int,

    @SerializedName("area_id")
    val areaId: Int,

    @SerializedName("operational_details")
    val details: String,

    @SerializedName("sort_order")
    val sortOrder: Int,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("modified_date")
    val modifiedDate: String
)
