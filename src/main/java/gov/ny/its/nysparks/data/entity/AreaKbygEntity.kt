/*
 * Holds one titled details record for an area, with Gson filling each property from the snake_case
 * JSON key named in its SerializedName annotation.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaKbygEntity(
    @SerializedName("kbyo_id")
    val kbygId: Int,

    @SerializedName("area_id")
    val areaId: Int,

    @SerializedName("kbyo_title")
    val title: String,

    @SerializedName("kbyo_details")
    val details: String,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("modified_date")
    val modifiedDate: String
)
