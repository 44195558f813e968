/*
 * Declares read access to discover tiles as LiveData: all tiles, or one tile by its discover id.
 */
package gov.ny.its.nysparks.repos

import androidx.lifecycle.LiveData
import gov.ny.its.nysparks.data.entity.DiscoverTileEntity

interface DiscoverTileRepository {
    fun loadDiscoverTiles(): LiveData<List<DiscoverTileEntity>>
    fun loadDiscoverTile(discoverId: Int): LiveData<DiscoverTileEntity>
}
