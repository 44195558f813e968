/*
 * Returns the active hours rows of one area as LiveData, emitting an empty list when there are
 * none. It also clears the table and reads its latest modifiedDate.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaHoursEntity

@Dao
interface AreaHoursDao : BaseDao<AreaHoursEntity> {
    @Query("select * from area_hours_table WHERE isActive = 1 AND areaId = :areaId")
    fun getHours(areaId: Int) : LiveData<List<AreaHoursEntity>>

    @Query("delete from area_hours_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_hours_table")
    suspend fun getLastUpdatedDate(): String?

}
