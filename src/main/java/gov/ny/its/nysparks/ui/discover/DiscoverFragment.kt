/*
 * Shows one discover tile (title, details and header photo) above a list of park summaries
 * filtered by that tile's id. The tile comes from a fragment-scoped DiscoverViewModel built with
 * the id from the navigation arguments. The park list, favorites, filter and location come from a
 * ParksViewModel shared across the activity. The toolbar is linked to navigation in
 * onActivityCreated before bindUI starts observing, so the views already exist when the observers
 * run.
 */
package gov.ny.its.nysparks.ui.discover

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.squareup.picasso.Picasso
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.AreaSummaryAdapter
import gov.ny.its.nysparks.data.entity.AreaSummary
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModel
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.newInstance

class DiscoverFragment : Fragment(R.layout.fragment_discover), KodeinAware {
    override val kodein by closestKodein()

    private val args by navArgs<DiscoverFragmentArgs>()
    private val parksViewModelFactory : ParksViewModelFactory by instance()
    /**
     * Scoped to the activity, so the same instance is shared with any other fragment of that
     * activity that asks for it.
     */
    val viewModel : ParksViewModel by activityViewModels { parksViewModelFactory }
    /**
     * Built lazily on first access, which is also when args is read; it combines an injected
     * dependency with the discover id.
     */
    private val discoverViewModelFactory : DiscoverViewModelFactory by newInstance {
        DiscoverViewModelFactory(instance(), args.discoverId)
    }
    private val discoverViewModel : DiscoverViewModel by viewModels { discoverViewModelFactory }

    init{
        lifecycleScope.launchWhenStarted {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setupWithNavController(findNavController())

        bindUI()
    }

    private fun bindUI(){
        discoverViewModel.discoverTile.observe(viewLifecycleOwner, Observer { discoverTile ->
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = discoverTile.title
            requireView().findViewById<TextView>(R.id.textDetails).text = discoverTile.details

            Picasso.get().load(discoverTile.photoUrl).fit().centerCrop().into(requireView().findViewById<ImageView>(R.id.toolbar_image))
        })

        // Flips the park's favorite state: an id already in the favorite list is set to false, any
        // other id to true. The position argument is ignored.
        val toggleFavorite : (AreaSummary, Int) -> Unit = { park, _ ->
            viewModel.setFavorite(park.areaId, !viewModel.getFavList().contains(park.areaId))
        }
        val adapter = AreaSummaryAdapter(
            toggleFavorite, AreaSummaryAdapter.AreaSummaryType.Discover
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Sets the shared filter to this tile's id before subscribing to areaSummaries.
        viewModel.setFilter(args.discoverId)
        viewModel.areaSummaries.observe(viewLifecycleOwner, Observer {
            Log.i(this::class.java.simpleName, "areaSummaries observer called")
            // True when the current list is empty or its first item has no distance. For example,
            // if the first distance is null and a location is then known, the whole list is
            // redrawn once the new list is committed.
            val forceDiffUtilToUpdate = adapter.currentList.size <= 0 || adapter.currentList[0].distance==null
            adapter.submitList(it){
                // If we weren't displaying distances, the DiffUtil
                // algorithm will not notice when the distances appear,
                // so we need to tell it that it all changed. Not an
                // issue if we have a point.
                if(forceDiffUtilToUpdate && viewModel.location.value != null) {
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }
}
