package gov.ny.its.nysparks.ui.park

import android.content.DialogInterface
import android.graphics.Color

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.data.OfflineMapDownloadData
import gov.ny.its.nysparks.ui.info.OfflineSharedPrefUtils
import gov.ny.its.nysparks.ui.park_map.MapPreviewState
import gov.ny.its.nysparks.utilities.Converters

/**
 * Decides between opening the installed offline map and offering an update, based on the download
 * record for the fragment's area.
 */
internal class OfflineMapDownloadObserver(
    private val listener: TrailMapClickListener
) :
    Observer<OfflineMapDownloadData> {

    /**
     * Given input from the offline map data download the method will
     * compare its modified time with the stored download date of the installed map;
     * if the map was modified later then the update map dialog will show,
     * otherwise navigation to the online park fragment with the download map id and the map
     * preview state
     */
    override fun onChanged(offdata: OfflineMapDownloadData?) {
        // No download record means nothing to compare, so the installed map opens with no prompt.
        if (offdata == null) {
            listener.fragment.navController.navigate(R.id.parkOnlineMapFragment,
                bundleOf(
                    Pair("mapPreviewState", MapPreviewState.OFFLINE),
                    Pair("mapUrlSegment", listener.fragment.mapUrlPathSegment),
                    Pair("mDownloadMapID", listener.fragment.viewModel.areaId)
                )
            )

            return
        }

        // Null when no download date is stored for this area.
        val sharedPrefModifiedDateString =
            OfflineSharedPrefUtils.getOfflineItemDownloadDateByAreaId(
                listener.fragment.requireContext(),
                listener.fragment.viewModel.areaId
            )

        // A comparison needs both dates; if either is missing, the map opens without asking.
        if (offdata.modifiedDate != null && sharedPrefModifiedDateString != null) {
            // Get date from AssetFile modified date string
            val assetFileModifiedDateTime =
                Converters.fromIsoStringToDateTime(offdata.modifiedDate)

            val sharedPrefModifiedDateTime = Converters
                .fromIsoStringToDateTime(sharedPrefModifiedDateString)

            // Only a strictly later asset date prompts. Equal times, or an asset date that fails
            // to parse, open the map instead.
            if (assetFileModifiedDateTime != null && assetFileModifiedDateTime
                    .isAfter(sharedPrefModifiedDateTime)
            ) {
                // If AssetFile modified later than the downloadedDate
                // of the installed offline map, prompt for update
                listener.fragment.updatedOfflineMapDownloadData = offdata
                // Kept on the fragment together with updatedOfflineMapDownloadData. Both buttons
                // route to the same fragment listener.
                listener.fragment.updateMapDialog = MaterialAlertDialogBuilder(
                    listener.fragment.requireContext(), R.style.AlertDialog
                )
                    .setTitle("Update Available")
                    .setMessage("Would you like to update this offline map?")
                    .setPositiveButton(
                        "Update",
                        listener.fragment.updateMapDialogListener
                    )
                    .setNegativeButton(
                        "Continue to Map",
                        listener.fragment.updateMapDialogListener
                    ).create()

                // show must come first, because AlertDialog.getButton returns null until the
                // dialog has been created.
                listener.fragment.updateMapDialog?.show()
                listener.fragment.updateMapDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setTextColor(Color.WHITE)
                listener.fragment.updateMapDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
                    ?.setTextColor(Color.WHITE)
            } else {
                // Installed map is not older than the AssetFile, nav to map
                listener.fragment.navController.navigate(R.id.parkOnlineMapFragment,
                    bundleOf(
                        Pair("mapPreviewState", MapPreviewState.OFFLINE),
                        Pair("mapUrlSegment", listener.fragment.mapUrlPathSegment),
                        Pair("mDownloadMapID", listener.fragment.viewModel.areaId)
                    )
                )
            }
        } else {
            listener.fragment.navController.navigate(R.id.parkOnlineMapFragment,
                bundleOf(
                    Pair("mapPreviewState", MapPreviewState.OFFLINE),
                    Pair("mapUrlSegment", listener.fragment.mapUrlPathSegment),
                    Pair("mDownloadMapID", listener.fragment.viewModel.areaId)
                )
            )
        }
    }
}
