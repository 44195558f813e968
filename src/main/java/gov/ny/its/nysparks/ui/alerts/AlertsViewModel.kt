/*
 * Declares three nullable alert streams. A subclass returns null for any stream its mode lacks,
 * and the fragment skips null streams.
 */
package gov.ny.its.nysparks.ui.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import gov.ny.its.nysparks.data.entity.AlertWithParks

abstract class AlertsViewModel : ViewModel() {
    abstract fun getStatewideAlerts() : LiveData<List<AlertWithParks>>?

    abstract fun getFavoritedAlerts() : LiveData<List<AlertWithParks>>?

    abstract fun getAreaAlerts() : LiveData<List<AlertWithParks>>?
}
