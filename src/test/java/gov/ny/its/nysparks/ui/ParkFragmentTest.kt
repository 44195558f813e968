/*
 * Tests the park screen for park 104 after the app's first sync, and the offline map flow. In that
 * flow WorkManager downloads the map file, OfflineSharedPrefUtils records an entry for it in
 * shared preferences, and the offline map manager lists and deletes it. The file lives in the
 * app's external files directory under the park id. The saved entry's download date decides what a
 * tap on the map does: open the map, offer an update, or offer a download. Tests that download
 * first mark the network validated so WorkManager runs the work.
 */
package gov.ny.its.nysparks.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.chip.ChipGroup
import gov.ny.its.nysparks.MainNavDirections
import gov.ny.its.nysparks.ParksApiStubServer
import gov.ny.its.nysparks.ParksApplication
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.ui.info.OfflineMapItem
import gov.ny.its.nysparks.ui.info.OfflineSharedPrefUtils
import gov.ny.its.nysparks.ui.park.ParkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.ServerSocket

/** Park 104 (Watkins Glen) as synced from the API stand-in, and its offline map. */
@RunWith(RobolectricTestRunner::class)
class ParkFragmentTest {
    private val app get() = ApplicationProvider.getApplicationContext<ParksApplication>()
    /**
     * This is a getter, so each access builds the path from the current application.
     */
    private val mapFile get() = File(app.getExternalFilesDir(null), "104")

    /**
     * Returns null until navigation has created the ParkFragment among the nav host's children.
     */
    private fun MainActivity.park() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.firstOrNull { it is ParkFragment } as ParkFragment?

    /** A phone's network is validated, which WorkManager's CONNECTED constraint asks for. */
    private fun validateNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun openPark(): MainActivity {
        val activity = launchMain()
        // The park's data comes from the first sync, so the wait of up to 60 seconds is for a
        // stored last-sync date.
        waitFor(60) { activity.viewModel.getLastSyncDate().takeIf { it > 0 } }
        activity.navController.navigate(MainNavDirections.actionPark(104))
        val park = waitFor { activity.park() }
        // Every map test clicks against offlineMapData, so the wait is for the fragment to load
        // it.
        waitFor { park.offlineMapData }
        return activity
    }

    private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun showsTheSyncedParkWithItsRowsAndDialogs() {
        val activity = openPark()
        assertEquals("Watkins Glen State Park", waitFor {
            activity.findViewById<TextView>(R.id.text_parkname).text.toString().takeIf { it.isNotEmpty() }
        })
        assertEquals(2, waitFor { activity.findViewById<ChipGroup>(R.id.chipGroup_features).childCount.takeIf { it > 0 } })
        assertTrue(activity.findViewById<TextView>(R.id.text_parkdescription).text.startsWith("A gorge trail"))
        // Which rows show depends on the sections the synced park fills. For this park, events and
        // nature are expected to be hidden.
        assertEquals(
            listOf(false, true, true, true, false, true, true),
            listOf(R.id.row_events, R.id.row_camping, R.id.row_hours, R.id.row_know, R.id.row_nature, R.id.row_maps, R.id.row_fees_rates)
                .map { activity.visible(it) }
        )

        activity.findViewById<View>(R.id.row_fees_rates).performClick()
        // The fees dialog is a list whose adapter items are maps, and the first item's desc key
        // holds the fee text.
        val fees = latestDialogTitled("Fees and Rates").listView.adapter.getItem(0) as Map<*, *>
        assertEquals("$10 per car, May to October", fees["desc"].toString())

        activity.findViewById<View>(R.id.row_call).performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:(607) 555-0122", call.dataString)
        activity.findViewById<View>(R.id.row_directions).performClick()
        // Directions use a geo URI with URL-encoded coordinates in its query.
        assertEquals("geo:0,0?q=42.3751%2C%20-76.8732", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun downloadSavesTheFileAndItsEntryThenTheManagerListsAndDeletesIt() {
        validateNetwork()
        val activity = openPark()
        activity.findViewById<View>(R.id.trail_map_image_bg).performClick()
        // Confirming the dialog starts the download, and loaded_trial_map becoming visible marks
        // that it has finished.
        latestDialogTitled("Download Offline Map").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(60) { activity.visible(R.id.loaded_trial_map).takeIf { it } }
        // Equal lengths show that the whole file was written.
        assertEquals(File("stubs/parks-api/data/maps/watkins-glen.mmpk").length(), mapFile.length())
        // The saved entry is expected to take the API's map date as its download date.
        assertEquals("2024-04-03T09:00:00Z", OfflineSharedPrefUtils.getOfflineItemDownloadDateByAreaId(app, 104))

        // The map is as new as the API's, so a tap opens it offline without asking.
        activity.findViewById<View>(R.id.trail_map_image_bg).performClick()
        waitFor { activity.navController.currentDestination?.id?.takeIf { it == R.id.parkOnlineMapFragment } }

        activity.navController.navigate(R.id.navigation_offline_map_manager)
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewOfflineMaps)?.takeIf { it.childCount == 1 } }
        assertEquals("Watkins Glen State Park", list.getChildAt(0).findViewById<TextView>(R.id.offline_map_title).text)
        list.getChildAt(0).findViewById<View>(R.id.offline_map_delete_icon).performClick()
        latestDialogTitled(app.getString(R.string.offline_trail_map_manager_dialog_title))
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(mapFile.exists())
        // Deleting removes both the file and the park's entry from the saved map items.
        assertNull(OfflineSharedPrefUtils.getOfflineMapItems(app)!![104])
        // ListAdapter diffs the new list off the main thread before the row goes.
        waitFor { list.takeIf { it.childCount == 0 } }
        assertEquals(0, list.childCount)
    }

