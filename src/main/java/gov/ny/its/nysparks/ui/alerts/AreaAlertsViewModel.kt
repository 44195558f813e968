/*
 * Serves one area's alerts and returns null for the statewide and favorited streams, which
 * switches the fragment to its single-list layout.
 */
package gov.ny.its.nysparks.ui.alerts

import androidx.lifecycle.LiveData
import gov.ny.its.nysparks.data.entity.AlertWithParks
import gov.ny.its.nysparks.repos.AlertRepository

class AreaAlertsViewModel(alertRepo: AlertRepository, areaId: Int) : AlertsViewModel() {
    /**
     * Initialized once per instance, so every getAreaAlerts call returns this same LiveData.
     */
    private val areaAlerts = alertRepo.loadAlerts(areaId)

    override fun getStatewideAlerts(): LiveData<List<AlertWithParks>>? {
        return null
    }

    override fun getFavoritedAlerts(): LiveData<List<AlertWithParks>>? {
        return null
    }

    override fun getAreaAlerts(): LiveData<List<AlertWithParks>>? {
        return areaAlerts
    }
}
