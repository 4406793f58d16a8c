package com.jalvonia.android.util.logging

import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.helpsupport.HelpSupportActivity
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** From the app's start: help and support sends the app's logs, zipped, to the backend. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsSendLogsTest {

    @Test
    fun sendingLogsFromHelpUploadsTheZippedAppLogs() {
        AppStart.online()
        val backend = TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        main.findViewById<View>(R.id.navigation_settings).performClick()
        AppStart.waitFor { main.findViewById<View>(R.id.helpRow) != null }
        val help = AppStart.click(main, R.id.helpRow)
        assertTrue(help is HelpSupportActivity)

        // Contact support, send the logs through the app.
        help!!.findViewById<View>(R.id.tvSendLogs).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.sendApp).performClick()
        dialog.findViewById<View>(R.id.btnSend).performClick()

        val sent = help.getString(R.string.label_logs_sent)
        assertTrue(AppStart.waitFor { ShadowToast.getTextOfLatestToast() == sent })
        val uploaded = synchronized(backend.state) { backend.state.logs.toList() }
        assertEquals(1, uploaded.size)
        ZipFile(uploaded.single()).use { zip ->
            val logs = zip.entries().toList().joinToString("\n") { zip.getInputStream(it).bufferedReader().readText() }
            // What the app logged on its way here (the splash's version line) is in the upload.
            assertTrue(logs.contains("SplashActivity: APP_VERSION"))
        }
    }
}
