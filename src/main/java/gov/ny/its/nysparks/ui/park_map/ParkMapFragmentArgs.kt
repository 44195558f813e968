/*
 * Holds the park map fragment's navigation arguments and moves them to and from a Bundle. toBundle
 * and fromBundle must use the same three keys. fromBundle requires every key to be present, but
 * only mapPreviewState must also be non-null; the two strings may be null.
 */
package gov.ny.its.nysparks.ui.park_map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

data class ParkMapFragmentArgs(
    val mapPreviewState: Parcelable,
    val mapItemId: String?,
    val offlineMapUrl: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("mapPreviewState", this.mapPreviewState)
        result.putString("mapItemId", this.mapItemId)
        result.putString("offlineMapUrl", this.offlineMapUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkMapFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's Parcelable types when
            // mapPreviewState is read.
            bundle.classLoader = ParkMapFragmentArgs::class.java.classLoader
            val __mapPreviewState : Parcelable?
            if (bundle.containsKey("mapPreviewState")) {
                // A key that is present but holds null is rejected just like a missing key.
                __mapPreviewState = bundle.get("mapPreviewState") as Parcelable?
                if (__mapPreviewState == null) {
                    throw IllegalArgumentException("Argument \"mapPreviewState\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mapPreviewState\" is missing and does not have an android:defaultValue")
            }
            val __mapItemId : String?
            if (bundle.containsKey("mapItemId")) {
                // Here the key must exist but its value may be null. A bundle holding "mapItemId"
                // mapped to null yields a null mapItemId, while a bundle with no such key throws.
                __mapItemId = bundle.getString("mapItemId")
            } else {
                throw IllegalArgumentException("Required argument \"mapItemId\" is missing and does not have an android:defaultValue")
            }
            val __offlineMapUrl : String?
            if (bundle.containsKey("offlineMapUrl")) {
                __offlineMapUrl = bundle.getString("offlineMapUrl")
            } else {
                throw IllegalArgumentException("Required argument \"offlineMapUrl\" is missing and does not have an android:defaultValue")
            }
            return ParkMapFragmentArgs(__mapPreviewState, __mapItemId, __offlineMapUrl)
        }
    }
}
