/*
 * Exposes the search screen's navigation actions by delegating each one to MainNavDirections.
 */
package gov.ny.its.nysparks.ui.search

import androidx.navigation.NavDirections
import gov.ny.its.nysparks.MainNavDirections

class SearchFragmentDirections private constructor() {
    companion object {
        fun actionPark(parkId: Int): NavDirections = MainNavDirections.actionPark(parkId)

        /**
         * A null areaId, the default, is passed through unchanged.
         */
        fun actionAlerts(areaId: String? = null): NavDirections = MainNavDirections.actionAlerts(areaId)
    }
}
