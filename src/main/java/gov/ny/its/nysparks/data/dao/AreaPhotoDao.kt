/*
 * Reads area_photo_table as LiveData: the active photos of one area, the active featured photos of
 * all areas ordered by areaId, or one photo by id. It also has the usual bulk clear and
 * last-modified lookup.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.AreaPhotoEntity

@Dao
interface AreaPhotoDao : BaseDao<AreaPhotoEntity> {

    @Query("SELECT DISTINCT area_photo_table.* FROM area_photo_table WHERE areaId = :areaId AND isActive = 1")
    fun getPhotos(areaId: Int) : LiveData<List<AreaPhotoEntity>>

    @Query("SELECT DISTINCT area_photo_table.* FROM area_photo_table WHERE isFeatured = 1 AND isActive = 1 ORDER BY areaId")
    fun getFeaturedPhotos() : LiveData<List<AreaPhotoEntity>>

    /**
     * Unlike the two list queries, this one does not check isActive, so an inactive photo is still
     * returned by its id; an unknown id emits null.
     */
    @Query("SELECT DISTINCT area_photo_table.* FROM area_photo_table WHERE photoId = :photoId")
    fun getPhoto(photoId: Int) : LiveData<AreaPhotoEntity?>

    @Query("delete from area_photo_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from area_photo_table")
    suspend fun getLastUpdatedDate(): String?
}
