/*
 * Turns a string into a 256 by 256 black-and-white QR code bitmap, or returns null when ZXing
 * cannot encode it. The text is encoded as UTF-8 at the highest error-correction level. Each
 * module of the resulting bit matrix is copied row by row into an ARGB pixel array, which is then
 * written to the bitmap in one call.
 */
package gov.ny.its.nysparks.utilities

import android.graphics.Bitmap
import android.util.Log

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class QRCodeHelper {
    companion object {
        fun textToImageEncode(value: String): Bitmap? {
            val bitMatrix: BitMatrix
            try {
                bitMatrix = QRCodeWriter().encode(
                        value,
                        BarcodeFormat.QR_CODE,
                        256, 256,
                        mapOf(EncodeHintType.CHARACTER_SET to "UTF-8",
                                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
                )
            } catch (e: WriterException) {
                // An encoding failure, such as text that does not fit in a code, is logged at info
                // level and turned into null, so callers must check the result.
                val msg = "Error encoding QR code, WriterException=$e"
                Log.i(Companion::class.java.simpleName, msg)
                return null
            }

            // The size is read from the matrix rather than assumed to be 256, because the writer's
            // output may differ from the requested size.
            val bmpWidth = bitMatrix.width
            val bmpHeight = bitMatrix.height
            val pixels = IntArray(bmpWidth * bmpHeight)
            for (y in 0 until bmpHeight) {
                // Pixel (x, y) goes to index y * width + x, so (3, 2) in a 256-wide image lands at
                // 515.
                val offset = y * bmpWidth
                for (x in 0 until bmpWidth) {
                    // Set modules become opaque black (0xFF000000) and clear ones opaque white
                    // (0xFFFFFFFF).
                    pixels[offset + x] = if (bitMatrix.get(x, y)) -0x1000000 else -0x1
                }
            }
            val bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight)
            return bitmap
        }

    }
}
