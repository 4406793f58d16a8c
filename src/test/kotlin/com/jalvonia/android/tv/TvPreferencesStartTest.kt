/*
 * Opens TV preferences through the main screen's settings menu and turns debug logs on by clicking
 * their row, checking the shared AppStore flag. It then sends the logs through the confirmation
 * dialog. Success shows in the test backend's stored logs and in the toast text.
 */
package com.jalvonia.android.tv

import android.os.Looper
import android.view.View
import app.res.AppStore
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.preferences.PreferencesActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** TV preferences, from the app's start through the settings: log collection turned on is stored, and the logs, once confirmed, reach the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvPreferencesStartTest {

    @Test
    fun logCollectionTurnedOnIsStoredAndTheLogsAreSent() {
        AppStart.online()
        val main = toTvMain()
        main.openMenu(R.id.tvSettingsMenuTitle)
        val preferences = AppStart.click(main, R.id.tvPreferences)
        assertEquals(PreferencesActivityTV::class.java, preferences?.javaClass)
        // Debug logs start off, so the later true reading comes from the click.
        assertFalse(AppStore.getInstance().isDebugLogs)

        preferences!!.findViewById<View>(R.id.clDebugMode).performClick()
        // Idling the main looper runs the work the click posted before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppStore.getInstance().isDebugLogs)

        preferences.findViewById<View>(R.id.clDebugModeSend).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSend).performClick()
        // The backend's logs and the toast arrive after the click returns, so both are waited for
        // rather than read once.
        assertTrue(AppStart.waitFor { TestJalvoNiaApp.backend.state.logs.isNotEmpty() })
        assertTrue(AppStart.waitFor { ShadowToast.getTextOfLatestToast() == preferences.getString(R.string.label_logs_sent) })
    }
}
