package com.jalvonia.android.paywalls

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * A paid account logs in from the launcher and connects from home: none of the free users' connect
 * upsell popups opens (PaywallsConnectPopupTest shows them to a free user on every other connect).
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsPaidAccountPopupTest {

    @Test
    fun aPaidAccountConnectsWithoutTheFreeUsersUpsellPopup() {
        // Only a test makes an account paid: the replacement refuses every purchase.
        TestJalvoNiaApp.startBackend().state.signup("paid@mail.test", "secret-1", "android")!!.planKey = "us-gb-31-a-r"
        val onboarding = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!))!!
        val login = AppStart.click(onboarding, R.id.tvLogin)!!
        login.findViewById<TextInputLayout>(R.id.email_layout).editText!!.setText("paid@mail.test")
        login.findViewById<TextInputLayout>(R.id.password_layout).editText!!.setText("secret-1")
        val main = AppStart.click(login, R.id.loginButton, Duration.ofSeconds(20))!!
        val shown = (1..2).map {
            main.findViewById<View>(R.id.laBackground).performClick()
            nextScreen(main)?.component?.className
        }
        assertEquals(listOf(null, null), shown)
    }
}
