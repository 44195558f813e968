package gov.ny.its.nysparks.ui.search

import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer

import com.google.android.material.chip.Chip

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.AreaSummaryAdapter
import gov.ny.its.nysparks.data.entity.AmenityEntity
import gov.ny.its.nysparks.data.entity.AreaSummary
import gov.ny.its.nysparks.data.entity.RegionEntity
import gov.ny.its.nysparks.views.CustomLinearLayoutManager

/**
 * Shows each new park list. Distances appearing do not change item identity, so the first list
 * with a location is redrawn in full; after a filter chip is closed the list goes back to the top.
 */
internal class AreaSummaryObserver(
    private val fragment: SearchFragment,
    private val adapter: AreaSummaryAdapter,
    private val layoutManager: CustomLinearLayoutManager
) : Observer<List<AreaSummary>> {
    override fun onChanged(list: List<AreaSummary>) {
        val forceDiffUtilToUpdate = adapter.currentList.isEmpty() || adapter.currentList[0].distance == null
        adapter.submitList(list) {
            if (forceDiffUtilToUpdate && fragment.viewModel.location.value != null) adapter.notifyDataSetChanged()
            if (fragment.didCloseFilterChip) {
                fragment.didCloseFilterChip = false
                layoutManager.scrollToPosition(0)
            }
        }
    }
}

/**
 * "Read More" in the region dialog: shows the full description in place of the short one.
 */
internal class ReadMoreClickListener(private val textView: TextView, private val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        textView.text = HtmlCompat.fromHtml(fragment.getString(R.string.text_dec_description_short) +
                " Tap a region on the map or tick it in the list to show only the parks in that region;" +
                " tap it again to drop it. Done applies the chosen regions, Cancel keeps the current filter.",
            HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

/**
 * A region tapped on the map page (value = its region id) is toggled in the list on the main thread.
 * The page highlights the region itself.
 */
internal class PostMessageRunnable(private val bridge: SearchFragment.JavaScriptNativeBridge, private val value: String) : Runnable {
    override fun run() {
        val fragment = bridge.fragment
        fragment.regionList.firstOrNull { it.regionID.toString() == value }?.let { it.isSelected = !it.isSelected }
        fragment.regionsAdapter.notifyDataSetChanged()
    }
}

/**
 * A clickable span that hands the click to the link's listener.
 */
internal class LinkSpan(private val link: Pair<String, View.OnClickListener>) : ClickableSpan() {
    override fun onClick(widget: View) {
        link.second.onClick(widget)
    }
}

/**
 * Makes the removable chips that show the region and amenity filters.
 */
internal class FilterChipFactory(private val fragment: SearchFragment) {
    operator fun invoke(): Chip = Chip(fragment.requireContext()).apply { isCloseIconVisible = true }
}

/**
 * Closing a filter chip drops that region or amenity from the search filter.
 */
internal class FilterChipCloseListener private constructor(
    private val fragment: SearchFragment,
    private val regionId: Int?,
    private val amenityId: Int?
) : View.OnClickListener {
    constructor(region: RegionEntity, fragment: SearchFragment, createChip: FilterChipFactory) : this(fragment, region.regionId, null)
    constructor(amenity: AmenityEntity, fragment: SearchFragment, createChip: FilterChipFactory) : this(fragment, null, amenity.amenityId)

    override fun onClick(v: View?) {
        fragment.didCloseFilterChip = true
        val params = fragment.viewModel.parkFilter.value?.asSearchParams()
        if (regionId != null) fragment.viewModel.setFilter(regionIds = params?.regionIds?.minus(regionId))
        else fragment.viewModel.setFilter(amenityIds = params?.amenityIds?.minus(amenityId!!))
    }
}
