/*
 * Gives observers the regions held in the local Room database as LiveData. The data is read
 * straight from the DAO, and the API service is held but not called.
 */
package gov.ny.its.nysparks.repos

import androidx.lifecycle.LiveData
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.entity.RegionEntity
import gov.ny.its.nysparks.network.ParksApiService

class RegionRepository (private val appDatabase: ParksRoomDatabase,
                        private val parksApiService: ParksApiService
) : BaseRepository() {

    /**
     * Fetches regions from local data store
     */
    fun loadRegions(): LiveData<List<RegionEntity>>{
        return appDatabase.regionDao().getRegions() as LiveData<List<RegionEntity>>
    }

}
