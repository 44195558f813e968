/*
 * Holds only the bulk-refresh helpers for area_alert_table: remove every row, and read the largest
 * modifiedDate, which is null when the table is empty.
 */
package gov.ny.its.nysparks.data.dao

import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaAlertEntity

@Dao
interface AreaAlertDao : BaseDao<AreaAlertEntity> {
    @Query("delete from area_alert_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_alert_table")
    suspend fun getLastUpdatedDate(): String?
}
