/*
 * Holds one photo row for an area, with Gson mapping snake_case JSON keys onto the properties.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

/**
 * isDefault and isFeatured are separate flags, so one photo may carry both, either or neither.
 */
data class AreaPhotoEntity (
    @SerializedName("photo_id") val photoId: Int,
    @SerializedName("area_id") val areaId: Int,
    @SerializedName("photo_url") val photoUrl: String,
    @SerializedName("photo_caption") val photoCaption: String,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("is_featured") val isFeatured: Boolean,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("modified_date") val modifiedDate: String
)
