package com.jalvonia.android.tv

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import app.res.ViewIds
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jalvonia.android.presentation.tv.help.HelpTVActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV help screen shows the help centre's address as a QR code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvHelpTest {

    @Test
    fun helpScreenShowsTheHelpCentreAsAQrCode() {
        val activity = Robolectric.buildActivity(HelpTVActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val bitmap = (activity.findViewById<ImageView>(ViewIds.ivQrCode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("https://jalvonia.com/help-center", text)
    }
}
