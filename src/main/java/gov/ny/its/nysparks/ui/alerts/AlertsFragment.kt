/*
 * Shows alerts in one of two modes chosen by the optional areaId navigation argument. With no
 * area, the fragment shows statewide and favorited alerts in two RecyclerViews. With an area, it
 * shows that area's alerts in the first list and hides the second section. The view model comes
 * from one of two factories. bindUI wires a progress bar to the hosting MainActivity's sync state,
 * observes each LiveData the view model returns non-null, and shows a list's empty message when
 * that list has no items.
 */
package gov.ny.its.nysparks.ui.alerts

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.AlertAdapter
import gov.ny.its.nysparks.ui.MainActivity
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.newInstance

class AlertsFragment : Fragment(R.layout.fragment_alerts), KodeinAware {
    override val kodein by closestKodein()

    private val args: AlertsFragmentArgs by navArgs()

    private val alertsViewModelFactory: AlertsViewModelFactory by instance()

    /**
     * Lazy, so it is built only when the viewModels selector picks it, which happens only when
     * areaId is non-null. A non-numeric id such as "abc" would make toInt throw, while "12"
     * becomes 12.
     */
    private val areaAlertsViewModelFactory: AlertsViewModelFactory by newInstance {
        AlertsViewModelFactory(instance(), instance(), args.areaId!!.toInt())
    }

    /**
     * The factory is consulted only when the ViewModel is first created in this fragment's store,
     * so the mode is fixed for that ViewModel's lifetime.
     */
    private val viewModel by viewModels<AlertsViewModel> {
        if (args.areaId == null) alertsViewModelFactory
        else areaAlertsViewModelFactory
    }

    /**
     * Runs after the view exists, so requireView succeeds inside bindUI.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindUI()
    }

    private fun bindUI() {
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).title = "Alerts"
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        (activity as MainActivity).isSyncing().observe(viewLifecycleOwner, Observer {
            // INVISIBLE rather than GONE keeps the bar's layout space while not syncing. This
            // observer requires the host activity to be MainActivity, because of the cast above.
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                if (it) View.VISIBLE else View.INVISIBLE
        })

        val statewideAdapter = AlertAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv1).adapter = statewideAdapter

        // The safe call skips observing when the getter returns null, which is the case in area
        // mode.
        viewModel.getStatewideAlerts()?.observe(viewLifecycleOwner, Observer {
            statewideAdapter.submitList(it)
            // isNullOrEmpty treats an emitted null the same as an empty list and shows the
            // message.
            requireView().findViewById<TextView>(R.id.text_noalerts1).visibility =
                if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })

        val favoritedAdapter = AlertAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv2).adapter = favoritedAdapter

        viewModel.getFavoritedAlerts()?.observe(viewLifecycleOwner, Observer {
            favoritedAdapter.submitList(it)
            requireView().findViewById<TextView>(R.id.text_noalerts2).visibility =
                if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })

        // Area alerts reuse the first list and its empty message; in area mode the statewide
        // getter is null, so only this source feeds statewideAdapter.
        viewModel.getAreaAlerts()?.observe(viewLifecycleOwner, Observer {
            statewideAdapter.submitList(it)
            requireView().findViewById<TextView>(R.id.text_noalerts1).visibility =
                if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })

        // Area alerts use the first list only; hide the favorited section
        viewModel.getAreaAlerts()?.let {
            // Only the getter's non-nullness is tested here. Nothing else sets text_noalerts2 in
            // area mode, so it must be hidden explicitly.
            requireView().findViewById<TextView>(R.id.text_noalerts2).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textStatewide).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textFavorited).visibility = View.GONE
            requireView().findViewById<View>(R.id.rv2).visibility = View.GONE
        }
    }
}
