/*
 * Handles a directions tap using the view models' values at click time. With one area coordinate,
 * maps opens directly. Otherwise each coordinate becomes a two-line row whose title carries the
 * distance from the current location, and a dialog lets the user pick one to open in maps. A null
 * coordinate list does nothing.
 */
package gov.ny.its.nysparks.ui.park

import android.util.Log
import android.view.View
import android.widget.SimpleAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gov.ny.its.nysparks.utilities.AlertHelper
import gov.ny.its.nysparks.utilities.MathHelper
import gov.ny.its.nysparks.utilities.NysHelper
import java.text.DecimalFormat

internal class DirectionsClickListener(val fragment: ParkFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    val trailmaps = fragment.viewModel.areaLatlongs.value
    val location = fragment.sharedViewModel.location.value
    if (trailmaps != null && trailmaps.size == 1) {
      val latlong = trailmaps[0].latlong
      NysHelper.openMaps(fragment.activity, latlong)
    } else {
      val list = trailmaps?.map {
        // Null when no location is known, which leaves the title without a distance.
        val distanceInMi = location?.let { loc ->
          MathHelper.distanceInMi(
            loc.latitude,
            loc.longitude,
            it.latitude,
            it.longitude
          )
        }

        // '#.#' rounds to one decimal and drops a trailing zero: 3.46 shows as (3.5 mi), 2.0 as (2
        // mi).
        val decimalFormat = DecimalFormat("#.#")
        val dist = if (distanceInMi == null) "" else " (${decimalFormat.format(distanceInMi)} mi)"
        return@map mapOf(
          "title" to "${it.title}${dist}",
          "desc" to it.details
        )
      }

      if (list != null) {
        // Keys match by position: "title" fills text1 and "desc" fills text2 of the two-line row
        // layout.
        val from = arrayOf("title", "desc")
        val to = intArrayOf(
          android.R.id.text1,
          android.R.id.text2
        )
        val adapter = SimpleAdapter(
          fragment.requireContext(),
          list,
          android.R.layout.simple_list_item_2,
          from,
          to
        )
        val builder = AlertHelper.getBuilder(fragment.requireContext())
        builder.setTitle("Get directions")
          .setNeutralButton("Cancel", null)
          .setAdapter(adapter) { _, which ->
            // The 'which' argument contains the index position of the selected item
            val latlong = trailmaps[which]
            val latlongTitle = list[which]["title"]
            val msg = "Open maps to get directions to $latlongTitle: ${latlong.latlong}"
            Log.i(MaterialAlertDialogBuilder::class.java.simpleName, msg)
            NysHelper.openMaps(fragment.activity, latlong.latlong)
          }
        val dialog = builder.create()
        dialog.show()
      }
    }
  }
}
