/*
 * Handles a tap on one row of the directions chooser dialog by opening maps at the coordinates of
 * the chosen area location.
 */
package gov.ny.its.nysparks.ui.park

import android.content.DialogInterface
import android.util.Log
import android.widget.SimpleAdapter

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import gov.ny.its.nysparks.data.entity.AreaLatlongEntity
import gov.ny.its.nysparks.utilities.NysHelper

internal class DirectionsDialogClickListener(
    private val simpleAdapter: SimpleAdapter,
    private val list: List<Map<String, String?>>,
    private val latlongs: List<AreaLatlongEntity>,
    val listener: DirectionsClickListener
) : DialogInterface.OnClickListener {

    /**
     * Opens directions to the location chosen by the user
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {

        // The index which is used for both latlongs and list, so both must hold their entries in
        // the same order as the adapter's rows, or the wrong place opens.
        val latlong = latlongs[which].latlong
        Log.i(MaterialAlertDialogBuilder::class.java.simpleName, "Get directions to ${list[which]["title"]}: $latlong")
        NysHelper.openMaps(listener.fragment.activity, latlong)
    }
}
