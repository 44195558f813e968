/*
 * Lists the navigation actions available from the QR screen; both delegate to MainNavDirections.
 */
package gov.ny.its.nysparks.ui

import androidx.navigation.NavDirections

import gov.ny.its.nysparks.MainNavDirections

class DisplayQRFragmentDirections private constructor() {
  companion object {
    fun actionPark(parkId: Int): NavDirections = MainNavDirections.actionPark(parkId)

    /**
     * Calling it with no argument passes a null areaId.
     */
    fun actionAlerts(
      areaId: String? = null
    ): NavDirections = MainNavDirections.actionAlerts(areaId)
  }
}