    @Test
    fun aNewerMapOnTheApiOffersTheUpdate() {
        // Seeds a copied map file and an entry dated earlier than the API's map, so the park
        // screen shows the map as loaded but out of date.
        File("stubs/parks-api/data/maps/watkins-glen.mmpk").copyTo(mapFile, true)
        OfflineSharedPrefUtils.saveOfflineMapItem(
            app, OfflineMapItem(104, "Watkins Glen State Park", 0, "watkins-glen.mmpk", "2023-01-01T00:00:00Z"), 104
        )
        val activity = openPark()
        assertTrue(activity.visible(R.id.loaded_trial_map))
        activity.findViewById<View>(R.id.trail_map_image_bg).performClick()
        // Declining the update still navigates to the map screen with the existing file.
        latestDialogTitled("Update Available").getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { activity.navController.currentDestination?.id?.takeIf { it == R.id.parkOnlineMapFragment } }
    }

    @Test
    fun aFailedUpdateKeepsTheSavedEntryAndOffersTheDownloadWhileAnUnreachableServerIsRetried() {
        validateNetwork()
        File("stubs/parks-api/data/maps/watkins-glen.mmpk").copyTo(mapFile, true)
        OfflineSharedPrefUtils.saveOfflineMapItem(
            app, OfflineMapItem(104, "Watkins Glen State Park", 0, "watkins-glen.mmpk", "2023-01-01T00:00:00Z"), 104
        )
        val activity = openPark()
        val work = WorkManager.getInstance(app)
        // The API stand-in has no such map: the update fails.
        activity.park()!!.offlineMapData = activity.park()!!.offlineMapData!!.copy(offlineMapUrl = ParksApiStubServer.url + "maps/missing.mmpk")
        activity.findViewById<View>(R.id.trail_map_image_bg).performClick()
        latestDialogTitled("Update Available").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The download work is tagged with the park id, and the wait ends once that single request
        // has FAILED.
        waitFor(60) { work.getWorkInfosByTag("104").get().singleOrNull()?.takeIf { it.state == WorkInfo.State.FAILED } }
        waitFor { activity.findViewById<View>(R.id.download_progress).takeIf { it.visibility == View.GONE } }
        idle()
        // The failed update leaves the older saved entry and its date in place, while the screen
        // goes back to offering a download.
        assertEquals("2023-01-01T00:00:00Z", OfflineSharedPrefUtils.getOfflineItemDownloadDateByAreaId(app, 104))
        assertFalse(activity.visible(R.id.loaded_trial_map))
        assertTrue(activity.visible(R.id.trail_map_image))

        // A server that can't be reached is tried again later, not given up.
        val closedPort = ServerSocket(0).use { it.localPort }
        activity.park()!!.offlineMapData = activity.park()!!.offlineMapData!!.copy(offlineMapUrl = "http://127.0.0.1:$closedPort/maps/watkins-glen.mmpk")
        activity.findViewById<View>(R.id.trail_map_image_bg).performClick()
        latestDialogTitled("Download Offline Map").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The retry shows up on the unique work named after the map file: at least one attempt
        // made, and not running at this moment.
        val retried = waitFor(60) {
            work.getWorkInfosForUniqueWork("watkins-glen.mmpk").get().singleOrNull()
                ?.takeIf { it.runAttemptCount > 0 && it.state != WorkInfo.State.RUNNING }
        }
        // Cancelling keeps the retrying work from outliving the test. The snapshot in retried was
        // taken before this call.
        work.cancelAllWork()
        // ENQUEUED after an attempt means the worker asked for a retry rather than failing.
        assertEquals(WorkInfo.State.ENQUEUED, retried.state)
    }
}
