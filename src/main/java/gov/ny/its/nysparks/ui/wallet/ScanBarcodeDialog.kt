/*
 * Opens the back camera in a dialog, shows a live preview and scans each frame for a QR code whose
 * value is exactly six digits. onCreate requests the camera provider and the main executor. The
 * dialog's show listener calls bindUI, which finds the views and, once the provider is ready,
 * calls bindPreview to bind preview and analysis to the fragment's lifecycle and turn on
 * tap-to-focus. When ParksPassImageAnalyzer reports a match, the callback stores scannedBarcode,
 * swaps the preview for the captured still, enables Continue and unbinds the camera. Continue
 * passes the value back through onActivityResult using the navigation argument's requestCode.
 */
package gov.ny.its.nysparks.ui.wallet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs

import com.google.common.util.concurrent.ListenableFuture
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.utilities.AlertHelper
import gov.ny.its.nysparks.utilities.dpToPx

import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Runs as a DialogFragment so the camera session can bind to this fragment's lifecycle and stop
 * with it.
 */
class ScanBarcodeDialog : DialogFragment() {
    companion object {
        /**
         * Extra key under which the Continue handler puts the scanned value in the result Intent.
         */
        const val BARCODE_VALUE = "scannedBarcodeValue"
    }
    /**
     * Supplies requestCode, which is passed back unchanged so the receiver can match the result.
     */
    private val args: ScanBarcodeDialogArgs by navArgs()
    /**
     * Set in onCreate and read in bindUI's listener, so onCreate must run before the dialog is
     * shown.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Main-thread executor used for both the provider listener and the analyzer, so the success
     * callback can update views directly.
     */
    private lateinit var executor: Executor

