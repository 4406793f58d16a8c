package com.jalvonia.android.phone

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.WelcomeActivity
import com.jalvonia.android.activity.survey.AccountSurveyActivity
import com.jalvonia.android.phone.PhoneTestSupport.alert
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.rows
import com.jalvonia.android.phone.PhoneTestSupport.tapRow
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.AppStart.toMainSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in user's account -> delete: after the confirmation the reason survey opens; deleting there removes the account and opens the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class PhoneDeleteAccountTest {

    @Test
    fun deletingWithAReasonRemovesTheAccount() {
        val backend = TestJalvoNiaApp.startBackend()
        val email = "leaving@mail.test"
        val main = toMainSignedIn(email)
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.accountRow).performClick()
        idle()
        assertTrue(main.findViewById<View>(R.id.deleteAccountButton).isShown)
        main.findViewById<View>(R.id.deleteAccountButton).performClick()
        idle()
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val survey = AppStart.follow(main)
        assertTrue(survey is AccountSurveyActivity)

        tapRow(rows(survey!!, R.id.rvSurvey), 1)
        idle()
        val welcome = AppStart.click(survey, R.id.btnDelete, java.time.Duration.ofSeconds(20))

        assertTrue(welcome is WelcomeActivity)
        assertNull(backend.state.find(email))
        assertNull(AccountRepository.getInstance().currentAccount)
    }
}
