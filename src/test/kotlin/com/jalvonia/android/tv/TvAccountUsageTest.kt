/*
 * Runs under the television qualifier: marks the device online, reaches the TV main screen as a
 * new user and opens the account menu. It waits for the user id field to show the current
 * account's login. It also waits for the usage line to equal account_usage built from zero used
 * and the backend's free quota. Finally it taps the user id row and waits for the clipboard's
 * first item to hold the login.
 */
package com.jalvonia.android.tv

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.util.formatFileSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * TV account, from the app's start as a new user: the account screen shows the user id, the free plan and the
 * backend's quota; tapping the user id copies it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvAccountUsageTest {

    @Test
    fun theAccountScreenShowsTheUserAndQuotaAndCopiesTheId() {
        AppStart.online()
        val main = toTvMain()
        // requireView fails the test at once if the opened menu fragment has no view.
        val screen = main.openMenu(R.id.tvAccountTitle).requireView()
        val login = AccountRepository.getInstance().currentAccount!!.getLogin()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // Both fields are polled, since they may not yet hold their final text when the fragment
        // appears.
        assertTrue(AppStart.waitFor { text(R.id.userIdTextView) == login })
        // Both sizes go through the app's own formatFileSize, so the expectation doesn't depend on
        // the units it chooses.
        val used = main.getString(R.string.account_usage, formatFileSize(0), formatFileSize(TestJalvoNiaApp.backend.state.freeQuota))
        assertTrue(text(R.id.usedTextView), AppStart.waitFor { text(R.id.usedTextView) == used })

        screen.findViewById<View>(R.id.clUserId).performClick()
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        // Until something is copied, primaryClip is null; the safe calls keep the condition false
        // instead of throwing.
        assertTrue(AppStart.waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == login })
    }
}
