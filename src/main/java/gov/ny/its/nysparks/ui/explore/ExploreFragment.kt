/*
 * Shows the explore screen: an auto-advancing featured photo pager, a list of discover tiles, a
 * sync progress bar and an alerts button, each driven by LiveData observed with the view
 * lifecycle. The view model comes from a factory injected through Kodein. bindUI runs in
 * onActivityCreated and assigns the slide runnable, which onResume posts on a main-thread handler
 * and onPause cancels, so slides advance only while the fragment is resumed.
 */
package gov.ny.its.nysparks.ui.explore

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.AreaPhotoAdapter
import gov.ny.its.nysparks.adapters.DiscoverAdapter
import gov.ny.its.nysparks.ui.MainActivity
import gov.ny.its.nysparks.views.LinePagerIndicatorDecoration

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ExploreFragment : Fragment(R.layout.fragment_explore), KodeinAware {

    override val kodein by closestKodein()

    private val exploreViewModelFactory: ExploreViewModelFactory by instance()
    /**
     * viewModels is lazy, so the injected factory is only asked for the view model when it is
     * first used, in bindUI.
     */
    private val viewModel: ExploreViewModel by viewModels()
    { exploreViewModelFactory }

    private lateinit var handler: Handler

    /**
     * Left uninitialised until bindImageSlider runs during onActivityCreated, which comes before
     * onResume, so the post in onResume finds it set.
     */
    private lateinit var nextImage: Runnable
    private val slideDelayMillis = 10000L
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The handler is bound to the main looper so the slide runnable runs on the UI thread,
        // where the ViewPager2 may be changed.
        handler = Handler(Looper.getMainLooper())

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindUI()
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending slide; without this the self-rescheduling runnable would keep firing
        // while the fragment is not resumed.
        handler.removeCallbacks(nextImage)
    }

    override fun onResume() {
        super.onResume()
        // Starts one slide chain; after a pause the old chain was removed, so each resume begins a
        // single fresh one.
        handler.postDelayed(nextImage, slideDelayMillis)
    }

    private fun bindUI() {
        bindImageSlider()
        requireView().findViewById<TextView>(R.id.textView2).setOnLongClickListener {
            Snackbar.make(requireView().findViewById<TextView>(R.id.textView2), "You're a wizard!", Snackbar.LENGTH_SHORT).show()
            true
        }

        (requireActivity() as MainActivity).isSyncing().observe(viewLifecycleOwner) { isSyncing ->
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if(isSyncing) View.VISIBLE else View.GONE
        }

        val discoverAdapter = DiscoverAdapter()

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = discoverAdapter
        }

        viewModel.discoverTiles.observe(viewLifecycleOwner) {
            discoverAdapter.submitList(it)
        }

        viewModel.shouldShowAlertsButton.observe(viewLifecycleOwner) { show ->
            requireView().findViewById<View>(R.id.button_alert).visibility = if (show) View.VISIBLE else View.GONE
        }

        requireView().findViewById<View>(R.id.button_alert).setOnClickListener {
            findNavController().navigate(ExploreFragmentDirections.actionAlerts())
        }
    }

    private fun bindImageSlider() {
        val imagesAdapter = AreaPhotoAdapter(AreaPhotoAdapter.PhotoType.Feature)
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = imagesAdapter

        viewModel.featuredPhotos.observe(viewLifecycleOwner) {
            imagesAdapter.submitList(it)
        }

        // The tab layout from the layout is detached from its parent so it never appears, and the
        // pager gets an item decoration instead.
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        (tabLayout.parent as ViewGroup).removeView(tabLayout)

        requireView().findViewById<ViewPager2>(R.id.viewpager).addItemDecoration(LinePagerIndicatorDecoration())

        // Advances to the next photo, wrapping around to the first, and reschedules itself
        nextImage = Runnable {
            val position : Int = requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem

            requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(when {
                // With three photos, position 0 goes to 1, 1 goes to 2 and 2 wraps to 0; with no
                // photos itemCount - 1 is -1, so the target stays 0.
                position < imagesAdapter.itemCount - 1 -> position + 1
                else -> 0
            }, true)

            handler.postDelayed(nextImage, slideDelayMillis)
        }

    }
}
