package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.OfflineMapData
import gov.ny.its.nysparks.data.OfflineMapDownloadData
import gov.ny.its.nysparks.data.entity.AreaOfflineMapEntity

@Dao
interface AreaOfflineMapDao : BaseDao<AreaOfflineMapEntity> {
    /**
     * areaId is nullable. A null binds as NULL, and areaId = NULL matches no row, giving an empty
     * list.
     */
    @Query("select * from area_offline_map_table where isActive = 1 AND areaId = :areaId")
    fun getOfflineMapUrls(areaId: Int?) : LiveData<List<OfflineMapData>>

    /**
     * The return type holds one row, so Room maps just the first result, or null when the area
     * has no active map; a null downloadDate means the map was never downloaded.
     */
    @Query("SELECT downloadDate, modifiedDate, offlineMapUrl FROM area_offline_map_table WHERE areaId = :areaId and isActive = 1")
    fun getOfflineMapDownloadData(areaId: Int?) : LiveData<OfflineMapDownloadData?>

    @Query("delete from area_offline_map_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_offline_map_table")
    suspend fun getLastUpdatedDate(): String

    /**
     * Updates every row with this URL, whatever its area. Room rejects this non-suspend form on
     * the main thread.
     */
    @Query("UPDATE area_offline_map_table SET downloadDate = :modifiedDate WHERE offlineMapUrl = :offlineMapUrl")
    fun updateDownloadDate(modifiedDate: String, offlineMapUrl: String)

    @Query("UPDATE area_offline_map_table SET downloadDate = :modifiedDate WHERE offlineMapUrl = :offlineMapUrl")
    suspend fun updateDownloadDateSuspend(modifiedDate: String, offlineMapUrl: String)

}
