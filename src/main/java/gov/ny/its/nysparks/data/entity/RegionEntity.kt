/*
 * Maps one JSON region record through Gson onto a row of the Room table regions, keyed by
 * regionId.
 */
package gov.ny.its.nysparks.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Column names follow the Kotlin properties, such as name, not JSON keys like region_name.
 */
@Entity(tableName = "regions")
data class RegionEntity(
    @PrimaryKey @SerializedName("region_id") val regionId: Int,
    @SerializedName("region_name") val name: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("modified_date") val modifiedDate: String
)
