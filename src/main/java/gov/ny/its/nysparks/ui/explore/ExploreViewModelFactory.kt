/*
 * Creates the Explore view model from the four repositories it was given, for use with a
 * ViewModelProvider.
 */
package gov.ny.its.nysparks.ui.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.repos.DiscoverTileRepository
import gov.ny.its.nysparks.repos.PhotoRepository

/**
 * The same repository instances are passed to every view model this factory creates.
 */
class ExploreViewModelFactory(
    private val discoverTileRepo: DiscoverTileRepository,
    private val photoRepo: PhotoRepository,
    private val alertRepo: AlertRepository,
    private val areaRepo: AreaRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and an ExploreViewModel is always returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ExploreViewModel(discoverTileRepo, photoRepo, alertRepo, areaRepo) as T
}
