/*
 * Opens the account screen from the settings tab and compares the id and plan it shows with the
 * values held by AccountRepository and AuthenticationRepository. After a copy, it reads the id
 * back from the system clipboard.
 */
package com.jalvonia.android.phone

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import app.account.repository.AccountRepository
import app.auth.AuthenticationRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.shown
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.presentation.tabs.account.AccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings tab -> account: it shows the user's id and plan, and its copy button puts the id on the clipboard. */
@RunWith(RobolectricTestRunner::class)
class PhoneAccountTest {

    @Test
    fun theAccountShowsItsIdAndPlanAndCopiesTheId() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.accountRow).performClick()
        idle()
        assertTrue(shown(main) is AccountFragment)
        val account = AccountRepository.getInstance().currentAccount!!
        // The expected id depends on this: an anonymous account is shown by its login, any other
        // account by its e-mail.
        assertTrue("${account.email} is a new user's anonymous account", account.isAnonymous())
        val id = if (account.isAnonymous()) account.getLogin() else account.email
        // The text is filled asynchronously, so waitFor polls until it equals the expected id.
        assertTrue(waitFor { main.findViewById<TextView>(R.id.userIdTextView).text.toString() == id })

        // The expected plan name is localised with main as context, the same text the screen
        // should show.
        val plan = AuthenticationRepository.getInstance().authentication!!.getLocalisePlanName(main)
        assertEquals(plan, main.findViewById<TextView>(R.id.nameCurrentPlanTextView).text.toString())

        main.findViewById<View>(R.id.btnCopy).performClick()
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        // Only the first item of the primary clip is compared.
        assertTrue(waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == id })
    }
}
