/*
 * Finds and marks offline maps for an area. getOfflineMapUrls lists the area's active maps, and
 * getOfflineMapDownloadData joins area_table for the area name and keeps only rows whose
 * downloadDate is still null. Both update methods set downloadDate on every row with the given
 * URL, which drops those rows out of the pending query. A null areaId binds as NULL, and areaId =
 * NULL matches no row.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.OfflineMapData
import gov.ny.its.nysparks.data.OfflineMapDownloadData
import gov.ny.its.nysparks.data.entity.AreaOfflineMapEntity

@Dao
interface AreaOfflineMapDao : BaseDao<AreaOfflineMapEntity> {
    @Query("select * from area_offline_map_table where isActive = 1 AND areaId = :areaId")
    fun getOfflineMapUrls(areaId: Int?) : LiveData<List<OfflineMapData>>

    @Query("select areaId, areaName, modifiedDate, offlineMapContentLength, offlineMapUrl, downloadDate from area_offline_map_table " +
            "INNER JOIN area_table USING (areaId) where isActive = 1 AND downloadDate IS NULL AND areaId = :areaId ORDER BY areaName, offlineMapUrl")
    /**
     * A single-object LiveData takes the first row, so with several pending maps only the first by
     * areaName and then offlineMapUrl is emitted, and null when none are left.
     */
    fun getOfflineMapDownloadData(areaId: Int?) : LiveData<OfflineMapDownloadData?>

    @Query("delete from area_offline_map_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_offline_map_table")
    suspend fun getLastUpdatedDate(): String?

    @Query("UPDATE area_offline_map_table SET downloadDate = :modifiedDate WHERE offlineMapUrl = :offlineMapUrl")
    fun updateDownloadDate(modifiedDate: String, offlineMapUrl: String)

    /**
     * Same statement as updateDownloadDate, but it suspends; the blocking variant is refused by
     * Room on the main thread because the builder does not allow main-thread queries.
     */
    @Query("UPDATE area_offline_map_table SET downloadDate = :modifiedDate WHERE offlineMapUrl = :offlineMapUrl")
    suspend fun updateDownloadDateSuspend(modifiedDate: String, offlineMapUrl: String)

}
