package com.jalvonia.android.phone

import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.online
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.phone.PhoneTestSupport.waitUntil
import com.jalvonia.android.presentation.helpsupport.HelpSupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings tab -> help and support -> contact: sending the logs in the app uploads them and says so. */
@RunWith(RobolectricTestRunner::class)
class PhoneHelpSupportTest {

    @Test
    fun sendingTheLogsUploadsThem() {
        val backend = TestJalvoNiaApp.startBackend()
        online()
        val main = AppStart.toMain()
        tab(main, R.id.navigation_settings)
        val help = AppStart.click(main, R.id.helpRow)
        assertTrue(help is HelpSupportActivity)

        help!!.findViewById<View>(R.id.tvSendLogs).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.sendApp).performClick()
        dialog.findViewById<View>(R.id.btnSend).performClick()

        waitUntil(20) { ShadowToast.getTextOfLatestToast() == help.getString(R.string.label_logs_sent) }
        assertEquals(help.getString(R.string.label_logs_sent), ShadowToast.getTextOfLatestToast())
        assertEquals(1, backend.state.logs.size)
    }
}