    private lateinit var previewView: PreviewView
    private lateinit var imageFocus: ImageView
    private lateinit var imageFlash: ImageView
    private lateinit var textPassNumber: TextView
    private lateinit var textMessage: TextView
    private lateinit var positiveButton: Button
    private lateinit var negativeButton: Button
    // tap-to-focus related imageview
    private val imageTapToFocus by lazy {
        val v = ImageView(context)
        v.setImageResource(R.drawable.ic_bubble_taptofocus)
        v.layoutParams = FrameLayout.LayoutParams(
            40.dpToPx(requireContext()),40.dpToPx(requireContext())) //Height and Width for the drawable

        v}
    // Animations
    private val tapToFocusAnim by lazy {
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_away)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                // Do nothing
            }

            override fun onAnimationEnd(p0: Animation?) {
                val parentLayout = imageTapToFocus.parent as ViewGroup
                parentLayout.removeView(imageTapToFocus)
            }

            override fun onAnimationRepeat(p0: Animation?) {
                // Do nothing
            }
        })
        anim}

    /**
     * Stays null until the analyzer succeeds; Continue is disabled until then, so the result
     * normally carries a six-digit value.
     */
    private var scannedBarcode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        executor = ContextCompat.getMainExecutor(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        Log.i(ScanBarcodeDialog::class.java.simpleName, "onCreateDialog")
        val builder: MaterialAlertDialogBuilder = AlertHelper.getBuilder(requireContext())
        builder.setTitle("Scan a Park Pass")
        builder.setView(R.layout.dialog_scanbarcode)
            .setPositiveButton("Continue") { _, _ ->
                Log.i(MaterialAlertDialogBuilder::class.java.simpleName, "Clicked continue button!")
                // Deliver the result to the primary navigation fragment
                val resultIntent = Intent().apply {
                    putExtra(BARCODE_VALUE, scannedBarcode)
                }

                requireActivity()
                    .supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment)

                // The result goes to the primary navigation fragment's onActivityResult; if there
                // is none, the safe call delivers nothing.
                parentFragmentManager.primaryNavigationFragment
                    ?.onActivityResult(args.requestCode, Activity.RESULT_OK, resultIntent)
            }
            .setNeutralButton("Cancel", null)
        val cameraDialog = builder.create()
        // Back presses and outside taps can't dismiss the dialog, so it closes only through its
        // buttons.
        cameraDialog.setCancelable(false) // disable back button tapping
        // Views from setView and the dialog buttons exist only after the dialog is shown, so
        // binding waits for this listener.
        cameraDialog.setOnShowListener {
            Log.i(AlertDialog::class.java.simpleName, "Inside cameraDialog's onShowListener, bindUI")
            bindUI(cameraDialog)
        }
        return cameraDialog
    }

    private fun bindUI(pDialog: AlertDialog) {
        // Each lookup uses !!, so a layout missing any of these ids throws here rather than
        // failing later.
        previewView = pDialog.findViewById<PreviewView>(R.id.preview_view)!!
        imageFocus = pDialog.findViewById<ImageView>(R.id.image_focus)!!
        imageFlash = pDialog.findViewById<ImageView>(R.id.image_flash)!!
        textPassNumber = pDialog.findViewById<TextView>(R.id.textPassNumber)!!
        textMessage = pDialog.findViewById<TextView>(R.id.text_message)!!
        positiveButton = pDialog.getButton(DialogInterface.BUTTON_POSITIVE)!!
        negativeButton = pDialog.getButton(DialogInterface.BUTTON_NEGATIVE)!!
        pDialog.setCancelable(false) // Back button not allowed
        positiveButton.isEnabled = false // Can't click "continue" until the scan process is complete
        textPassNumber.visibility = View.GONE
        // Bind the camera once the provider is ready
        cameraProviderFuture.addListener(Runnable {
            Log.i(ScanBarcodeDialog::class.java.simpleName, "cameraProviderFuture")
            val cameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider)

        }, executor)
        // Begin focus image animation
        val pulseanim = AnimationUtils.loadAnimation(
            context,
            R.anim.camerafocus_fade_in_out_repeat
        )
        // The focus frame pulses until a scan succeeds and the callback clears the animation.
        imageFocus.startAnimation(pulseanim)
    }

    private fun bindPreview(pProcessCameraProvider: ProcessCameraProvider) {
        val preview: Preview = Preview.Builder().apply {
            setTargetName("Preview")
        }.build()
        val cameraSelector: CameraSelector = CameraSelector.Builder().apply {
            requireLensFacing(CameraSelector.LENS_FACING_BACK) // Back camera only
        }.build()

        val imageAnalysis = ImageAnalysis.Builder().apply {
            // Only the newest frame is kept, so frames that arrive while a scan is still in
            // progress are dropped instead of queued.
            setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        }.build()
        imageAnalysis.setAnalyzer(executor, ParksPassImageAnalyzer { barcodeValue, barcodeBitmap ->
            Log.i(ScanBarcodeDialog::class.java.simpleName, "Successfully scanned a barcode")
            scannedBarcode = barcodeValue
            // Update the UI
            imageFocus.clearAnimation()
            imageFocus.imageTintList = null
            imageFocus.setImageBitmap(barcodeBitmap)
            previewView.visibility = View.INVISIBLE
            animateFlash()
            (dialog as? AlertDialog)?.setTitle("\u2705 Scan Success") // Green checkmark emoji
            textPassNumber.visibility = View.VISIBLE
            textPassNumber.text = "Pass: #${barcodeValue}"
            textMessage.text = "Please click continue to add this pass."
            positiveButton.isEnabled = true

            // Unbinding stops the preview and analysis, so the still image stays on screen and no
            // further matches arrive.
            pProcessCameraProvider.unbindAll()
        })

        // Bound to this fragment as lifecycle owner, so CameraX releases the camera when the
        // fragment is destroyed.
        val camera = pProcessCameraProvider.bindToLifecycle(
            this, //LifecycleOwner
            cameraSelector,
            preview,
            imageAnalysis
        )
        // The preview output attaches to the view only after binding has produced the Camera used
        // for tap-to-focus.
        preview.setSurfaceProvider(previewView.surfaceProvider)
        enableTapToFocus(camera, cameraSelector)
    }
    /**
     * Shows the flash overlay, fades it out, and hides it in onAnimationEnd so it doesn't block
     * the captured image.
     */
    private fun animateFlash() {
        val flashAnim = AnimationUtils.loadAnimation(
            context,
            R.anim.fade_away
        )
        flashAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                // Do nothing
            }

            override fun onAnimationEnd(p0: Animation?) {
                imageFlash.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(p0: Animation?) {
                // Do nothing
            }
        })
        imageFlash.visibility = View.VISIBLE
        imageFlash.startAnimation(flashAnim)
    }

    private fun enableTapToFocus(camera:Camera, cameraSelector:CameraSelector) {
        // Consumes every touch event but acts only on ACTION_UP, so a tap focuses once, when the
        // finger lifts.
        previewView.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (motionEvent.action != MotionEvent.ACTION_UP) {
                return@OnTouchListener true
            }
            val width = previewView.measuredWidth.toFloat()
            val height = previewView.measuredHeight.toFloat()
            Log.i(ScanBarcodeDialog::class.java.simpleName, "Focusing the camera")
            addTapToFocusImage(motionEvent.x.toInt(),motionEvent.y.toInt())
            // Maps view coordinates within the measured preview size to a sensor metering point,
            // taking the display rotation into account.
            val factory = DisplayOrientedMeteringPointFactory(
                previewView.display,
                camera.cameraInfo, width, height)
            val autoFocusPoint = factory.createPoint(motionEvent.x, motionEvent.y)
            camera.cameraControl.startFocusAndMetering(
                FocusMeteringAction.Builder(autoFocusPoint)
                    .setAutoCancelDuration(5, TimeUnit.SECONDS).build())
            true
        })
    }

    /**
     * Centres the indicator on the tap: with a 120px indicator (40dp at density 3), a tap at (300,
     * 200) gives margins of 240 and 140.
     */
    private fun addTapToFocusImage(x: Int, y: Int){
        // Remove the previous focus indicator
        if(imageTapToFocus.parent != null){
            // A view can have only one parent, so it must be detached before addView puts it at
            // the new spot.
            imageTapToFocus.setAnimation(null)
            val parentLayout = imageTapToFocus.parent as ViewGroup
            parentLayout.removeView(imageTapToFocus)
        }
        val layoutParam = imageTapToFocus.layoutParams as FrameLayout.LayoutParams
        layoutParam.leftMargin = x - layoutParam.width/2
        layoutParam.topMargin = y - layoutParam.height/2
        imageTapToFocus.layoutParams = layoutParam
        // PreviewView is a FrameLayout, which is why FrameLayout.LayoutParams margins place the
        // indicator.
        previewView.addView(imageTapToFocus) //Add the view to the parent
        imageTapToFocus.startAnimation(tapToFocusAnim)
    }


    /**
     * Runs ML Kit QR scanning on each camera frame and passes the first valid value, with an
     * upright still of the frame, to successListener.
     */
    class ParksPassImageAnalyzer(
        private val successListener: ((barcodeValue: String, barcodeImage: Bitmap) -> Unit)
    ): ImageAnalysis.Analyzer {
        @SuppressLint("UnsafeOptInUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            val mediaImage = imageProxy.image
            // Frames without a media image are closed at once so CameraX can deliver the next one.
            if (mediaImage == null) {
                imageProxy.close()
                return
            }
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_QR_CODE)
                .build()

            // A new scanner client is made for each frame and closed in the complete listener
            // after success or failure.
            val scanner = BarcodeScanning.getClient(options)
            val image = InputImage.fromMediaImage(
                mediaImage,
                imageProxy.imageInfo.rotationDegrees)

            // The frame stays open until a listener closes it, so with keep-only-latest no new
            // frame is analyzed until this scan finishes.
            scanner.process(image).addOnSuccessListener { barcodes ->
                barcodes.forEach { barcode ->
                    if(isValidCode(barcode.rawValue)){
                        Log.i(ParksPassImageAnalyzer::class.java.simpleName, "Successfully scanned a TEXT barcode, value = ${barcode.rawValue}")
                        val barcodeBitmap = mediaImage.toBitmap()
                        val rotatedImage = rotate(barcodeBitmap, imageProxy.imageInfo.rotationDegrees.toFloat())
                        // rawValue is non-null here because isValidCode returns false for null.
                        successListener.invoke(barcode.rawValue!!, rotatedImage)
                        imageProxy.close()
                        // Stops at the first valid code, so only one result is reported even if a
                        // frame holds several QR codes.
                        return@addOnSuccessListener
                    }
                }
                // No valid code in this frame; closing it lets analysis continue with the next
                // frame.
                imageProxy.close()
            }.addOnFailureListener { exception ->
                Log.i(ParksPassImageAnalyzer::class.java.simpleName, "Barcode scan task failed, exception = $exception")
                imageProxy.close()
            }.addOnCompleteListener { scanner.close() }
        }

        /**
         * Copies the Y, V and U planes one after another into an NV21 array, encodes it as JPEG
         * through YuvImage, and decodes the bytes back into a Bitmap.
         */
        private fun Image.toBitmap(): Bitmap {
            val yBuffer = planes[0].buffer // Y
            val uBuffer = planes[1].buffer // U
            val vBuffer = planes[2].buffer // V

            val ySize = yBuffer.remaining()
            val uSize = uBuffer.remaining()
            val vSize = vBuffer.remaining()

            val nv21 = ByteArray(ySize + uSize + vSize)

            // NV21 order: Y, then V, then U
            yBuffer.get(nv21, 0, ySize)
            vBuffer.get(nv21, ySize, vSize)
            uBuffer.get(nv21, ySize + vSize, uSize)

            val yuvImage = YuvImage(nv21, ImageFormat.NV21, this.width, this.height, null)
            val out = ByteArrayOutputStream()
            // Quality 50 keeps the JPEG small; the result is only shown as a preview still.
            yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 50, out)
            val imageBytes = out.toByteArray()
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        }

        /**
         * Rotates by the frame's rotationDegrees so the still matches the screen; 90 turns a
         * 640x480 frame into a 480x640 bitmap.
         */
        private fun rotate(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }

        companion object {
            /**
             * Accepts only strings of exactly six ASCII digits: "123456" passes, while "12345",
             * "1234567", "A23456" and null all fail.
             */
            fun isValidCode(pCode:String?): Boolean {
                if (pCode == null) return false
                val regex = """^\d{6}$""" // Exactly six digits
                val validCodePattern = Regex(regex)
                return pCode.matches(validCodePattern)
            }
        }
    }
}
