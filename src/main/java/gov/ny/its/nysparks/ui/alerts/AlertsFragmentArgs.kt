/*
 * Holds the optional area id for the alerts screen and converts it to and from a Bundle under the
 * key "areaId". In fromBundle, both a missing key and a stored null give a null areaId.
 */
package gov.ny.its.nysparks.ui.alerts

import android.os.Bundle
import androidx.navigation.NavArgs

data class AlertsFragmentArgs(val areaId: String? = null) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("areaId", this.areaId)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlertsFragmentArgs {
            bundle.setClassLoader(AlertsFragmentArgs::class.java.classLoader)
            val __areaId: String? = if (bundle.containsKey("areaId")) {
                bundle.getString("areaId")
            } else {
                null
            }
            return AlertsFragmentArgs(__areaId)
        }
    }
}
