package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import gov.ny.its.nysparks.data.entity.RegionEntity

@Dao
interface RegionDao : BaseDao<RegionEntity> {
    @Query("SELECT * FROM regions WHERE region_id = :id")
    fun getRegion(id: Int) : LiveData<RegionEntity?>

    @Query("SELECT * FROM regions ORDER BY modified_date ASC")
    fun getRegions() : LiveData<List<RegionEntity>?>

    /**
     * Dates are stored as text, so this returns the lexically largest modified_date.
     */
    @Query("SELECT modified_date FROM regions ORDER BY modified_date DESC LIMIT 1 ")
    suspend fun getLastUpdatedDate() : String

    /**
     * Removes every region row. LiveData from getRegions then emits an empty list.
     */
    @Transaction
    @Query("DELETE FROM regions")
    suspend fun deleteAllRecords()
}
