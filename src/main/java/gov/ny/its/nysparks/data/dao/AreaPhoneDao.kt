/*
 * Returns the active phone rows of one area as LiveData, emitting an empty list when there are
 * none. It also clears the table and reads its latest modifiedDate.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaPhoneEntity

@Dao
interface AreaPhoneDao : BaseDao<AreaPhoneEntity> {
    @Query("select * from area_phone_table WHERE isActive = 1 AND areaId = :areaId")
    fun getPhone(areaId: Int) : LiveData<List<AreaPhoneEntity>>

    @Query("delete from area_phone_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_phone_table")
    suspend fun getLastUpdatedDate(): String?

}
