package gov.ny.its.nysparks.ui.park

import android.widget.CompoundButton

/**
 * Wifi Checked listener for checkbox
 */
internal class WifiOnlyCheckedListener(
    private val listener: TrailMapClickListener
) : CompoundButton.OnCheckedChangeListener {
    /**
     *  Stores the checkbox state in the ParkFragment's wifiOnly flag
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Records each toggle on the fragment right away; nothing is downloaded here.
        listener.fragment.wifiOnly = isChecked
    }
}
