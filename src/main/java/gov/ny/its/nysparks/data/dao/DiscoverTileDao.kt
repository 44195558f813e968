/*
 * Reads discover tiles: the list ordered by sortOrder for display, and one tile by discoverId. The
 * areas on a tile come from AreaDao.getAreaSummaries(discoverId) through area_discover_table. It
 * also has the bulk clear and max-modifiedDate lookup shared by the other DAOs.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.ny.its.nysparks.data.entity.DiscoverTileEntity

@Dao
interface DiscoverTileDao  : BaseDao<DiscoverTileEntity> {
    /**
     * sortOrder orders the tiles. getDiscoverTile below filters by discoverId only, not by
     * position.
     */
    @Query("SELECT * FROM discover_tile_table ORDER BY sortOrder COLLATE NOCASE ASC")
    fun getDiscoverTiles(): LiveData<List<DiscoverTileEntity>>

    @Query("SELECT * FROM discover_tile_table WHERE discoverId = :id")
    fun getDiscoverTile(id: Int): LiveData<DiscoverTileEntity>

    @Query("delete from discover_tile_table")
    suspend fun deleteAllRecords()

    @Query("select max(modifiedDate) from discover_tile_table")
    suspend fun getLastUpdatedDate(): String?
}
