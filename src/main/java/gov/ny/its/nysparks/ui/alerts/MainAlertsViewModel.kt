/*
 * Gives the alerts screen statewide and favorited-park alerts, each LiveData fetched once at
 * construction and reused on every call; area alerts are not offered.
 */
package gov.ny.its.nysparks.ui.alerts

import androidx.lifecycle.LiveData
import gov.ny.its.nysparks.data.entity.AlertWithParks
import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AreaRepository

class MainAlertsViewModel(alertRepo: AlertRepository,
                          areaRepo: AreaRepository
) : AlertsViewModel() {
    private val statewideAlerts: LiveData<List<AlertWithParks>> = alertRepo.loadStatewideAlerts()
    override fun getStatewideAlerts() = statewideAlerts
    /**
     * Always returns null, so callers must handle a missing area alert list here.
     */
    override fun getAreaAlerts(): LiveData<List<AlertWithParks>>? = null
    private val favoritedAlerts: LiveData<List<AlertWithParks>> = alertRepo.loadFavoritedAlerts(areaRepo.favList)
    override fun getFavoritedAlerts() = favoritedAlerts
}
