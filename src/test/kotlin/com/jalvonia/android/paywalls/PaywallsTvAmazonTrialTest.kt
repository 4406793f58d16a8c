package com.jalvonia.android.paywalls

import android.view.View
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.texts
import com.jalvonia.android.paywalls.PaywallsAppSupport.toast
import com.jalvonia.android.presentation.tv.trialamazon.TrialAmazonTvActivity
import com.jalvonia.android.tv.toTvWelcome
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A TV whose app buys through the Amazon store: a new user signs up and gets the Amazon trial screen with the
 * seven-day trial month and year plans the backend serves; starting the trial ends in the app's purchase error
 * (no store sells it here) and the account stays free.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class PaywallsTvAmazonTrialTest {

    @Test
    fun theAmazonTrialScreenShowsItsPlansAndStartingTheTrialEndsUnpaid() {
        Preferences().setRCGooglePlayStore(false)
        val trial = AppStart.click(toTvWelcome(), R.id.signUpButton, Duration.ofSeconds(20))!!
        assertEquals(TrialAmazonTvActivity::class.java, trial.javaClass)
        idleUntil(2)
        assertTrue(texts(trial).toString(), listOf("9.99", "59.88").all { p -> texts(trial).any { it.contains(p) } })

        trial.findViewById<View>(R.id.btnStartTrial).performClick()
        idleUntil(5) { toast() != null }
        assertEquals(trial.getString(R.string.error_purchase_failed), toast())
        assertEquals("free", TestJalvoNiaApp.backend.state.find(AccountRepository.getInstance().currentAccount!!.email)!!.planKey)
    }
}
