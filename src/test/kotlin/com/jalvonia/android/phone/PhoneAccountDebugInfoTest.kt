/*
 * Opens the account screen from settings, clears the intents queued so far, taps support, and
 * inspects the chooser intent and the e-mail intent inside it.
 */
package com.jalvonia.android.phone

import android.content.Intent
import android.net.Uri
import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account -> help and support: the mail app is offered the user's id and the log archive. */
@RunWith(RobolectricTestRunner::class)
class PhoneAccountDebugInfoTest {

    @Test
    fun helpAndSupportEmailsTheLogs() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.accountRow).performClick()
        idle()
        // Draining the queue leaves only what the support tap starts, so the chooser read below
        // cannot be an older intent.
        while (shadowOf(main).nextStartedActivity != null) Unit

        main.findViewById<View>(R.id.clSupport).performClick()

        // peekNextStartedActivity waits without consuming; the following nextStartedActivity then
        // takes that same intent.
        assertTrue(waitFor { shadowOf(main).peekNextStartedActivity() != null })
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val login = app.account.repository.AccountRepository.getInstance().currentAccount!!.getLogin()
        assertEquals("Android app - $login", email.getStringExtra(Intent.EXTRA_SUBJECT))
        val attachment = email.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The attachment must be a content URI under the app's authority whose last segment is a
        // .zip archive.
        assertEquals("JalvoNia.Authorities", attachment.authority)
        assertTrue(attachment.toString(), attachment.lastPathSegment!!.endsWith(".zip"))
    }
}
