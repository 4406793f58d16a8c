/*
 * Signs in a fresh account, confirms deletion in the alert, then picks a reason on the survey and
 * sends it. It checks the screen reached, that nothing else opens, and that both the backend and
 * the app have lost the account.
 */
package com.jalvonia.android.phone

import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.WelcomeActivity
import com.jalvonia.android.activity.survey.AccountSurveyActivity
import com.jalvonia.android.phone.PhoneTestSupport.alert
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.openAccount
import com.jalvonia.android.phone.PhoneTestSupport.rows
import com.jalvonia.android.phone.PhoneTestSupport.tap
import com.jalvonia.android.AppStart.toMainSignedIn
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A signed-in user's account -> "Delete account": after the confirmation the reason survey opens; choosing a reason
 * and "Send and delete" removes the account and opens the welcome screen, once.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDeleteAccountTest {

    @Test
    fun deletingWithAReasonRemovesTheAccount() {
        val backend = TestJalvoNiaApp.startBackend()
        val email = "leaving@mail.test"
        val main = toMainSignedIn(email)
        openAccount(main)
        tap(main.window.decorView, main.getString(R.string.delete_account))
        idle()
        // alert() gives the confirmation dialog; its action button is found by text in the
        // dialog's own window.
        tap(alert().window!!.decorView, main.getString(R.string.delete_account_action))
        val survey = AppStart.follow(main)
        assertTrue(survey is AccountSurveyActivity)

        // rows is called only for its effect on the survey list before a reason is tapped; its
        // return value is unused.
        rows(survey!!, R.id.rvSurvey)
        tap(survey.window.decorView, survey.getString(R.string.label_survey_do_not_need))
        idle()
        val welcome = tap(survey, survey.getString(R.string.label_survey_send_delete), Duration.ofSeconds(20))

        assertTrue(welcome is WelcomeActivity)
        // After a second of idling, no further activity may have been started from the survey, so
        // the welcome screen opened once.
        idle(1000)
        assertNull(shadowOf(survey).nextStartedActivity)
        assertNull(backend.state.find(email))
        assertNull(AccountRepository.getInstance().currentAccount)
    }
}
