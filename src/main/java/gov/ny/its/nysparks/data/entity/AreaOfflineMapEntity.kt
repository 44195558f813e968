/*
 * Describes an area's downloadable offline map as Gson reads it; the content length stays a
 * String, and downloadDate has no annotation, so it uses its own name as key and is null when that
 * key is absent.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaOfflineMapEntity(
    @SerializedName("area_id")
    val areaId: Int,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("modified_date")
    val modifiedDate: String,

    @SerializedName("offline_map_id")
    val offlineMapId: Int,

    @SerializedName("offline_map_url")
    val offlineMapUrl: String,

    @SerializedName("offline_map_content_length")
    val offlineMapContentLength: String,

    val downloadDate: String?
)
