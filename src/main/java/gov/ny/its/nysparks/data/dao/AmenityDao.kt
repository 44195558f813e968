/*
 * Reads amenity_table as LiveData: every amenity ordered by name, one amenity by id, or the
 * amenities linked to an area. It also has the same bulk clear and last-modified lookup as the
 * other DAOs.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AmenityEntity

@Dao
interface AmenityDao : BaseDao<AmenityEntity> {

    @Query("SELECT * FROM amenity_table ORDER BY name")
    fun getAmenities(): LiveData<List<AmenityEntity>>

    @Query("SELECT * FROM amenity_table where amenityId = :id")
    fun getAmenity(id: Int): LiveData<AmenityEntity>

    /**
     * The join goes through area_amenity_table, and GROUP BY amenityId returns each amenity once
     * even if the link table pairs it with the area twice.
     */
    @Query("SELECT DISTINCT amenity_table.*, amenity_table.amenityId, amenity_table.name FROM amenity_table INNER JOIN area_amenity_table USING(amenityId) WHERE areaId = :areaId GROUP BY amenityId ORDER BY amenity_table.name")
    fun getAmenities(areaId: Int): LiveData<List<AmenityEntity>>

    @Query("delete from amenity_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from amenity_table")
    suspend fun getLastUpdatedDate(): String?
}
