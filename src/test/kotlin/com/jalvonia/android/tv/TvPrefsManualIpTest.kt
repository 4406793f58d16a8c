package com.jalvonia.android.tv

import android.os.Looper
import android.widget.EditText
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.presentation.tv.preferences.PreferencesActivityTV
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * TV preferences' manual API address, from the app's start through the settings: leaving the screen with back submits
 * the typed address; one that is not an IP address keeps the user there with the app's message, an IP address is
 * stored and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvPrefsManualIpTest {

    @Test
    fun backStoresAnIpAddressAndRefusesAnythingElse() {
        val main = toTvMain()
        main.openMenu(R.id.tvSettingsMenuTitle)
        val preferences = AppStart.click(main, R.id.tvPreferences) as PreferencesActivityTV
        val field = preferences.findViewById<EditText>(R.id.etDns)

        field.setText("not an address")
        preferences.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(preferences.isFinishing)
        assertEquals(preferences.getString(R.string.invalid_address_entered), ShadowToast.getTextOfLatestToast())

        field.setText("127.0.0.1")
        preferences.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStart.waitFor { preferences.isFinishing })
        assertEquals("127.0.0.1", Preferences().getManualApiServerAddressString())
    }
}
