/*
 * Reads the active rows for one area from area_naturecenter_table, which MIGRATION_3_4 creates, as
 * LiveData. It also clears the table and reads its latest modifiedDate.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaNatureCenterEntity

@Dao
interface AreaNatureCenterDao : BaseDao<AreaNatureCenterEntity> {
    @Query("select * from area_naturecenter_table WHERE isActive = 1 AND areaId = :areaId")
    fun getNatureCenterInfo(areaId: Int) : LiveData<List<AreaNatureCenterEntity>>

    @Query("delete from area_naturecenter_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_naturecenter_table")
    suspend fun getLastUpdatedDate(): String?

}
