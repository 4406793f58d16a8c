package com.jalvonia.android.phone

import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.phone.PhoneTestSupport.shown
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.presentation.bririra.AlreTiaFragment
import com.jalvonia.android.presentation.tabs.home.HomeFragment
import com.jalvonia.android.presentation.tabs.pricing.PricingFragment
import com.jalvonia.android.presentation.tabs.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main screen opens on the home tab (a free user's, with the upgrade row); each tab of the bottom bar
 * shows its screen and is marked. Settings shows no Telegram channel rows where the app names no channel.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneTabsTest {

    @Test
    fun theTabsSwitchScreens() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        assertTrue(main is MainActivity)
        assertTrue(shown(main) is HomeFragment)
        assertTrue(main.getString(R.string.label_upgrade_premium) in AppStart.texts(main.window.decorView))

        assertTrue(tab(main, R.id.navigation_split_tunnel) is AlreTiaFragment)
        assertTrue(tab(main, R.id.navigation_pricing) is PricingFragment)
        assertTrue(tab(main, R.id.navigation_settings) is SettingsFragment)
        assertTrue(main.findViewById<BottomNavigationView>(R.id.bnvNavigation).menu.findItem(R.id.navigation_settings).isChecked)
        assertFalse(main.getString(R.string.settings_row_copy) in AppStart.texts(main.window.decorView))
        assertTrue(tab(main, R.id.navigation_home) is HomeFragment)
    }
}
