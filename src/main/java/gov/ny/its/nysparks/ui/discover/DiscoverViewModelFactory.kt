/*
 * Creates the view model for one discover tile, fixed to the repository and discoverId given at
 * construction.
 */
package gov.ny.its.nysparks.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import gov.ny.its.nysparks.repos.DiscoverTileRepository

/**
 * A different discoverId needs a new factory, since the id cannot change after construction.
 */
class DiscoverViewModelFactory(
    private val discoverTileRepo: DiscoverTileRepository,
    private val discoverId: Int
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and a DiscoverViewModel for discoverId is always returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DiscoverViewModel(discoverTileRepo, discoverId) as T
}
