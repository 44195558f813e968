/*
 * Navigation actions offered from the park map screen. Each one delegates to the matching
 * MainNavDirections action, and the private constructor leaves only the companion functions to
 * call.
 */
package gov.ny.its.nysparks.ui.park_map

import androidx.navigation.NavDirections
import gov.ny.its.nysparks.MainNavDirections

class ParkMapFragmentDirections private constructor() {
    companion object {
        fun actionPark(parkId: Int): NavDirections =
            MainNavDirections.actionPark(parkId)

        fun actionAlerts(areaId: String? = null): NavDirections =
            MainNavDirections.actionAlerts(areaId)
    }
}
