/*
 * Carries the scan-barcode dialog's single navigation argument, converting it to and from a Bundle
 * under the key "requestCode".
 */
package gov.ny.its.nysparks.ui.wallet

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScanBarcodeDialogArgs(
    val requestCode: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("requestCode", this.requestCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanBarcodeDialogArgs {
            // Points the bundle at this class's loader before any value is read.
            bundle.setClassLoader(ScanBarcodeDialogArgs::class.java.classLoader)
            val __requestCode : Int
            // getInt gives 0 for an absent key, so presence is checked first and absence throws
            // instead.
            if (bundle.containsKey("requestCode")) {
                __requestCode = bundle.getInt("requestCode")
            } else {
                throw IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue")
            }
            return ScanBarcodeDialogArgs(__requestCode)
        }
    }
}
