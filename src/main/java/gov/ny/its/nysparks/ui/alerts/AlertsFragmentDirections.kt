/*
 * Exposes the alerts screen's navigation actions by delegating to MainNavDirections. The private
 * constructor leaves only the companion functions usable.
 */
package gov.ny.its.nysparks.ui.alerts

import androidx.navigation.NavDirections
import gov.ny.its.nysparks.MainNavDirections

class AlertsFragmentDirections private constructor() {
    companion object {
        fun actionPark(parkId: Int): NavDirections =
            MainNavDirections.actionPark(parkId)

        fun actionAlerts(areaId: String? = null): NavDirections =
            MainNavDirections.actionAlerts(areaId)
    }
}
