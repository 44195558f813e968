package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaKbygEntity

@Dao
interface AreaKbygDao : BaseDao<AreaKbygEntity> {
    /**
     * Returns only active rows for one area, ordered by title with case ignored.
     */
    @Query("select * from area_kbyg_table WHERE isActive = 1 AND areaId = :areaId ORDER BY title COLLATE NOCASE ASC")
    fun getKbygs(areaId: Int) : LiveData<List<AreaKbygEntity>>

    @Query("delete from area_kbyg_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_kbyg_table")
    suspend fun getLastUpdatedDate(): String?

}
