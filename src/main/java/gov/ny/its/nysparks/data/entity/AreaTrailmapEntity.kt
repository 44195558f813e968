/*
 * Holds one trail map document record for a park area, read from JSON through Gson keys and stored
 * as a row of the Room table trail_maps.
 */
package gov.ny.its.nysparks.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Only areaId gets an explicit column name, area_id, so other tables can match on it; the
 * remaining columns take the Kotlin property names.
 */
@Entity(tableName = "trail_maps")
data class AreaTrailmapEntity(
    @PrimaryKey @SerializedName("map_id") val trailmapId: Int,
    @SerializedName("area_id") @ColumnInfo(name = "area_id") val areaId: Int,
    @SerializedName("document_url") val docUrl: String,
    @SerializedName("document_title") val docTitle: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("modified_date") val modifiedDate: String
)
