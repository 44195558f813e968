/*
 * Writes and clears area_discover_table, which AreaDao joins for each discover tile; the max
 * modifiedDate is null when the table is empty.
 */
package gov.ny.its.nysparks.data.dao

import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaDiscoverEntity

@Dao
interface AreaDiscoverDao : BaseDao<AreaDiscoverEntity> {
    @Query("delete from area_discover_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_discover_table")
    suspend fun getLastUpdatedDate(): String?
}
