/*
 * Exposes the park and alerts navigation actions by delegating to the shared MainNavDirections;
 * the private constructor leaves only the companion functions usable.
 */
package gov.ny.its.nysparks.ui.info

import androidx.navigation.NavDirections
import gov.ny.its.nysparks.MainNavDirections

class OfflineMapManagerFragmentDirections private constructor() {
    companion object {
        fun actionPark(parkId: Int): NavDirections =
            MainNavDirections.actionPark(
                parkId
            )
        fun actionAlerts(areaId: String? = null): NavDirections =
            MainNavDirections.actionAlerts(
                areaId
            )
    }
}
