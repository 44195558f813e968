/*
 * Hands phone numbers, places and web addresses to other apps through implicit intents. Dialling
 * and map lookups catch ActivityNotFoundException and show a simple alert instead of crashing. The
 * coordinate overload of openMaps formats the point as text and reuses the address path. Every
 * method does nothing when its activity or context is null.
 */
package gov.ny.its.nysparks.utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class NysHelper {

    companion object {

        fun makeCall(activity: Activity?, number: String) {
            // ACTION_DIAL opens the dialler with the number filled in but does not place the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$number")

            try {
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                activity?.let {
                    AlertHelper.createSimpleAlert(it, "No phone app found",
                            "There isn't an app on this device that can dial $number").show()
                }
            }
        }

        fun openMaps(activity: Activity?, address: String) {

            val intent = Intent(Intent.ACTION_VIEW)
            // The 0,0 point with a q= query makes the maps app search for the text, encoded so
            // that a #, & or ? stays part of it.
            intent.data = Uri.parse("geo:0,0?q=${Uri.encode(address)}")

            try {
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                activity?.let {
                    AlertHelper.createSimpleAlert(it, "No maps app found",
                            "There isn't an app on this device that can handle this location: $address").show()
                }
            }

        }

        fun openMaps(activity: Activity?, lat: Double, long: Double) {
            // For example, latitude 40.7 and longitude -74.0 are sent as the search text
            // "40.7,-74.0".
            openMaps(activity, "$lat,$long")
        }

        fun openUrl(context: Context?, url: String) {
            val uri = Uri.parse(url)
            val browserIntent = Intent(Intent.ACTION_VIEW, uri)
            // Unlike the other methods, this one does not catch a missing browser, so
            // ActivityNotFoundException reaches the caller.
            browserIntent.putExtra("new_window", true)
            context?.startActivity(browserIntent)
        }

    }

}
