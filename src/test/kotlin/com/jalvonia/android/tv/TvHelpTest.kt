/*
 * Builds the TV help activity in a television configuration and runs the main looper's queued
 * work. It then checks that the QR image view carries the help centre address.
 */
package com.jalvonia.android.tv

import android.os.Looper
import app.res.ViewIds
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
        // Queued main-thread tasks run before the check, so work posted after setup can fill the
        // QR view first.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://jalvonia.com/help-center", qrText(activity, ViewIds.ivQrCode))
    }
}
