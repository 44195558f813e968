/*
 * Holds one titled map point for an area as Gson reads it, where details may be null.
 */
package gov.ny.its.nysparks.data.entity

import com.google.gson.annotations.SerializedName

data class AreaLatlongEntity(

    @SerializedName("latlong_id")
    val regionId: Int,

    @SerializedName("area_id")
    val areaId: Int,

    val latitude: Double,

    val longitude: Double,

    @SerializedName("latlong_title")
    val title: String,

    @SerializedName("latlong_details")
    val details: String?,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("modified_date")
    val modifiedDate: String
) {
    /**
     * Built on each read, so 42.5 and -73.7 give "42.5, -73.7"; equals and copy ignore it.
     */
    val latlong: String
        get() = "$latitude, $longitude"
}
