/*
 * Amenity record shared by Room, as a row of the amenities table keyed by amenity_id, and by Gson,
 * which reads the same snake_case names; the modified date is kept as plain text.
 */
package gov.ny.its.nysparks.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "amenities")
data class AmenityEntity(
    @PrimaryKey
    @ColumnInfo(name = "amenity_id")
    @SerializedName("amenity_id")
    val amenityId: Int,

    @ColumnInfo(name = "amenity_name")
    @SerializedName("amenity_name")
    val name: String,

    @ColumnInfo(name = "is_active")
    @SerializedName("is_active")
    val isActive: Boolean,

    @ColumnInfo(name = "modified_date")
    @SerializedName("modified_date")
    val modifiedDate: String
)
