/*
 * Maps one JSON record through Gson onto a row of the Room table discover_tiles, keyed by
 * discoverId.
 */
package gov.ny.its.nysparks.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Details, count and caption are declared nullable, so records that lack them can still be built
 * and stored. No field sets ColumnInfo, so the columns use Kotlin names such as title rather than
 * the JSON keys.
 */
@Entity(tableName = "discover_tiles")
data class DiscoverTileEntity (
    @PrimaryKey @SerializedName("discover_id") val discoverId: Int,
    @SerializedName("discover_title") val title: String,
    @SerializedName("discover_details") val details: String?,
    @SerializedName("discover_count") val discoverCount: Int?,
    @SerializedName("photo_url") val photoUrl: String,
    @SerializedName("photo_caption") val photoCaption: String?,
    @SerializedName("sort_order") val sortOrder: Int,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("modified_date") val modifiedDate: String
)
