/*
 * Returns the active fee rate rows of one area as observable LiveData; an area without rates emits
 * an empty list. It also clears the table and reads its latest modifiedDate.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaFeeRatesEntity

@Dao
interface AreaFeeRatesDao : BaseDao<AreaFeeRatesEntity> {
    @Query("select * from area_fee_rates_table WHERE isActive = 1 AND areaId = :areaId")
    fun getFeeRates(areaId: Int) : LiveData<List<AreaFeeRatesEntity>>

    @Query("delete from area_fee_rates_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_fee_rates_table")
    suspend fun getLastUpdatedDate(): String?

}
