package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AlertEntity
import gov.ny.its.nysparks.data.entity.AlertWithParks

@Dao
interface AlertDao : BaseDao<AlertEntity> {
    /**
     * An empty areaIds list becomes IN (), which matches nothing. The list is then empty and the
     * exists check below is false.
     */
    @Query("SELECT * from alert_table a LEFT JOIN area_alert_table aa ON aa.alertId = a.alertId and aa.isActive = 1 where areaId IN (:areaIds) and a.isStatewide == 0 and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and COALESCE(a.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and a.isActive = 1 GROUP BY a.alertId ORDER BY dateIssued ASC")
    fun getFavoritedAlerts(areaIds: List<Int>): LiveData<List<AlertWithParks>>

    @Query("SELECT EXISTS(SELECT 1 from alert_table a LEFT JOIN area_alert_table aa ON aa.alertId = a.alertId and aa.isActive = 1 where areaId IN (:areaIds) and a.isStatewide == 0 and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and COALESCE(a.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and a.isActive = 1)")
    fun hasFavoritedAlerts(areaIds: List<Int>): LiveData<Boolean>

    @Query("SELECT * from alert_table a LEFT JOIN area_alert_table aa ON aa.alertId = a.alertId and aa.isActive = 1 where areaId = :areaId and a.isStatewide == 0 and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and COALESCE(a.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and a.isActive = 1 ORDER BY a.dateIssued ASC")
    fun getAlerts(areaId: Int): LiveData<List<AlertWithParks>>

    @Query("SELECT EXISTS(SELECT 1 from alert_table a LEFT JOIN area_alert_table aa ON aa.alertId = a.alertId and aa.isActive = 1 where areaId = :areaId and a.isStatewide == 0 and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and COALESCE(a.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and a.isActive = 1)")
    fun hasAlerts(areaId: Int): LiveData<Boolean>

    /**
     * This filter must stay the same as the one in hasStatewideAlerts, so the flag and the list
     * always agree.
     */
    @Query("SELECT * from alert_table where isStatewide == 1 and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and COALESCE(expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and isActive = 1 ORDER BY dateIssued ASC")
    fun getStatewideAlerts(): LiveData<List<AlertWithParks>>

    @Query("SELECT EXISTS(SELECT 1 from alert_table where isStatewide == 1 and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and COALESCE(expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') and isActive = 1)")
    fun hasStatewideAlerts(): LiveData<Boolean>

    @Query("delete from alert_table")
    suspend fun deleteAllRecords()

    /**
     * modifiedDate is compared as text, so max gives the latest date only when all dates share one
     * sortable format.
     */
    @Query("select max(modifiedDate) from alert_table")
    suspend fun getLastUpdatedDate(): String
}
