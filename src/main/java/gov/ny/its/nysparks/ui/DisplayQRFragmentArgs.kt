/*
 * Converts the single required passNumber string to and from a Bundle. toBundle writes it under
 * the "passNumber" key and fromBundle reads the same key back, so the two key strings must stay
 * identical.
 */
package gov.ny.its.nysparks.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class DisplayQRFragmentArgs(
  val passNumber: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("passNumber", this.passNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DisplayQRFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = DisplayQRFragmentArgs::class.java.classLoader
      val __passNumber : String?
      if (bundle.containsKey("passNumber")) {
        __passNumber = bundle.getString("passNumber")
        // A key that is present but holds null is rejected as well, so callers never receive a
        // null pass number.
        if (__passNumber == null) {
          throw IllegalArgumentException("Argument \"passNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"passNumber\" is missing and does not have an android:defaultValue")
      }
      return DisplayQRFragmentArgs(__passNumber)
    }
  }
}
