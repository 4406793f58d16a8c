/*
 * Sets the backend replacement's minimum app version above the app's own before anything launches.
 * It then checks three things. The splash shows ProtocolsSkipDialog as its update prompt and signs
 * nobody up. The prompt's update button starts a market intent for the app's package. The splash
 * finishes.
 */
package com.jalvonia.android.data

import android.content.Intent
import app.account.repository.AccountRepository
import app.dialog.ProtocolsSkipDialog
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the launcher: a backend that no longer supports the app's version gets the app's update prompt shown. */
@RunWith(RobolectricTestRunner::class)
class DataOutOfSupportFromStartTest {

    @Test
    fun anUnsupportedVersionShowsTheUpdatePromptWhichOpensTheStore() {
        // This must happen before open: the splash asks for the version rule during its start, so
        // a later change would not be seen.
        TestJalvoNiaApp.startBackend().state.minAppVersion = "99.0"
        val splash = AppStart.open(AppStart.launcherIntent()!!)

        assertTrue(AppStart.waitFor { ShadowDialog.getLatestDialog() is ProtocolsSkipDialog })
        // Still no current account, because the version check stops the start before the anonymous
        // sign-up.
        assertNull(AccountRepository.getInstance().currentAccount)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnUpdateApp).performClick()
        var store: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in store the first time
        // it is seen rather than read again.
        assertTrue(AppStart.waitFor { shadowOf(splash).nextStartedActivity?.also { store = it } != null })
        assertEquals("market://details?id=${splash.packageName}", store!!.dataString)
        assertTrue(splash.isFinishing)
    }
}
