/*
 * Holds the discover tile for one discoverId, requested once from the repository when the view
 * model is built and exposed as LiveData for the screen to observe.
 */
package gov.ny.its.nysparks.ui.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import gov.ny.its.nysparks.data.entity.DiscoverTileEntity
import gov.ny.its.nysparks.repos.DiscoverTileRepository

class DiscoverViewModel(
        private val discoverTileRepo: DiscoverTileRepository,
        private val discoverId: Int
) : ViewModel() {

    var discoverTile: LiveData<DiscoverTileEntity> = discoverTileRepo.loadDiscoverTile(discoverId)
}
