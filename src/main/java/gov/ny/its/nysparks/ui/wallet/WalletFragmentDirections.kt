/*
 * Builds navigation actions from the wallet screen, each pairing an action id with a Bundle of its
 * arguments. Callers use the companion factories, which wrap the value in a private data class
 * that writes it into a new Bundle on each getArguments call. The park and alerts actions are
 * passed on to MainNavDirections.
 */
package gov.ny.its.nysparks.ui.wallet

import android.os.Bundle

import androidx.navigation.NavDirections

import gov.ny.its.nysparks.MainNavDirections
import gov.ny.its.nysparks.R

class WalletFragmentDirections private constructor() {
  private data class ActionCameradialog(
    val requestCode: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_cameradialog

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("requestCode", this.requestCode)
        return result
      }
  }

  private data class ActionDisplayqr(
    val passNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_displayqr

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("passNumber", this.passNumber)
        return result
      }
  }

  companion object {
    fun actionCameradialog(requestCode: Int): NavDirections =
        ActionCameradialog(requestCode)

    fun actionDisplayqr(passNumber: String): NavDirections = ActionDisplayqr(passNumber)

    fun actionPark(parkId: Int): NavDirections =
        MainNavDirections.actionPark(parkId)

    /**
     * areaId defaults to null, so callers can leave it out.
     */
    fun actionAlerts(areaId: String? = null): NavDirections =
        MainNavDirections.actionAlerts(areaId)
  }
}
