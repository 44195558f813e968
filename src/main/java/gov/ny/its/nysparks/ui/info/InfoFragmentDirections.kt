/*
 * Exposes park and alerts navigation actions for this screen by forwarding to the shared
 * MainNavDirections; the alerts area id is optional.
 */
package gov.ny.its.nysparks.ui.info

import androidx.navigation.NavDirections
import gov.ny.its.nysparks.MainNavDirections

class InfoFragmentDirections private constructor() {
    companion object {
        fun actionPark(parkId: Int): NavDirections = MainNavDirections.actionPark(parkId)
        fun actionAlerts(areaId: String? = null): NavDirections = MainNavDirections.actionAlerts(areaId)
    }
}
