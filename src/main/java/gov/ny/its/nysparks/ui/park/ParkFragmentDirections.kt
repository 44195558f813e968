/*
 * Builds the navigation actions that leave the park screen. actionAlerts wraps an optional area id
 * in a NavDirections for R.id.action_alerts, and actionPark delegates to MainNavDirections.
 */
package gov.ny.its.nysparks.ui.park

import android.os.Bundle

import androidx.navigation.NavDirections

import gov.ny.its.nysparks.MainNavDirections
import gov.ny.its.nysparks.R

class ParkFragmentDirections private constructor() {
    private data class ActionAlerts(val areaId: String? = null) :
        NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null areaId is still written, so the bundle always holds the "areaId" key,
            // possibly with a null value.
            result.putString("areaId", this.areaId)
            return result
        }
        override fun getActionId(): Int {
            return R.id.action_alerts
        }
    }
    companion object {
        fun actionAlerts(areaId: String? = null): NavDirections = ActionAlerts(areaId)

        fun actionPark(parkId: Int): NavDirections = MainNavDirections.actionPark(parkId)

    }
}
