/*
 * Returns the active trail map rows of one area as LiveData, in no set order. It also clears the
 * table and reads its latest modifiedDate.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaTrailmapEntity

@Dao
interface AreaTrailmapDao : BaseDao<AreaTrailmapEntity> {
    @Query("select * from area_trailmap_table WHERE isActive = 1 AND areaId = :areaId")
    fun getTrailmaps(areaId: Int) : LiveData<List<AreaTrailmapEntity>>

    @Query("delete from area_trailmap_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_trailmap_table")
    suspend fun getLastUpdatedDate(): String?

}
