/*
 * Holds one area's nature-center details text, with Gson mapping each property from the snake_case
 * JSON key in its annotation.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaNatureCenterEntity(
    @SerializedName("information_id")
    val infoId: Int,

    @SerializedName("area_id")
    val areaId: Int,

    @SerializedName("naturecenter_details")
    val details: String,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("modified_date")
    val modifiedDate: String
)
