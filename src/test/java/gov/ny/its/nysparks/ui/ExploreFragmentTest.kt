/*
 * Tests the Explore start screen and the Discover screen it leads to, both filled from data the
 * app synced at startup. Two helpers are shared by the ui tests: one returns the view of the
 * current nav-host fragment, the other returns the text of laid-out list rows. Each test waits on
 * the main looper until asynchronous loads have filled the views, then asserts or clicks.
 */
package gov.ny.its.nysparks.ui

import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.CollapsingToolbarLayout
import gov.ny.its.nysparks.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The view of the fragment now shown in the nav host. */
internal fun MainActivity.shown(): View = navHostFragment.childFragmentManager.primaryNavigationFragment!!.requireView()

/**
 * Reads only laid-out children, and every child must contain the id, because a missing view makes
 * the text access throw.
 */
internal fun rows(rv: RecyclerView, id: Int) =
    (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }

/** Explore and Discover show what the sync stored from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExploreFragmentTest {

    @Test
    fun featuredPhotoOpensItsPark() {
        val activity = launchMain()
        val pager = activity.shown().findViewById<ViewPager2>(R.id.viewpager)
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The wait needs a
        // laid-out page and all three featured items in the adapter before the click below.
        waitFor { (pager.getChildAt(0) as RecyclerView).takeIf { it.childCount > 0 && pager.adapter!!.itemCount == 3 } }
        assertEquals(View.VISIBLE, activity.shown().findViewById<View>(R.id.button_alert).visibility)
        (pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        // The navigation from the click is posted to the looper, so the looper runs before the
        // destination is read.
        idle()
        assertEquals(R.id.parkFragment, activity.navController.currentDestination!!.id)
        // The first featured photo belongs to park 101, which arrives as the parkId argument.
        assertEquals(101, activity.navController.currentBackStackEntry!!.arguments!!.getInt("parkId"))
    }

    @Test
    fun tileOpensDiscoverWithItsParksAndDistances() {
        val activity = launchMain()
        // Discover sorts parks by distance from this point, which lies close to park 104.
        activity.viewModel.setLocation(Location("test").apply { latitude = 42.38; longitude = -76.87 })
        val tiles = activity.shown().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Waterfalls", "Beaches"), waitFor { rows(tiles, R.id.text_discover).takeIf { it.size == 2 } })
        tiles.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.discoverFragment, activity.navController.currentDestination!!.id)
        val view = activity.shown()
        // ifEmpty turns a title that is still unset into null, so waitFor keeps looping.
        assertEquals("Waterfalls", waitFor { view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title?.toString()?.ifEmpty { null } })
        assertEquals("Parks with falls worth the walk.", view.findViewById<TextView>(R.id.textDetails).text.toString())
        val parks = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Sorted by distance from the location: Watkins Glen is under a mile away.
        assertEquals(listOf("Watkins Glen State Park", "Niagara Falls State Park"),
            waitFor { rows(parks, R.id.text_parkname).takeIf { it.size == 2 && rows(parks, R.id.text_distance)[0].isNotEmpty() } })
        // Every distance is expected in miles, with a " mi" suffix.
        assertTrue(rows(parks, R.id.text_distance).all { it.endsWith(" mi") })
    }
}
