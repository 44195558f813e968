/*
 * Supplies ParkViewModel with four repositories and the park id it holds, because the model's
 * constructor needs arguments that the default no-argument factory cannot provide.
 */
package gov.ny.its.nysparks.ui.park

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AmenityRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.repos.PhotoRepository

class ParkViewModelFactory(
    private val areaRepo: AreaRepository,
    private val photoRepo: PhotoRepository,
    private val alertRepo: AlertRepository,
    private val amenityRepo: AmenityRepository,
    private val parkId: Int
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked: a ParkViewModel is returned whatever modelClass asks for, so this
     * factory suits only requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ParkViewModel(areaRepo, photoRepo, alertRepo, amenityRepo, parkId) as T
    }
}
