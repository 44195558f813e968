/*
 * Reads amenity rows from the Room database as LiveData, either every amenity or only those for
 * one area, and returns the DAO's observable query unchanged.
 */
package gov.ny.its.nysparks.repos

import androidx.lifecycle.LiveData
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.entity.AmenityEntity
import gov.ny.its.nysparks.network.ParksApiService

class AmenityRepository(
    private val appDatabase: ParksRoomDatabase,
    private val parksApiService: ParksApiService
) : BaseRepository() {

    fun loadAmenities(): LiveData<List<AmenityEntity>> {
        return  appDatabase.amenityDao().getAmenities()
    }

    /**
     * This overload is keyed by area id, and the filtering happens in the DAO query rather than
     * here.
     */
    fun loadAmenities(areaId : Int): LiveData<List<AmenityEntity>> {
        return  appDatabase.amenityDao().getAmenities(areaId)
    }
}
