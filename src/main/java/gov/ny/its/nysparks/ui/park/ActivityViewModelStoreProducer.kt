package gov.ny.its.nysparks.ui.park

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the fragment's host activity
 */
class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
