/*
 * Decides what a tap on the park's trail map does, based on which map image is visible. A visible
 * loaded map starts observing the offline map download data, and OfflineMapDownloadObserver then
 * opens the map or offers an update. A visible trail map image opens a download prompt whose
 * buttons go to the fragment's downloadDialogListener and whose checkbox sets the fragment's
 * wifiOnly flag. The two checks are independent, so both run if both images are visible.
 */
package gov.ny.its.nysparks.ui.park

import android.content.DialogInterface
import android.graphics.Color
import android.text.format.Formatter
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView

import gov.ny.its.nysparks.R

/**
 * Trail map click listener handles, click events, on the trail map
 */
internal class TrailMapClickListener(val fragment: ParkFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        /**
         * If the offline map is already loaded, observe its download data to either
         * open the map or offer an update.
         */
        val loadedTrailMapImageView: ImageView =
            fragment.requireView().findViewById(R.id.loaded_trial_map)
        if (loadedTrailMapImageView.visibility == View.VISIBLE) {
            // A new observer is added on each tap, bound to the view lifecycle so that it stops
            // when the fragment's view is destroyed.
            fragment.viewModel.offlineMapDownloadData
                .observe(fragment.viewLifecycleOwner, OfflineMapDownloadObserver(this))
        }

        /**
         * If the trail map image is shown, ask the user whether to download the offline map,
         * showing its size and offering a Wi-Fi only option.
         */
        val trailMapImageView: ImageView =
            fragment.requireView().findViewById(R.id.trail_map_image)
        if (trailMapImageView.visibility == View.VISIBLE) {
            // No dialog is shown if the fragment has no context.
            fragment.context?.let {
                val dialogViewAlertCheck: View = View.inflate(
                    it, R.layout.alertcheck, null
                )

                val dialogCheckBoxElement: CheckBox =
                    dialogViewAlertCheck.findViewById(R.id.checkbox)

                val dialogTextBody: MaterialTextView =
                    dialogViewAlertCheck.findViewById(R.id.title_tv)

                dialogCheckBoxElement.setOnCheckedChangeListener(
                    WifiOnlyCheckedListener(this)
                )

                // The !! throws unless offlineMapData is already set. A length of 12000000 bytes
                // is shown in short form as about 12 MB.
                val formattedSize: String? = fragment.offlineMapData!!.offlineMapContentLength?.let { length ->
                    Formatter.formatShortFileSize(
                        fragment.requireContext(),
                        length.toLong()
                    )
                }

                dialogCheckBoxElement.text = "Download only on WiFi"
                dialogTextBody.text =
                    "Offline maps are great for navigating a park when cell service is spotty or not available. The map will take up $formattedSize of your free space. You can remove the map from your device at any time using the Offline Trail Map Manager. Would you like to download the offline map? "

                // Both buttons report to the same fragment listener, which receives the button id
                // to tell Download from Cancel.
                fragment.downloadDialog = MaterialAlertDialogBuilder(
                    it, R.style.AlertDialog
                )
                    .setTitle("Download Offline Map")
                    .setView(dialogViewAlertCheck)
                    .setPositiveButton(
                        "Download",
                        fragment.downloadDialogListener
                    ).setNegativeButton(
                        "Cancel",
                        fragment.downloadDialogListener
                    ).create()

                fragment.downloadDialog?.show()
                // Colors are set only after show, because getButton returns null before the dialog
                // has been shown.
                fragment.downloadDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setTextColor(Color.WHITE)
                fragment.downloadDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
                    ?.setTextColor(Color.WHITE)
            }
        }
    }
}
