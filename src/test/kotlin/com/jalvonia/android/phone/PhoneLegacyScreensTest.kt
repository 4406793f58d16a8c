package com.jalvonia.android.phone

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.AboutActivity
import com.jalvonia.android.activity.ConnectionErrorActivity
import com.jalvonia.android.phone.PhoneTestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The legacy about and connection-error screens, which nothing in the app starts, are registered
 * and open for a user past the start: about's privacy row opens the privacy page, and the error
 * screen's OK closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLegacyScreensTest {

    @Test
    fun theLegacyScreensAreRegisteredAndWork() {
        TestJalvoNiaApp.startBackend()
        AppStart.toMain()
        val app = RuntimeEnvironment.getApplication()
        val about = Intent(app, AboutActivity::class.java)
        val error = Intent(app, ConnectionErrorActivity::class.java)
        assertNotNull(app.packageManager.resolveActivity(about, 0))
        assertNotNull(app.packageManager.resolveActivity(error, 0))

        val aboutScreen = AppStart.open(about)
        aboutScreen.findViewById<View>(R.id.about_privacy_group).performClick()
        val page = shadowOf(aboutScreen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.endsWith("privacy"))

        val errorScreen = AppStart.open(error)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(errorScreen.isFinishing)
    }
}

/**
 * About opens on a new install, before any sign-in stored an account, and its contact row still writes to support
 * (a class of its own: the start of the test above leaves its account cached in the app's Database for the JVM).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLegacyScreensAboutTest {

    @Test
    fun aboutOpensOnANewInstallWithNoStoredAccount() {
        val about = AppStart.open(Intent(RuntimeEnvironment.getApplication(), AboutActivity::class.java))
        about.findViewById<View>(R.id.about_contact_group).performClick()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(about).nextStartedActivity.action)
    }
}
