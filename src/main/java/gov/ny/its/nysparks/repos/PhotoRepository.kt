/*
 * Serves area photos from the local Room database as LiveData, so the UI updates as the stored
 * rows change.
 */
package gov.ny.its.nysparks.repos

import androidx.lifecycle.LiveData
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.entity.AreaPhotoEntity
import gov.ny.its.nysparks.network.ParksApiService

class PhotoRepository (private val appDatabase: ParksRoomDatabase,
                       private val parksApiService: ParksApiService
) : BaseRepository() {

    fun loadFeaturedPhotos() : LiveData<List<AreaPhotoEntity>> {
        return appDatabase.areaPhotoDao().getFeaturedPhotos()
    }

    /**
     * Returns only the photos stored for the given area id.
     */
    fun loadAreaPhotos(areaId: Int): LiveData<List<AreaPhotoEntity>> {
        return appDatabase.areaPhotoDao().getPhotos(areaId)
    }

}
