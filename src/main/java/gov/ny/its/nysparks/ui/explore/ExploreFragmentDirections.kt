/*
 * Builds NavDirections for the explore screen. The discover and alerts actions are private data
 * classes that pair a resource action id with a Bundle holding their one argument, while
 * actionPark delegates to MainNavDirections. Callers see only the NavDirections interface returned
 * by the companion factories.
 */
package gov.ny.its.nysparks.ui.explore

import android.os.Bundle

import androidx.navigation.NavDirections

import gov.ny.its.nysparks.MainNavDirections
import gov.ny.its.nysparks.R

class ExploreFragmentDirections private constructor() {
    private data class ActionDiscover(val discoverId: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_discover

        override fun getArguments(): Bundle {
            val result = Bundle()
                result.putInt("discoverId", this.discoverId)
            return result
        }
    }

    private data class ActionAlerts(val areaId: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_alerts

        override fun getArguments(): Bundle {
            val result = Bundle()
                // putString also stores a null areaId, so the "areaId" key is present in the
                // bundle even when no area was given.
                result.putString("areaId", this.areaId)
            return result
        }
    }

    companion object {

        fun actionDiscover(discoverId: Int): NavDirections = ActionDiscover(discoverId)

        fun actionAlerts(areaId: String? = null): NavDirections = ActionAlerts(areaId)
        fun actionPark(parkId: Int): NavDirections = MainNavDirections.actionPark(parkId)
    }
}
