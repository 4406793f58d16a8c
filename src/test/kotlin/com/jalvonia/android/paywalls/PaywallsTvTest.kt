package com.jalvonia.android.paywalls

import android.view.View
import app.account.repository.AccountRepository
import app.auth.AuthenticationRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.texts
import com.jalvonia.android.paywalls.PaywallsAppSupport.toast
import com.jalvonia.android.presentation.tv.trial.TrialTvActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Started as a TV, a new user signs up and gets the trial screen with the two three-day trial plans
 * the backend serves. Picking the yearly plan and buying ends in the app's purchase error: no store
 * sells it here, and the account stays free.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class PaywallsTvTest {

    @Test
    fun onTheTrialScreenBuyingThePickedPlanEndsInThePurchaseErrorAndTheAccountStaysFree() {
        TestJalvoNiaApp.startBackend()
        val intro = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!))!!
        val welcome = (1..3).firstNotNullOfOrNull { AppStart.click(intro, R.id.btnNext, Duration.ofMillis(300)) }!!
        val trial = AppStart.click(welcome, R.id.signUpButton, Duration.ofSeconds(20))!!
        assertEquals(TrialTvActivity::class.java, trial.javaClass)
        idleUntil(2)
        assertTrue(texts(trial).toString(), listOf("9.99", "59.88").all { p -> texts(trial).any { it.contains(p) } })

        trial.findViewById<View>(R.id.layoutYearly).performClick()
        idleUntil(1)
        assertEquals(View.VISIBLE, trial.findViewById<View>(R.id.vBackgroundYearly).visibility)
        trial.findViewById<View>(R.id.btnPurchase).performClick()
        idleUntil(5) { toast() != null }

        assertEquals(trial.getString(R.string.error_purchase_failed), toast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(AuthenticationRepository.getInstance().authentication!!.isPro())
        assertEquals("free", TestJalvoNiaApp.backend.state.find(AccountRepository.getInstance().currentAccount!!.email)!!.planKey)
    }
}
