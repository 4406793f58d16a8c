/*
 * Gathers two screen helpers in one object; each passes its arguments unchanged to UrlOpener or
 * QrCodeUtil and returns their result.
 */
package com.jalvonia.android.util

import android.content.Context
import android.graphics.Bitmap

/** Links and QR codes for the screens. */
object AppUtils {
    fun openUrl(context: Context, url: String) = UrlOpener.openUrl(context, url)

    fun generateQRCode(text: String, width: Int, height: Int, margin: Int): Bitmap? =
        QrCodeUtil.encodeAsBitmap(text, width, height, margin)
}
