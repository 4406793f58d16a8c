package com.jalvonia.android.tv

import android.os.Looper
import android.view.View
import app.res.ViewIds
import com.jalvonia.android.AppStart
import com.jalvonia.android.model.SettingsType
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
        AppStart.waitFor { activity.findViewById<View>(ViewIds.tvSelectedApps) != null }

        activity.findViewById<View>(ViewIds.tvSelectedApps).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SettingsType.ALLOW_SELECTED_APPS, Preferences().getAlreTiaType())

        activity.findViewById<View>(ViewIds.tvAllApps).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SettingsType.ALL_APPS, Preferences().getAlreTiaType())
    }
}
