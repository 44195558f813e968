/*
 * Returns the active coordinate rows of one area as LiveData, in no set order and possibly empty.
 * It also clears the table and reads its latest modifiedDate.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaLatlongEntity

@Dao
interface AreaLatlongDao : BaseDao<AreaLatlongEntity> {
    @Query("select * from area_latlong_table WHERE isActive = 1 AND areaId = :areaId")
    fun getLatlongs(areaId: Int): LiveData<List<AreaLatlongEntity>>

    @Query("delete from area_latlong_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_latlong_table")
    suspend fun getLastUpdatedDate(): String?
}
