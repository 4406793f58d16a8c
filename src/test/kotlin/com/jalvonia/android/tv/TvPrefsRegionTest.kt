/*
 * Drives the real app in Robolectric as a TV: AppStart.online and the shared helper toTvMain bring
 * a new user to the main screen, clicks followed by main-looper idling step through the region
 * dialog, and AppStart.follow picks up each activity the restart launches. The stored region is
 * read back through a new Preferences object at each step.
 */
package com.jalvonia.android.tv

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.model.RegionType
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * TV preferences, from the app's start through the settings: the region chosen there is stored, the restart prompt
 * restarts the app through the splash to the TV main screen, and the preferences opened there show that region.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvPrefsRegionTest {

    @Test
    fun aChosenRegionIsStoredAndShownAfterTheRestart() {
        // Set before the launch, so the first start and the later restart both run under it.
        AppStart.online()
        val main = toTvMain()
        main.openMenu(R.id.tvSettingsMenuTitle)
        val preferences = AppStart.click(main, R.id.tvPreferences)!!

        preferences.findViewById<View>(R.id.clRegionContainer).performClick()
        // Idling lets the click's posted work open the region dialog before getLatestDialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.chinaRegion).performClick()
        // Runs the choice's work so the stored region can be read straight after.
        shadowOf(Looper.getMainLooper()).idle()
        // Checked before the restart, so storing does not depend on it.
        assertEquals(RegionType.CHINA, Preferences().getRegionType())

        // getLatestDialog again: after the region click, the newest dialog is the one holding
        // btnRestartApp.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRestartApp).performClick()
        val splash = AppStart.follow(preferences)
        assertEquals(SplashActivity::class.java, splash?.javaClass)
        // The cast fails the test if the splash forwards anywhere but MainActivityTV.
        val restarted = AppStart.follow(splash!!) as MainActivityTV
        restarted.openMenu(R.id.tvSettingsMenuTitle)
        // Preferences are reopened on the restarted instance, so the label comes from the stored
        // region, not from earlier view state.
        val shown = AppStart.click(restarted, R.id.tvPreferences)!!.findViewById<TextView>(R.id.tvSelectedRegion)
        assertEquals(restarted.getString(R.string.label_region_china), shown.text.toString())
    }
}
