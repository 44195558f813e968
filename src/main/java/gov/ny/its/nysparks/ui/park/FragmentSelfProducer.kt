package gov.ny.its.nysparks.ui.park

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the view model store owner
 */
class FragmentSelfProducer(
    private val fragment : Fragment
): () -> Fragment {
    override fun invoke(): Fragment {
        // Returns the same fragment on every call, so view models are scoped to it.
        return fragment
    }
}
