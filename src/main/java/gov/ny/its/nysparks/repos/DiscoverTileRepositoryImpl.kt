/*
 * Implements DiscoverTileRepository by passing each request straight to the Room discover tile DAO
 * and returning its LiveData. As a result, observers receive whatever the DAO emits as tile rows
 * change, and nothing is cached or transformed here.
 */
package gov.ny.its.nysparks.repos

import androidx.lifecycle.LiveData
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.entity.DiscoverTileEntity
import gov.ny.its.nysparks.network.ParksApiService

class DiscoverTileRepositoryImpl(
    private val appDatabase: ParksRoomDatabase,
    private val parksApiService: ParksApiService
) : BaseRepository(), DiscoverTileRepository {

    override fun loadDiscoverTiles(): LiveData<List<DiscoverTileEntity>> {
        return  appDatabase.discoverTileDao().getDiscoverTiles()
    }

    /**
     * Returns a LiveData for a single tile; what it holds when no tile has this id depends on the
     * DAO query.
     */
    override fun loadDiscoverTile(discoverId: Int): LiveData<DiscoverTileEntity> {
        return  appDatabase.discoverTileDao().getDiscoverTile(discoverId)
    }
}
