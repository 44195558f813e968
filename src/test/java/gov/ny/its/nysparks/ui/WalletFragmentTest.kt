/*
 * Opens the wallet tab and feeds it pass numbers as scan results, then checks the status each row
 * shows, the panel that expands to add a pass, the image picker path and the QR screen. Results go
 * straight into the fragment's onActivityResult, so no camera or dialog runs, and rows waits until
 * every expected row has a non-empty status before returning them. The class renders with native
 * graphics, so the QR bitmap holds real pixels that ZXing can decode back to the pass number.
 */
package gov.ny.its.nysparks.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.ui.wallet.ScanBarcodeDialog
import gov.ny.its.nysparks.ui.wallet.WalletFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Passes reach the wallet as the scan dialog's result and are verified against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletFragmentTest {

    /**
     * The wallet on screen is the nav host's primary navigation fragment, reached through its
     * child fragment manager once the tab switch has run.
     */
    private fun openWallet(): Pair<MainActivity, WalletFragment> {
        val activity = launchMain()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_wallet
        idle()
        val wallet = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as WalletFragment
        return activity to wallet
    }

    /** Delivers [value] the way ScanBarcodeDialog's Continue button does. */
    private fun WalletFragment.scanned(value: String) =
        onActivityResult(2000, Activity.RESULT_OK, Intent().putExtra(ScanBarcodeDialog.BARCODE_VALUE, value))

    /** Pass number to status text, once every row has its status. */
    private fun rows(activity: MainActivity, count: Int): Map<String, String> = waitFor {
        // Rows are keyed by pass number, so duplicate numbers would collapse into one entry and
        // never reach count; takeIf yields null until all rows and their statuses are there.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.text_passid).text.toString() to it.findViewById<TextView>(R.id.textStatus).text.toString() }
            .takeIf { it.size == count && it.values.none(String::isEmpty) }
    }

    @Test
    fun passesShowValidInvalidOrExpiredFromTheApi() {
        val (activity, wallet) = openWallet()
        // Three scans in a row; each must end up as its own row with the status the API gives it.
        listOf("EP-2031-4471", "EP-2023-1187", "LL-0042-9310").forEach { wallet.scanned(it) }
        assertEquals(
            mapOf("EP-2031-4471" to "Valid", "EP-2023-1187" to "Expired", "LL-0042-9310" to "Invalid"),
            rows(activity, 3)
        )
        val panel = activity.findViewById<View>(R.id.layoutAddPass)
        // The add-pass panel starts collapsed at zero height.
        assertEquals(0, panel.height)
        activity.findViewById<View>(R.id.row_addpass).performClick()
        // Advancing the main looper by a second lets the panel's expansion run before its height
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(panel.height > 0)
    }

    @Test
    fun onlySixDigitScannedValuesReachTheWallet() {
        // Camera frames and their decoding need a phone; from the decoded value on, the dialog's
        // analyzer accepts only what isValidCode does and hands it on as the dialog's result.
        val (activity, wallet) = openWallet()
        // Only the first value is exactly six digits; the others are too short, too long or hold a
        // dash, so only one row may appear.
        listOf("482913", "48291", "4829135", "48-913").filter { ScanBarcodeDialog.ParksPassImageAnalyzer.isValidCode(it) }
            .forEach { wallet.scanned(it) }
        assertEquals(mapOf("482913" to "Valid"), rows(activity, 1))
    }

    @Test
    fun uploadRowPicksAnImageAndSaysWhyNoPassWasAdded() {
        val (activity, _) = openWallet()
        // Granted beforehand, so the click is expected to start the picker directly.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.rowUpload).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK to "image/*", pick.intent.action to pick.intent.type)
        // On-device decoding needs a phone: here ML Kit's decoder fails, and the user is told so.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File("pass.png"))))
        assertEquals("Failed to detect QR code", waitFor { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun theQrScreenShowsThePassNumberAtFullBrightness() {
        val (activity, wallet) = openWallet()
        wallet.scanned("482913")
        rows(activity, 1)
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<ImageView>(R.id.image_pass).performClick()
        // Yields null until the QR screen's image view holds a bitmap drawable.
        val bitmap = waitFor { (activity.findViewById<ImageView>(R.id.imageQRCode)?.drawable as BitmapDrawable?)?.bitmap }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // Decoding the shown bitmap with ZXing proves that the code encodes the pass number
        // itself.
        assertEquals("482913", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
        // 1.0 is full window brightness, compared exactly.
        assertEquals(1.0f, activity.window.attributes.screenBrightness, 0f)
    }
}
