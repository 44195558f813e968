package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.RoomWarnings.CURSOR_MISMATCH
import androidx.sqlite.db.SupportSQLiteQuery
import gov.ny.its.nysparks.data.entity.AreaEntity
import gov.ny.its.nysparks.data.entity.AreaSummary

@Dao
interface AreaDao : BaseDao<AreaEntity> {

    /**
     * The caller builds the SQL. CURSOR_MISMATCH is silenced because the query may return columns
     * AreaSummary does not map, or leave some of its fields unset.
     */
    @SuppressWarnings(CURSOR_MISMATCH)
    @RawQuery
    fun getAreaSummaries(query: SupportSQLiteQuery): LiveData<List<AreaSummary>>

    @Query("SELECT * FROM area_table WHERE areaId = :id")
    fun getArea(id: Int): LiveData<AreaEntity?>

    /**
     * The LEFT JOIN keeps areas that have no alert, and an area with several alerts appears once
     * per alert. isGlobal DESC puts globally alerted rows first, then names follow
     * case-insensitively.
     */
    @SuppressWarnings(CURSOR_MISMATCH)
    @Query("SELECT areaId, imageUrl, area_table.name as areaName, description, regionId, region_table.name as regionName, alert_table.name as alertText, alert_table.iconCode as alertIconCode, alert_table.type as alertType FROM area_table INNER JOIN region_table USING (regionId) LEFT JOIN alert_table USING (areaId) WHERE area_table.isActive = 1 ORDER BY isGlobal DESC, area_table.name COLLATE NOCASE ASC")
    fun getAreaSummaries(): LiveData<List<AreaSummary>>

    /**
     * The inner query picks the areas on one discover tile. The outer LEFT JOIN adds alert
     * columns, and GROUP BY areaId keeps one row per area.
     */
    @SuppressWarnings(CURSOR_MISMATCH)
    @Query("SELECT both_tile_table.areaId, areaName, imageUrl, description, regionId, regionName, pos, activity, iconUrl, iconCharacter, alert_table.name as alertText, alert_table.iconCode as alertIconCode, alert_table.type as alertType FROM (SELECT area_table.areaId, area_table.name as areaName, area_table.modifiedDate as modifiedDate, imageUrl, description, regionId, region_table.name as regionName, pos, activity, iconUrl, iconCharacter FROM area_discover_table INNER JOIN area_table USING (areaId) INNER JOIN region_table USING (regionId) WHERE area_discover_table.discoverId = :discoverId ORDER BY RANDOM()) AS both_tile_table LEFT JOIN alert_table USING (areaId) GROUP BY areaId ORDER BY pos COLLATE NOCASE ASC")
    fun getAreaSummaries(discoverId: Int): LiveData<List<AreaSummary>>

    @Query("delete from area_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_table")
    suspend fun getLastUpdatedDate(): String

}
