package com.jalvonia.android.phone

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.materialswitch.MaterialSwitch
import com.jalvonia.android.R
import com.jalvonia.android.presentation.tabs.settings.NetworkSettingsFragment
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.isBririRaEnabled
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The network settings' split-tunnelling switch is saved and shows the saved value when the screen opens again. */
@RunWith(RobolectricTestRunner::class)
class PhoneNetworkSettingsTest {

    private fun open(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NetworkSettingsFragment())
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun splitTunnellingSwitchIsSavedAndReadBack() {
        assertFalse(Preferences().isBririRaEnabled())

        open().findViewById<MaterialSwitch>(R.id.msSwitchRow).performClick()
        assertTrue(Preferences().isBririRaEnabled())

        assertTrue(open().findViewById<MaterialSwitch>(R.id.msSwitchRow).isChecked)
    }
}
