/*
 * Static helpers for an ArcGIS map view. They add an auto-hiding compass, show a picker of the
 * map's bookmarks that moves the view to the chosen one, and start location display. For location
 * display, a permission request is made if the data source reports an error on start. The helpers
 * keep no state of their own and each works only on the view, display or activity passed in. In
 * setupLocationDisplay the status listener is registered before startAsync, so a failure from that
 * start reaches it.
 */
package gov.ny.its.nysparks.ui.park_map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Bookmark
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.toolkit.compass.Compass
import gov.ny.its.nysparks.utilities.AlertHelper

class ArcgisHelper {

    companion object {

        fun addCompassToMap(mapView: MapView) {
            val compass = Compass(mapView.context)
            compass.autoHide = true
            // Attaching to the given map view lets the compass follow that view's rotation.
            compass.addToGeoView(mapView)
        }


        fun showBookmarkListDialog(mapView: MapView, context: Context) {
            val map: ArcGISMap = mapView.map
            val bookmarks = map.bookmarks
            // A list copy is taken, and the names below are mapped from it in the same order, so
            // the picker's index matches the bookmark's index. With bookmarks [A, B], the names
            // are ["A", "B"], and tapping the second item gives which = 1, which selects B.
            val bookmarksList = bookmarks.toList()

            val bookmarkNames: List<String?> = bookmarksList.map { it.name }

            // An empty map shows a toast and returns, so the picker is never built with no items.
            if (bookmarksList.isEmpty()) {
                Toast.makeText(
                    context,
                    "No bookmarks for this map",
                    Toast.LENGTH_LONG
                ).show()
                return
            }

                // launch a picker alert to show a list of available bookmarks
            AlertHelper.createPickerAlert(context, "Bookmarks", bookmarkNames){ dialog, which ->
                val bookmark: Bookmark = bookmarksList[which]
                Log.i(
                    ArcgisHelper.Companion::class.java.simpleName,
                    "Selected bookmark " + bookmark.name
                )
                // Moves the map view to the viewpoint stored in the selected bookmark.
                mapView.setViewpoint(bookmark.viewpoint)

            }.show()

        }

        /**
         * autoPanMode defaults to COMPASS_NAVIGATION, and callers can pass any other mode.
         */
        fun setupLocationDisplay(locationDisplay: LocationDisplay, activity: Activity, autoPanMode: LocationDisplay.AutoPanMode = LocationDisplay.AutoPanMode.COMPASS_NAVIGATION){
            // request location permissions when the data source fails to start
            locationDisplay.addDataSourceStatusChangedListener(
                object : LocationDisplay.DataSourceStatusChangedListener {
                    override fun onStatusChanged(event: LocationDisplay.DataSourceStatusChangedEvent) {
                        // Only a display that failed to start is handled here; events for a
                        // started data source pass through with no action.
                        if (!event.isStarted) {
                            // The LocationDisplay is not started and reported an error
                            event.error?.let {
                                val reqPermissions = arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )

                                //Permission not granted
                                if (ContextCompat.checkSelfPermission(
                                        activity,
                                        reqPermissions[0]
                                    ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                                        activity,
                                        reqPermissions[1]
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    // The user's answer is delivered to the activity's
                                    // onRequestPermissionsResult under the request code given
                                    // here.
                                    ActivityCompat.requestPermissions(
                                        activity,
                                        reqPermissions,
                                        2
                                    )
                                }

                            }

                            return
                        }

                    }
                })


            try {
                // start the LocationDisplay
                locationDisplay.autoPanMode = autoPanMode
                locationDisplay.startAsync()

            } catch (ex: Exception) {

            }
        }

    }

}
