package gov.ny.its.nysparks.ui.park

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment's arguments, failing if there are none
 */
class FragmentArgumentsProducer(private val fragment : Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // Fails fast rather than letting a missing argument bundle surface later as a null.
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
