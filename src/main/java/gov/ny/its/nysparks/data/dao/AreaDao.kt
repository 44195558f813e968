package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.RoomWarnings.CURSOR_MISMATCH
import androidx.sqlite.db.SupportSQLiteQuery
import gov.ny.its.nysparks.data.entity.AlertEntity
import gov.ny.its.nysparks.data.entity.AreaAlertEntity
import gov.ny.its.nysparks.data.entity.AreaAmenityEntity
import gov.ny.its.nysparks.data.entity.AreaEntity
import gov.ny.its.nysparks.data.entity.AreaLatlongEntity
import gov.ny.its.nysparks.data.entity.AreaPhotoEntity
import gov.ny.its.nysparks.data.entity.AreaSummary

@Dao
interface AreaDao : BaseDao<AreaEntity> {

    /**
     * The caller builds the SQL over area_summary_view, so the tables the view reads (and
     * area_amenity_table, which the amenity filter joins) are observed. CURSOR_MISMATCH is
     * silenced because the query may return columns AreaSummary does not map, or leave some of
     * its fields unset.
     */
    @SuppressWarnings(CURSOR_MISMATCH)
    @RawQuery(observedEntities = [AreaEntity::class, AreaAlertEntity::class, AlertEntity::class, AreaPhotoEntity::class, AreaLatlongEntity::class, AreaAmenityEntity::class])
    fun getAreaSummaries(query: SupportSQLiteQuery): LiveData<List<AreaSummary>>

    @Query("SELECT * FROM area_table WHERE areaId = :id")
    fun getArea(id: Int): LiveData<AreaEntity?>

    /**
     * Every active area once, names ordered case-insensitively; hasAlerts comes from the view.
     */
    @SuppressWarnings(CURSOR_MISMATCH)
    @Query("SELECT * FROM area_summary_view ORDER BY name COLLATE NOCASE ASC")
    fun getAreaSummaries(): LiveData<List<AreaSummary>>

    /**
     * The areas on one discover tile, each with its tile-specific details; GROUP BY areaId keeps
     * one row per area.
     */
    @SuppressWarnings(CURSOR_MISMATCH)
    @Query("SELECT area_summary_view.*, details AS areaDiscoverDetails FROM area_discover_table INNER JOIN area_summary_view USING (areaId) WHERE discoverId = :discoverId AND isActive = 1 GROUP BY areaId ORDER BY name COLLATE NOCASE ASC")
    fun getAreaSummaries(discoverId: Int): LiveData<List<AreaSummary>>

    @Query("delete from area_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_table")
    suspend fun getLastUpdatedDate(): String?

}
