/*
 * Drives the search tab of the launched main activity from a fixed location and checks the park
 * names its list shows after sorting, typing a query, choosing regions on the map dialog, choosing
 * amenities and hearting parks. Each test reads the list through names, which waits for the
 * expected rows before asserting, so a step's effect is checked only once the list has settled.
 * Dialogs are found by their title and confirmed through their positive button, and each filter is
 * also checked through the chips it adds.
 */
package gov.ny.its.nysparks.ui

import android.content.DialogInterface
import android.location.Location
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.ui.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Search, its sort and filters, and favourites, over the parks the sync stored (tall screen: every row laid out). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SearchFragmentTest {
    /**
     * Park names in alphabetical order, the order expected once the sort chip has been toggled.
     */
    private val all = listOf("Jones Beach State Park", "Niagara Falls State Park", "Saratoga Spa State Park", "Watkins Glen State Park")
    /**
     * The order expected by distance from the location that open sets; Jones Beach is last, so it
     * is row 3.
     */
    private val byDistance = listOf("Watkins Glen State Park", "Niagara Falls State Park", "Saratoga Spa State Park", "Jones Beach State Park")

    private fun open(tab: Int): Pair<MainActivity, RecyclerView> {
        val activity = launchMain()
        // Set before switching tabs; the first check in every test expects this point's distance
        // order, byDistance.
        activity.viewModel.setLocation(Location("test").apply { latitude = 42.38; longitude = -76.87 })
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = tab
        idle()
        return activity to activity.shown().findViewById(R.id.recyclerView)
    }

    private fun names(list: RecyclerView, expected: List<String>) {
        // runCatching drops a timeout from waitFor, so a list that never matches fails on the next
        // line with both lists in the message rather than with a bare timeout.
        runCatching { waitFor(10) { rows(list, R.id.text_parkname).takeIf { it == expected } } }
        assertEquals(expected, rows(list, R.id.text_parkname))
    }

    /**
     * A minimal GET request that carries only a URL, enough to ask the dialog's WebViewClient what
     * it would serve for that resource.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun chips(activity: MainActivity) = activity.shown().findViewById<ChipGroup>(R.id.chipGroup_selectedFilters)

    @Test
    fun textSearchAndSortToggle() {
        val (activity, list) = open(R.id.navigation_search)
        names(list, byDistance)
        // Toggling sort switches the list from distance order to name order.
        activity.shown().findViewById<Chip>(R.id.chipSort).performClick()
        names(list, all)
        // Passing false only sets the text without submitting it; the lower-case query is expected
        // to match Glen.
        activity.shown().findViewById<SearchView>(R.id.searchView).setQuery("glen", false)
        names(list, listOf("Watkins Glen State Park"))
    }

    @Test
    fun regionFilterKeepsMapAndListInStepAndItsChipRemovesIt() {
        val (activity, list) = open(R.id.navigation_search)
        names(list, byDistance)
        activity.shown().findViewById<Chip>(R.id.chipRegion).performClick()
        val dialog = latestDialogTitled("Select Regions")
        val web = dialog.findViewById<WebView>(R.id.web_view)!!
        // The map page itself loads as it is; only the jQuery script is answered from res/raw.
        assertNull(shadowOf(web).webViewClient.shouldInterceptRequest(web, request("file:///android_res/raw/regionmap_svg.html")))
        assertEquals("text/javascript", shadowOf(web).webViewClient.shouldInterceptRequest(web, request("file:///android_res/raw/jquery-3.3.1.min.js"))!!.mimeType)
        val boxes = dialog.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A tick in the list highlights the region on the map page ...
        waitFor { boxes.getChildAt(2) }.performClick()
        assertEquals("javascript:highlightRegionById('3')", shadowOf(web).lastLoadedUrl)
        // ... and a tap on the map page ticks it in the list.
        (shadowOf(web).getJavascriptInterface("callbackHandler") as SearchFragment.JavaScriptNativeBridge).postMessage("4")
        idle()
        assertTrue((boxes.getChildAt(3) as CheckBox).isChecked)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With regions 3 and 4 chosen, two parks remain, still in distance order.
        names(list, listOf("Watkins Glen State Park", "Niagara Falls State Park"))
        assertEquals(listOf("Niagara", "Finger Lakes"), (0 until chips(activity).childCount).map { (chips(activity).getChildAt(it) as Chip).text.toString() })
        (chips(activity).getChildAt(0) as Chip).performCloseIconClick()
        names(list, listOf("Watkins Glen State Park"))
        assertEquals(1, chips(activity).childCount)
    }

    @Test
    fun amenityFilter() {
        val (activity, list) = open(R.id.navigation_search)
        names(list, byDistance)
        activity.shown().findViewById<Chip>(R.id.chipAmenity).performClick()
        val dialog = latestDialogTitled("Select Amenities")
        // Position 1 and id 1 select the second entry; the view passed is that row's laid-out
        // child.
        dialog.listView.performItemClick(dialog.listView.getChildAt(1), 1, 1) // Hiking
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the parks expected for Hiking remain, kept in distance order.
        names(list, listOf("Watkins Glen State Park", "Saratoga Spa State Park"))
        assertEquals("Hiking", (chips(activity).getChildAt(0) as Chip).text.toString())
    }

    @Test
    fun heartedParksAppearOnTheFavoritesTab() {
        val (activity, list) = open(R.id.navigation_search)
        names(list, byDistance)
        // Row 3 is Jones Beach because the tall screen lays out all four distance-ordered rows.
        list.getChildAt(3).findViewById<View>(R.id.image_favorite).performClick() // Jones Beach
        val prompt = latestDialogTitled("Add Favorite")
        ((prompt.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as ViewGroup).getChildAt(0) as CheckBox).isChecked = true
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // "Don't show again" was ticked: the next heart flips at once.
        list.getChildAt(1).findViewById<View>(R.id.image_favorite).performClick() // Niagara
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_favorites
        idle()
        // Favourites come back in distance order, not in the order they were hearted.
        names(activity.shown().findViewById(R.id.recyclerView), listOf("Niagara Falls State Park", "Jones Beach State Park"))
    }
}
