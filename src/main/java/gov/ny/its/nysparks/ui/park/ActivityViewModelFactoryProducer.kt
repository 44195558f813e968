package gov.ny.its.nysparks.ui.park

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default view model factory of the fragment's host activity
 */
class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is detached, so resolve
        // the factory only while it is attached.
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
