package com.jalvonia.android.phone

import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.activity.WelcomeActivity
import com.jalvonia.android.phone.PhoneTestSupport.alert
import com.jalvonia.android.phone.PhoneTestSupport.openAccount
import com.jalvonia.android.phone.PhoneTestSupport.tap
import com.jalvonia.android.AppStart.toMainSignedIn
import com.jalvonia.android.presentation.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in user logs out from the account tab's "Log out of your account" row: the welcome screen opens with no
 * account left on the device; its sign-up button gets an account again and the app returns to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneWelcomeTest {

    @Test
    fun logOutLeadsToWelcomeAndSignUpBackToMain() {
        val main = toMainSignedIn("member@mail.test")
        openAccount(main)
        tap(main.window.decorView, main.getString(R.string.label_logout_account))
        PhoneTestSupport.idle()
        tap(alert().window!!.decorView, main.getString(R.string.action_logout))
        val welcome = AppStart.follow(main)
        assertTrue(welcome is WelcomeActivity)
        assertNull(AccountRepository.getInstance().currentAccount)

        val splash = tap(welcome!!, welcome.getString(R.string.action_sign_up), java.time.Duration.ofSeconds(20))
        assertTrue(splash is SplashActivity)
        assertTrue(AppStart.follow(splash!!) is MainActivity)
        assertNotNull(AccountRepository.getInstance().currentAccount)
    }
}
