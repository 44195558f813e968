/*
 * Carries the required integer discoverId navigation argument. toBundle writes it under the
 * "discoverId" key, and fromBundle reads it back, throwing IllegalArgumentException when the key
 * is absent because it has no default.
 */
package gov.ny.its.nysparks.ui.discover

import android.os.Bundle

import androidx.navigation.NavArgs

data class DiscoverFragmentArgs(
        val discoverId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("discoverId", this.discoverId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscoverFragmentArgs {
            bundle.classLoader = DiscoverFragmentArgs::class.java.classLoader
            val __discoverId : Int
            // containsKey is checked first because getInt alone would return 0 for a missing key
            // and hide the omission.
            if (bundle.containsKey("discoverId")) {
                __discoverId = bundle.getInt("discoverId")
            } else {
                throw IllegalArgumentException("Required argument \"discoverId\" is missing and does not have an android:defaultValue")
            }
            return DiscoverFragmentArgs(__discoverId)
        }
    }
}
