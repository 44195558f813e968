/*
 * Room queries for regions: single and ordered-list reads as observable LiveData, plus the latest
 * modified date and a bulk delete as suspend calls.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import gov.ny.its.nysparks.data.entity.RegionEntity

@Dao
interface RegionDao : BaseDao<RegionEntity> {
    /**
     * The LiveData holds null when no region has this id.
     */
    @Query("SELECT * FROM region_table WHERE regionId = :id")
    fun getRegion(id: Int) : LiveData<RegionEntity?>

    @Query("SELECT * FROM region_table ORDER BY modifiedDate ASC")
    fun getRegions() : LiveData<List<RegionEntity>?>

    /**
     * Dates are stored as text, so this returns the lexically largest modifiedDate.
     */
    @Query("SELECT modifiedDate FROM region_table ORDER BY modifiedDate DESC LIMIT 1 ")
    suspend fun getLastUpdatedDate() : String?

    @Transaction
    @Query("DELETE FROM region_table")
    suspend fun deleteAllRecords()
}
