package com.jalvonia.android.phone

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
import com.jalvonia.android.phone.PhoneTestSupport.waitUntil
import com.jalvonia.android.presentation.tabs.account.AccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings tab -> account: it shows the user's id and plan. */
@RunWith(RobolectricTestRunner::class)
class PhoneAccountTest {

    @Test
    fun theAccountShowsItsIdAndPlan() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.accountRow).performClick()
        idle()
        assertTrue(shown(main) is AccountFragment)
        val account = AccountRepository.getInstance().currentAccount!!
        assertTrue("${account.email} is a new user's anonymous account", account.isAnonymous())
        val id = if (account.isAnonymous()) account.getLogin() else account.email
        assertTrue(waitUntil { main.findViewById<TextView>(R.id.userIdTextView).text.toString() == id })

        val plan = AuthenticationRepository.getInstance().authentication!!.getLocalisePlanName(main)
        assertEquals(plan, main.findViewById<TextView>(R.id.nameCurrentPlanTextView).text.toString())
    }
}
