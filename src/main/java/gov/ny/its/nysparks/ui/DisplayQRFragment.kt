/*
 * Shows the pass number received through navigation arguments as an image and keeps the screen at
 * full brightness while it is visible. bindUI runs from onActivityCreated, sets up the toolbar,
 * and places the bitmap that QRCodeHelper builds from the pass number into the image view.
 * onResume raises the brightness and onPause hands it back to the system, so the override lasts
 * only while the fragment is resumed. The brightness is set on the host activity's window, so it
 * affects that whole window.
 */
package gov.ny.its.nysparks.ui

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.utilities.QRCodeHelper

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar

class DisplayQRFragment : Fragment(R.layout.fragment_qrcode) {

    /**
     * Read lazily from the fragment's arguments; fromBundle throws if passNumber is missing or
     * null.
     */
    private val args: DisplayQRFragmentArgs by navArgs()

    //Overrides
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindUI()
    }

    //Private Functions
    private fun bindUI() {

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setupWithNavController(findNavController())
            // Cleared after setup so the title taken from the navigation destination is replaced
            // with an empty one.
            title = ""
        }

        val passNumber = args.passNumber
        val bitmap = QRCodeHelper.textToImageEncode(passNumber)
        requireView().findViewById<ImageView>(R.id.imageQRCode).setImageBitmap(bitmap)
    }

    override fun onResume() {
        super.onResume()
        setScreenBrightness(1.0f) // 0.0f to 1.0f
    }

    override fun onPause() {
        super.onPause()
        // A negative value returns brightness control to the system setting when the user leaves.
        setScreenBrightness(-1.0f)
    }

    // screen brightness 0.0f to 1.0f, or -1.0f for the system default
    private fun setScreenBrightness(brightness: Float) {
        val window: Window = requireActivity().window
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.screenBrightness = brightness // 0 to 1
        // The copied attributes must be assigned back for the window to apply the new brightness.
        window.attributes = layoutParams
    }
}
