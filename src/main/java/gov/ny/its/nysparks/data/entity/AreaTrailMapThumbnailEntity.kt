/*
 * Holds one trail-map thumbnail row for an area, mapped from snake_case JSON by Gson.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaTrailMapThumbnailEntity (
    @SerializedName("photo_id") val photoId: Int,
    @SerializedName("area_id") val areaId: Int,
    @SerializedName("photo_url") val photoUrl: String,
    @SerializedName("photo_caption") val photoCaption: String?,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("modified_date") val modifiedDate: String
)
