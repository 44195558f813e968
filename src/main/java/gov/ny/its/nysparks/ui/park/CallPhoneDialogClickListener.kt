/*
 * Handles a tap on one row of the phone number chooser dialog, using the row index to read that
 * row's title and number from the data list and dial it.
 */
package gov.ny.its.nysparks.ui.park

import android.content.DialogInterface
import android.util.Log
import android.widget.SimpleAdapter

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import gov.ny.its.nysparks.utilities.NysHelper

internal class CallPhoneDialogClickListener(
    private val simpleAdapter: SimpleAdapter,
    private val data: List<Map<String, String?>>,
    val listener: CallButtonClickListener
) : DialogInterface.OnClickListener {

    /**
     * Calls the phone number chosen by the user, if it has one
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Log.i(MaterialAlertDialogBuilder::class.java.simpleName, "Call ${data[which]["title"]}: ${data[which]["desc"]}")
        // Rows whose desc entry is null are logged but not dialed.
        data[which]["desc"]?.let { NysHelper.makeCall(listener.fragment.activity, it) }
    }
}
