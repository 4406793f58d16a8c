/*
 * Reaches the settings fragment through the shared helpers toTvMain and openMenu, taps the
 * Shadowsocks row and reads the stored flag back through a new Preferences object.
 */
package com.jalvonia.android.tv

import android.os.Looper
import android.view.View
import com.google.android.material.materialswitch.MaterialSwitch
import com.jalvonia.android.R
import com.jalvonia.android.presentation.tv.main.settings.SettingsTVFragment
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** TV settings, from the app's start: with no tunnel up, turning on Shadowsocks obfuscation is applied, shown and stored. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvSettingsTest {

    @Test
    fun shadowObfuscationChosenInTheSettingsIsStored() {
        val main = toTvMain()
        assertTrue(main.openMenu(R.id.tvSettingsMenuTitle) is SettingsTVFragment)
        // The baseline must be off, so that the later true can only come from the tap.
        assertFalse(Preferences().isShadowObfuscationEnabled())

        main.findViewById<View>(R.id.clObfuscationShadow).performClick()
        // Idling lets the click's posted work run before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Preferences().isShadowObfuscationEnabled())
        // The switch is found through the activity, which reaches the views of the fragment it
        // shows.
        assertTrue(main.findViewById<MaterialSwitch>(R.id.msObfuscationShadow).isChecked)
    }
}
