/*
 * Opens the park map screen online from a portal item id and offline from a downloaded package
 * file, then checks what loads, which buttons show, the basemap picker, the trail sheet and the
 * load-failure path. Maps load on the main looper after loadAsync, so each check waits for the
 * loaded state, the hidden progress bar or a log line. An offline package is a JSON file written
 * into the app's external files directory under the download id.
 */
package gov.ny.its.nysparks.ui.park_map

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.mapping.view.MapView
import gov.ny.its.nysparks.ParksApplication
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.ui.MainActivity
import gov.ny.its.nysparks.ui.latestDialogTitled
import gov.ny.its.nysparks.ui.launchMain
import gov.ny.its.nysparks.ui.park_map.arcgis.BottomSheetFragment
import gov.ny.its.nysparks.ui.park_map.arcgis.BottomSheetIconsAdapter
import gov.ny.its.nysparks.ui.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ParkMapFragmentTest {
    private val app get() = ApplicationProvider.getApplicationContext<ParksApplication>()

    /** Opens the map screen the way the park screen does, and waits for its map view. */
    private fun openMap(vararg args: Pair<String, Any?>): Pair<MainActivity, MapView> {
        val activity = launchMain()
        // The argument keys passed here must match the names the fragment reads from its
        // arguments.
        activity.navController.navigate(R.id.parkOnlineMapFragment, bundleOf(*args))
        return activity to waitFor { activity.findViewById<MapView>(R.id.mapView) }
    }

    @Test
    fun onlineMapLoadsForTheParkMapIdAndThePickerChangesTheBasemap() {
        // A map built from a portal item loads as long as the item id is non-blank, and it then
        // starts on the topographic basemap.
        val (activity, mapView) = openMap("mapPreviewState" to MapPreviewState.ONLINE, "mapItemId" to "088741d69f3548da84468be8b94d502a")
        waitFor { mapView.map.takeIf { it.loadStatus == LoadStatus.LOADED } }
        waitFor { activity.findViewById<View>(R.id.progress_bar).takeIf { it.visibility == View.GONE } }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bookmark_button).visibility)

        activity.findViewById<View>(R.id.layout_button).performClick()
        // Position 1 of the Basemap dialog is expected to be Streets.
        latestDialogTitled("Basemap").listView.performItemClick(null, 1, 1)
        assertEquals("Streets", mapView.map.basemap.name)

        // Leaving the screen disposes the map view, which stops its location display.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // Records each start or stop of the location data source; the order true then false shows
        // that it started and was stopped on leaving.
        val started = mutableListOf<Boolean>()
        mapView.locationDisplay.addDataSourceStatusChangedListener { started.add(it.isStarted) }
        mapView.locationDisplay.startAsync()
        activity.navController.popBackStack()
        waitFor { started.takeIf { it == listOf(true, false) } }
    }

    @Test
    fun downloadedPackageOpensOfflineAndATrailTapShowsItsSheet() {
        // The file name 42 is the mDownloadMapID passed below; coordinates are read as WGS84
        // because the map gives no wkid.
        File(app.getExternalFilesDir(null), "42").writeText(
            """{"maps": [{"initialViewpoint": [-74.01, 42.64, -73.99, 42.66],
              "bookmarks": [{"name": "Overlook", "extent": [-74.0, 42.65, -73.99, 42.66]}],
              "layers": [{"name": "Trail", "features": [{"attributes": {"Name": "Indian Ladder",
                "Blaze": "Blue", "Blaze_2": "Orange", "Miles": 0.5, "Foot": "Y", "Bike": "N", "SS": "y"},
                "geometry": [[-74.01, 42.65], [-73.99, 42.65]]}]}]}]}"""
        )
        val (activity, mapView) = openMap("mapPreviewState" to MapPreviewState.OFFLINE, "mDownloadMapID" to 42)
        waitFor { activity.findViewById<View>(R.id.progress_bar).takeIf { it.visibility == View.GONE } }
        // The package's one layer entry becomes the map's only operational layer.
        assertTrue(mapView.map.operationalLayers.single() is FeatureLayer)
        // Offline, the bookmark button shows and the basemap picker button is hidden, the reverse
        // of the online case.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bookmark_button).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_button).visibility)

        // A tap in the middle of the view lands on the trail, which crosses the initial viewpoint's centre.
        val x = mapView.width / 2f
        val y = mapView.height / 2f
        val down = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up at one point, 50 ms apart, make a tap; idling for a second below lets
        // the tap be handled and the sheet be shown.
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The sheet is looked up by its class's simple name, used as the fragment tag.
        val sheet = waitFor {
            (activity.supportFragmentManager.findFragmentByTag(BottomSheetFragment::class.java.simpleName) as? BottomSheetFragment)?.view
        }
        assertEquals("Indian Ladder", sheet.findViewById<TextView>(R.id.simple_titleview_title).text.toString())
        // Blaze fills text_rose and Blaze_2 fills text_yellow.
        assertEquals("Blue", sheet.findViewById<TextView>(R.id.text_rose).text.toString())
        assertEquals("Orange", sheet.findViewById<TextView>(R.id.text_yellow).text.toString())
        val uses = sheet.findViewById<RecyclerView>(R.id.simple_attribute_view).adapter as BottomSheetIconsAdapter
        // Only Foot and SS are expected as use icons: Y and lower-case y both count as yes, N is
        // left out, and the other attributes are not uses.
        assertEquals(listOf("Foot", "SS"), uses.currentList)
    }

    @Test
    fun missingPackageLogsItsLoadErrorAndKeepsTheProgressBar() {
        // No file named 7 is written, so the package fails to load with a not-found error.
        val (activity, _) = openMap("mapPreviewState" to MapPreviewState.OFFLINE, "mDownloadMapID" to 7)
        // Yields null until a log line under the fragment's class name starts with MSG:.
        val error = waitFor { ShadowLog.getLogsForTag(ParkMapFragment::class.java.simpleName).firstOrNull { it.msg.startsWith("MSG:") } }
        // The log message also serves as the assertion's text on failure.
        assertTrue(error.msg, error.msg.contains("not found"))
        // The progress bar stays up because loading never finished successfully.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_bar).visibility)
    }
}
