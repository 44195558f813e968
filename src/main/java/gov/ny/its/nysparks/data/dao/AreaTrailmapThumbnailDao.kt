/*
 * Reads only the photoUrl strings of one area's active thumbnails from area_trail_map_thumbnail,
 * the table MIGRATION_4_5 creates. It also clears that table and reads its latest modifiedDate.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaTrailMapThumbnailEntity

@Dao
interface AreaTrailmapThumbnailDao : BaseDao<AreaTrailMapThumbnailEntity> {
    @Query("select photoUrl from area_trail_map_thumbnail where isActive = 1 AND areaId = :areaId")
    fun getAreaThumbnailPhotoUrl(areaId: Int): LiveData<List<String>>

    @Query("delete from area_trail_map_thumbnail")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_trail_map_thumbnail")
    suspend fun getLastUpdatedDate(): String?


}
