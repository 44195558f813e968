/*
 * Exposes the scan-barcode dialog's navigation actions by delegating each to MainNavDirections;
 * the private constructor leaves only the companion functions.
 */
package gov.ny.its.nysparks.ui.wallet

import androidx.navigation.NavDirections
import gov.ny.its.nysparks.MainNavDirections

class ScanBarcodeDialogDirections private constructor() {
    companion object {
        fun actionPark(parkId: Int): NavDirections = MainNavDirections.actionPark(parkId)

        fun actionAlerts(areaId: String? = null): NavDirections = MainNavDirections.actionAlerts(areaId)
    }
}
