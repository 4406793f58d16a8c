package com.jalvonia.android.phone

import android.view.View
import android.widget.TextView
import com.jalvonia.android.AppStart
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.setOfflineMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Location picker in offline mode (the app's own state when the backend failed on an online device): the user taps the
 * warning and Update; the spinner ends once the account is checked again, the warning goes and the stored locations stay.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLocationOfflineTest {

    @Test
    fun updatingFromTheOfflineWarningEndsItsSpinner() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        Preferences().setOfflineMode(true)
        val picker = AppStart.click(main, R.id.clLocation)!!
        val warning = picker.findViewById<View>(R.id.ivOfflineModeWarning)
        assertTrue(warning.isShown)

        warning.performClick()
        val update = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnUpdate)
        assertEquals("Update", update.text.toString())
        update.performClick()
        val spinner = picker.findViewById<View>(R.id.progressBar)
        assertTrue(spinner.isShown)
        assertTrue(waitFor { !spinner.isShown && !warning.isShown })
        assertTrue("Frankfurt" in AppStart.texts(PhoneTestSupport.rows(picker, R.id.serversRecyclerView)))
    }
}
