/*
 * Goes from the main screen's settings tab to help and support, and chooses to send the logs by
 * e-mail in the dialog. It then inspects the chooser the help screen starts. The e-mail intent
 * wrapped in the chooser must attach a zip Uri under the app's file provider authority.
 */
package com.jalvonia.android.util.logging

import android.content.Intent
import android.net.Uri
import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.presentation.helpsupport.HelpSupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Help -> contact support by e-mail: the mail app is offered the log archive through the app's file provider. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEmailLogsTest {

    @Test
    fun sendingLogsByEmailAttachesTheZippedLogs() {
        val main = AppStart.toMain()
        main.findViewById<View>(R.id.navigation_settings).performClick()
        // The help row exists only once the settings tab's view is built, so the test waits for it
        // before clicking.
        AppStart.waitFor { main.findViewById<View>(R.id.helpRow) != null }
        val help = AppStart.click(main, R.id.helpRow) as HelpSupportActivity

        help.findViewById<View>(R.id.tvSendLogs).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // sendEmail picks the e-mail route and btnSend confirms it. The other route, sendApp,
        // uploads the logs to the backend instead.
        dialog.findViewById<View>(R.id.sendEmail).performClick()
        dialog.findViewById<View>(R.id.btnSend).performClick()

        // The chooser can be started after the click returns, so the test polls. It uses peek,
        // which leaves the intent queued for the next line to take.
        assertTrue(AppStart.waitFor { shadowOf(help).peekNextStartedActivity() != null })
        val chooser = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the mail intent in EXTRA_INTENT, and the mail intent carries the
        // attachment in EXTRA_STREAM.
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val attachment = email.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The authority must match the file provider, or the mail app could not open the
        // attachment.
        assertEquals("JalvoNia.Authorities", attachment.authority)
        assertTrue(attachment.toString(), attachment.lastPathSegment!!.endsWith(".zip"))
    }
}
