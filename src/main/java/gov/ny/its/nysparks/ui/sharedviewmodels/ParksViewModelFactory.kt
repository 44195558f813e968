/*
 * Builds a ParksViewModel from the four repositories held by the factory, for use with
 * ViewModelProvider.
 */
package gov.ny.its.nysparks.ui.sharedviewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import gov.ny.its.nysparks.repos.AmenityRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.repos.RegionRepository
import gov.ny.its.nysparks.repos.SyncDataRepository

class ParksViewModelFactory(
    private val syncRepo: SyncDataRepository,
    private val areaRepo: AreaRepository,
    private val regionRepo: RegionRepository,
    private val amenityRepo: AmenityRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never consulted: every request yields a ParksViewModel cast unchecked to
        // T, so the cast holds only when ParksViewModel is the requested type.
        return ParksViewModel(syncRepo, areaRepo, regionRepo, amenityRepo) as T
    }
}
