package com.jalvonia.android.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/** QR codes as bitmaps: black modules on white. */
object QrCodeUtil {
    /** The QR code of [text] at [width] x [height] with a quiet zone of [margin] modules; null if it cannot be encoded. */
    fun encodeAsBitmap(text: String, width: Int, height: Int, margin: Int): Bitmap? {
        val matrix = try {
            MultiFormatWriter().encode(
                text, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to margin)
            )
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
