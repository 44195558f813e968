/*
 * Runs the wallet screen: rows open web pages, toggle an add-pass panel, start a camera scan or
 * pick a gallery image, and a list shows stored passes from the view model. Both ways of adding a
 * pass end in addPassToDatabase. A scanned code comes back through onActivityResult under the scan
 * request code. A picked image's URI is passed to scanImage, which runs ML Kit QR detection and
 * keeps the first value that passes isValidCode. Permission-gated taps ask first and resume from
 * onRequestPermissionsResult. The companion's request codes keep the callbacks apart.
 */
package gov.ny.its.nysparks.ui.wallet

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.PassAdapter
import gov.ny.its.nysparks.utilities.ExpandCollapseHelper
import gov.ny.its.nysparks.utilities.NysHelper
import gov.ny.its.nysparks.views.RowButton

import java.io.FileNotFoundException

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class WalletFragment : Fragment(R.layout.fragment_wallet) , KodeinAware {
    override val kodein by closestKodein()

    /**
     * Resolved lazily from the Kodein container found by closestKodein; viewModels calls it only
     * when no view model exists yet in this fragment's store, and later accesses reuse that
     * instance.
     */
    private val walletViewModelFactory: WalletViewModelFactory by instance()

    private val viewModel : WalletViewModel by viewModels {
        walletViewModelFactory
    }

    /**
     * bindUI runs here because it uses requireView() and viewLifecycleOwner, both of which need
     * the fragment's view to exist already.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindUI()
    }

    /**
     * Looks up each row by id and attaches its listener; every call also observes passes again and
     * starts verifyAllPasses, so re-creating the view repeats both.
     */
    private fun bindUI() {
        val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = "Wallet"

        val purchasePass = requireView().findViewById<RowButton>(R.id.row_purchasepass)
        purchasePass.setOnClickListener { NysHelper.openUrl(context, "https://shop.parks.ny.gov/") }

        val howToUse = requireView().findViewById<RowButton>(R.id.row_howtouse)
        howToUse.setOnClickListener { NysHelper.openUrl(context, "https://parks.ny.gov/mobile/") }

        // Set up addPass
        val layoutAddPass = requireView().findViewById<LinearLayout>(R.id.layoutAddPass).apply {
            // Zero height makes the add-pass panel start closed; only the row tap below changes
            // it, by flipping the helper's openState.
            layoutParams.height = 0
        }
        // The helper gets the panel and the add-pass row's arrow image, with false as its starting
        // state.
        val helper = ExpandCollapseHelper(layoutAddPass, requireView().findViewById<RowButton>(R.id.row_addpass).findViewById(R.id.image_arrow), false)
        val addPass =  requireView().findViewById<RowButton>(R.id.row_addpass)
        addPass.setOnClickListener {
            helper.openState = !helper.openState
        }

        val scanCode = requireView().findViewById<RowButton>(R.id.rowScanCode)
        scanCode.setOnClickListener {
            // Without camera permission the tap only asks for it; navigation then comes from
            // onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE_CAMERA.
            if (!hasPermissions(requireContext(), PERMISSIONS_REQUIRED_CAMERA)) {
                requestPermissions(PERMISSIONS_REQUIRED_CAMERA, PERMISSIONS_REQUEST_CODE_CAMERA)
            }
            else {
                navigateToScanPass()
            }
        }
        val uploadCode = requireView().findViewById<RowButton>(R.id.rowUpload)
        uploadCode.setOnClickListener {
            // Runtime permission requests exist only from API 23 (M); on older releases the check
            // is skipped and the picker opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!hasPermissions(requireContext(), PERMISSIONS_REQUIRED_IMAGES)) {
                    requestPermissions(PERMISSIONS_REQUIRED_IMAGES, PERMISSIONS_REQUEST_CODE_IMAGES)
                    // Returning here leaves opening the picker to the permission callback, which
                    // calls pickImageFromGallery once the permission is granted.
                    return@setOnClickListener
                }
            }
            pickImageFromGallery()
        }

        // Initialize the recycler view with adapter
        val adapter = PassAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Each emission replaces the adapter's list and sets the subtitle: an empty list shows the
        // no-passes text, one or more passes show the tap-to-scan text.
        viewModel.passes.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            requireView().findViewById<TextView>(R.id.text_subtitle).text =
                getString(if (it.isEmpty()) R.string.text_wallet_subtitle_nopasses else R.string.text_wallet_subtitle_taptoscan)
        })

        viewModel.verifyAllPasses()
    }


    private fun addPassToDatabase(barcode: String) {
        // The toast appears before the view model is asked to add, so it does not depend on the
        // add succeeding.
        Toast.makeText(context, "Park pass added", Toast.LENGTH_LONG ).show()
        viewModel.addPass(barcode)
    }

    private fun navigateToScanPass() {
        // onActivityResult adds a pass when it gets this same code together with a
        // scannedBarcodeValue extra.
        val action = WalletFragmentDirections.actionCameradialog(SCAN_BARCODE_REQUEST_CODE)
        findNavController().navigate(action)
    }

    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // The chosen image's URI comes back in onActivityResult under IMAGE_PICKER_REQUEST_CODE.
        startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If something went wrong just return
        if (resultCode != RESULT_OK)
            return

        // Unknown request codes match no branch and are ignored, and a null intent, missing extra
        // or missing URI also does nothing.
        when (requestCode) {
            SCAN_BARCODE_REQUEST_CODE -> {
                val barcode = data?.getStringExtra("scannedBarcodeValue")
                if (barcode != null) {
                    addPassToDatabase(barcode)
                }
            }
            IMAGE_PICKER_REQUEST_CODE -> {
                val imageUri : Uri? = data?.data
                if (imageUri != null) {
                    scanImage(imageUri) // scan the picked image for a pass code
                }
            }
        }
    }

    /**
     * Looks only for QR codes. InputImage.fromFilePath reads the URI right away and may throw,
     * which the catches below turn into toasts; the scan itself finishes later through the
     * listeners.
     */
    private fun scanImage(imageUri: Uri) {
        // use Google ML kit to scan image for barcode
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        val scanner = BarcodeScanning.getClient(options)
        try {
            val inputImage = InputImage.fromFilePath(requireContext(), imageUri)
            // The complete listener runs after either success or failure, so each scan closes the
            // scanner it opened.
            scanner.process(inputImage).addOnSuccessListener { barcodes ->
                for (barcode : Barcode in barcodes) {
                    // The first valid value is added and the loop stops, so an image holding two
                    // valid codes adds one pass; if no barcode passes, or none are found, the
                    // not-found toast shows.
                    if (ScanBarcodeDialog.ParksPassImageAnalyzer.isValidCode(barcode.rawValue)) {
                        Log.i(WalletFragment::class.java.simpleName, "Successfully scanned a TEXT barcode, value = ${barcode.rawValue}")
                        addPassToDatabase(barcode.rawValue!!)
                        return@addOnSuccessListener
                    }
                }
                Toast.makeText(context, "No park pass QR code found", Toast.LENGTH_LONG).show()
            }.addOnFailureListener { e ->
                Log.i(WalletFragment::class.java.simpleName, "Barcode scan task failed, exception = $e")
                Toast.makeText(context, "Failed to detect QR code", Toast.LENGTH_LONG).show()
            }.addOnCompleteListener { scanner.close() }
        }
        catch (e : FileNotFoundException) {
            // Caught before the general Exception so an unreadable URI gets its own message.
            Toast.makeText(context, "File not found", Toast.LENGTH_LONG).show()
        }
        catch (e : Exception) {
            Toast.makeText(context, "Error Occurred", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * An empty grant array, as when the request is cancelled, gives null from firstOrNull, which
     * is not PERMISSION_GRANTED, so nothing resumes.
     */
    override  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // We expect only one requested permission
        if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED)
            return

        // On a grant, the action the user tapped resumes: camera leads to scan navigation, storage
        // to the picker.
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE_CAMERA -> {
                navigateToScanPass()
            }
            PERMISSIONS_REQUEST_CODE_IMAGES -> {
                pickImageFromGallery()
            }
        }
    }

    companion object {
        /**
         * The permission codes 2001 and 1001 and the result codes 2000 and 1000 all differ, so
         * each callback's when matches only its own request.
         */
        private val PERMISSIONS_REQUIRED_CAMERA = arrayOf(Manifest.permission.CAMERA)
        private const val PERMISSIONS_REQUEST_CODE_CAMERA = 2001

        private val PERMISSIONS_REQUIRED_IMAGES = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        private const val PERMISSIONS_REQUEST_CODE_IMAGES = 1001

        private const val SCAN_BARCODE_REQUEST_CODE = 2000

        private const val IMAGE_PICKER_REQUEST_CODE = 1000

        /** Convenience method used to check if all permissions required by this app are granted */
        fun hasPermissions(context: Context, permissions: Array<String>) = permissions.all {
            // all stops at the first missing permission; an empty array counts as fully granted.
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
