/*
 * Drives the alerts screen inside MainActivity and reads the titles in its two lists, which fill
 * asynchronously from alerts already synced into the database. With no park argument, rv1 is
 * expected to hold statewide alerts and rv2 the alerts of favorited parks. With a park id, only
 * that park's alerts fill rv1 and rv2 is hidden.
 */
package gov.ny.its.nysparks.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.ny.its.nysparks.MainNavDirections
import gov.ny.its.nysparks.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alerts screen's lists come from the alerts the sync stored from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlertsFragmentTest {

    /**
     * Only rows the RecyclerView has laid out as children are read, so an empty result means the
     * adapter has not filled yet.
     */
    private fun titles(activity: MainActivity, list: Int): List<String> {
        val rv = activity.findViewById<RecyclerView>(list)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.textTitle).text.toString() }
    }

    @Test
    fun statewideAndFavoritedLists() {
        val activity = launchMain()
        // Favoriting park 104 before navigating is what puts its alert into the second list.
        activity.viewModel.setFavorite(104, true)
        activity.navController.navigate(MainNavDirections.actionAlerts())
        // The lists load off the main thread, so the first list is read only after it has rows.
        waitFor { titles(activity, R.id.rv1).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Heat advisory"), titles(activity, R.id.rv1))
        assertEquals(listOf("Gorge Trail closed for the winter"), waitFor { titles(activity, R.id.rv2).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun oneParksAlertsWithDetailsLink() {
        val activity = launchMain()
        // The park id is passed as a string argument.
        activity.navController.navigate(MainNavDirections.actionAlerts("101"))
        assertEquals(listOf("Rip currents"), waitFor { titles(activity, R.id.rv1).takeIf { it.isNotEmpty() } })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv2).visibility)
        val row = activity.findViewById<RecyclerView>(R.id.rv1).getChildAt(0)
        // The details row is expected to start a browser intent, and the park name to navigate to
        // the park screen.
        row.findViewById<View>(R.id.rowDetails).performClick()
        assertEquals("https://parks.ny.gov/recreation/swimming/", shadowOf(activity).nextStartedActivity.dataString)
        row.findViewById<View>(R.id.affected_park_name).performClick()
        assertEquals(R.id.parkFragment, activity.navController.currentDestination!!.id)
    }
}
