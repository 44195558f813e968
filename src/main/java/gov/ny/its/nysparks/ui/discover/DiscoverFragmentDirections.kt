/*
 * Exposes the park and alerts navigation actions from the discover screen by delegating to the
 * shared MainNavDirections factories, with areaId defaulting to null.
 */
package gov.ny.its.nysparks.ui.discover

import androidx.navigation.NavDirections

import gov.ny.its.nysparks.MainNavDirections

class DiscoverFragmentDirections private constructor() {
    companion object {
        fun actionPark(parkId: Int): NavDirections = MainNavDirections.actionPark(parkId)

        fun actionAlerts(areaId: String? = null): NavDirections = MainNavDirections.actionAlerts(areaId)
    }
}
