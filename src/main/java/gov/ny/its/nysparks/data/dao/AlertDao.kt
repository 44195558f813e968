/*
 * Room queries over alert_table that read only rows with isActive = 1 and return LiveData, which
 * Room re-runs whenever alert_table changes. Each list query has a has* partner that wraps the
 * same filter in SELECT EXISTS and yields a single true or false. The suspend pair serves bulk
 * refresh: one empties the table, and the other returns the largest modifiedDate as text, or null
 * when the table is empty.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AlertEntity
import gov.ny.its.nysparks.data.entity.AlertWithParks

@Dao
interface AlertDao : BaseDao<AlertEntity> {
    /**
     * Room expands areaIds into one bound parameter per element; an empty list gives IN (), which
     * matches no row.
     */
    @Query("SELECT * FROM alert_table WHERE areaId in (:areaIds) AND isActive = 1")
    fun getFavoritedAlerts(areaIds: List<Int>): LiveData<List<AlertWithParks>>

    @Query("select exists(SELECT * FROM alert_table WHERE areaId in (:areaIds) AND isActive = 1)")
    fun hasFavoritedAlerts(areaIds: List<Int>): LiveData<Boolean>

    @Query("SELECT * FROM alert_table where areaId = :areaId AND isActive = 1")
    fun getAlerts(areaId: Int): LiveData<List<AlertWithParks>>

    @Query("select exists(SELECT * FROM alert_table where areaId = :areaId AND isActive = 1)")
    fun hasAlerts(areaId: Int): LiveData<Boolean>

    /**
     * An alert counts as statewide when isGlobal = 1 or its updatedAreaId equals 58, whatever its
     * areaId is.
     */
    @Query("SELECT * FROM alert_table where (isGlobal = 1 OR updatedAreaId = 58) AND isActive = 1")
    fun getStatewideAlerts(): LiveData<List<AlertWithParks>>

    @Query("select exists(SELECT * FROM alert_table where (isGlobal = 1 OR updatedAreaId = 58) AND isActive = 1)")
    fun hasStatewideAlerts(): LiveData<Boolean>

    @Query("delete from alert_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from alert_table")
    suspend fun getLastUpdatedDate(): String?
}
