package gov.ny.its.nysparks.ui.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.AreaSummaryAdapter
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModel
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * The Favorites tab. MainActivity sets the favorites filter on the shared view model when this tab
 * opens, so the park list below holds only the favorite parks.
 */
class FavoritesFragment : Fragment(R.layout.fragment_favorites), KodeinAware {
    override val kodein by closestKodein()
    private val parksViewModelFactory by instance<ParksViewModelFactory>()
    internal val viewModel by activityViewModels<ParksViewModel> { parksViewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The row has already flipped the item's flag when it calls back.
        val adapter = AreaSummaryAdapter({ areaSummary, _ ->
            viewModel.setFavorite(areaSummary.areaId, areaSummary.isFavorite)
        }, AreaSummaryAdapter.AreaSummaryType.Normal)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        viewModel.areaSummaries.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
