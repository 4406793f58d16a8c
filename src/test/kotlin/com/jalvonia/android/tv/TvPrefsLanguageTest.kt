/*
 * Opens TV preferences from the main screen's settings and picks German in the language dialog. It
 * then recreates the preferences activity and finds the new resumed instance through the lifecycle
 * monitor. The stored language code must be "de", and the recreated screen must show German's
 * label in its selected-language field.
 */
package com.jalvonia.android.tv

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.model.Languages
import com.jalvonia.android.presentation.tv.preferences.PreferencesActivityTV
import com.jalvonia.android.util.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * TV preferences, from the app's start through the settings: the language chosen there becomes the app's language,
 * and the preferences screen that the system recreates for it shows that language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvPrefsLanguageTest {

    @Test
    fun aChosenLanguageIsAppliedAndShownAfterTheRestart() {
        AppStart.online()
        val main = toTvMain()
        main.openMenu(R.id.tvSettingsMenuTitle)
        val preferences = AppStart.click(main, R.id.tvPreferences) as PreferencesActivityTV

        preferences.findViewById<View>(R.id.clLanguageContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvLanguages)
        // The dialog's list is measured and laid out by hand in a 1000 by 1000 area so that view
        // holders exist. The German row is found by the Languages enum ordinal, which holds only
        // while the list follows the enum order.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(Languages.GERMAN.ordinal)!!.itemView.performClick()
        assertEquals("de", AppLogger.getLanguageCode(preferences))

        // The system applies a new app language by recreating the app's screens.
        preferences.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one resumed activity is a preferences screen, and
        // assertNotSame proves it is a new object rather than the old one.
        val restarted = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .single { it is PreferencesActivityTV }
        assertNotSame(preferences, restarted)
        // The expected label is read through the recreated activity's resources, so it is the
        // German label as the new screen resolves it.
        assertEquals(restarted.getString(R.string.label_lang_germany), restarted.findViewById<TextView>(R.id.tvSelectedLanguage).text.toString())
    }
}
