package gov.ny.its.nysparks.ui.park

import android.view.View
import android.widget.SimpleAdapter

import gov.ny.its.nysparks.utilities.AlertHelper
import gov.ny.its.nysparks.utilities.NysHelper

/**
 * Call button click listener, calls the park directly or lets the user choose a number
 */
internal class CallButtonClickListener(val fragment: ParkFragment) : View.OnClickListener {
    override fun onClick(view: View?) {

        // A null value means the numbers are not loaded yet; the click then does nothing.
        val rawPhoneList = fragment.viewModel.areaPhoneNumbers.value
        /* In the event that there is only one phone number to call, have the phone dialer
         * open immediately with that number.
         */
        if (rawPhoneList != null && rawPhoneList.count() == 1) {
            // With exactly one number the dialer opens at once. An empty list falls through to the
            // chooser.
            NysHelper.makeCall(fragment.activity, rawPhoneList[0].phoneNumber)
        } else if (rawPhoneList != null) {

            val from = arrayOf("title", "desc")
            val to = intArrayOf(android.R.id.text1, android.R.id.text2)
            // Row i is built from rawPhoneList[i], so the dialog's position indexes data directly.
            val data = List(rawPhoneList.size) { i: Int ->
                mapOf("title" to rawPhoneList[i].phoneDetails, "desc" to rawPhoneList[i].phoneNumber)
            }

            val adapter = SimpleAdapter(
                fragment.requireContext(),
                data,
                android.R.layout.simple_list_item_2,
                from,
                to
            )

            val dialog = AlertHelper.getBuilder(fragment.requireContext())
                .setTitle("Choose a number to call")
                .setNeutralButton("Cancel", null)
                .setAdapter(adapter, CallPhoneDialogClickListener(adapter, data, this))
                .create()

            dialog.show()
        }
    }

}
