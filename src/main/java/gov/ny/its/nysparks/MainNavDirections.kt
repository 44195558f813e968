/*
 * Builds navigation actions: callers get NavDirections from the companion factories, and each
 * private data class pairs a fixed action id with an argument Bundle.
 */
package gov.ny.its.nysparks

import android.os.Bundle
import androidx.navigation.NavDirections

class MainNavDirections private constructor() {
  private data class ActionPark(val parkId: Int) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("parkId", this.parkId)
      return result
    }

    override fun getActionId(): Int = R.id.action_park
  }

  private data class ActionAlerts(val areaId: String? = null) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null areaId is still stored under the key, so the destination receives an explicit null.
      result.putString("areaId", this.areaId)
      return result
    }

    override fun getActionId(): Int = R.id.action_alerts
  }

  companion object {
    fun actionPark(parkId: Int): NavDirections = ActionPark(parkId)

    fun actionAlerts(areaId: String? = null): NavDirections = ActionAlerts(areaId)
  }
}
