/*
 * Picks the view model by whether an area id was given. No id gives MainAlertsViewModel with both
 * repositories, and an id gives AreaAlertsViewModel for that area. modelClass is ignored, so
 * callers must request an AlertsViewModel type.
 */
package gov.ny.its.nysparks.ui.alerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AreaRepository

class AlertsViewModelFactory(
    private val alertRepo: AlertRepository,
    private val areaRepo: AreaRepository,
    private val areaId: Int? = null
) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (areaId == null) MainAlertsViewModel(
            alertRepo,
            areaRepo
        ) as T else AreaAlertsViewModel(alertRepo, areaId) as T
    }
}
