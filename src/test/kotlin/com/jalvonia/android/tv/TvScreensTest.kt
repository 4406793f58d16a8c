package com.jalvonia.android.tv

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.res.ViewIds
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.presentation.tv.contact.ContactTVActivity
import com.jalvonia.android.presentation.tv.tunneling.BririRaActivityTV
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV screens, started as the TV variant (the television qualifier sets isTvScreen). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvScreensTest {

    @Test
    fun splitTunnelModeChosenOnTheTvScreenIsStored() {
        val activity = Robolectric.buildActivity(BririRaActivityTV::class.java).setup().get()
        // The app list loads off the main thread: wait until the list shows its header.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.findViewById<View>(ViewIds.tvSelectedApps) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        activity.findViewById<View>(ViewIds.tvSelectedApps).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SettingsType.ALLOW_SELECTED_APPS, Preferences().getAlreTiaType())

        activity.findViewById<View>(ViewIds.tvAllApps).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SettingsType.ALL_APPS, Preferences().getAlreTiaType())
    }

    @Test
    fun contactScreenShowsTheContactAddressAsAQrCode() {
        val activity = Robolectric.buildActivity(ContactTVActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val bitmap = (activity.findViewById<ImageView>(ViewIds.ivQrCode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        assertEquals("https://vpn-provider.example/contact", text)
    }
}
