/*
 * Carries the integer parkId between navigation screens: toBundle stores it under the "parkId" key
 * and fromBundle reads it back, refusing any bundle without that key.
 */
package gov.ny.its.nysparks.ui.park

import android.os.Bundle

import androidx.navigation.NavArgs

data class ParkFragmentArgs(val parkId:Int):NavArgs{

       fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("parkId", this.parkId)
        return result
    }

       companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkFragmentArgs {
            bundle.classLoader = ParkFragmentArgs::class.java.classLoader
            // getInt would silently return 0 for a missing key, so the key is checked first and
            // its absence becomes an exception.
            if (!bundle.containsKey("parkId")) {
                throw IllegalArgumentException("Required argument \"parkId\" is missing and does not have an android:defaultValue")
            } else {
                return ParkFragmentArgs(bundle.getInt("parkId"))
            }
        }
    }
}
