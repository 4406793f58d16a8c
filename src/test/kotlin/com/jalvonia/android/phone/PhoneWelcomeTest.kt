package com.jalvonia.android.phone

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.activity.WelcomeActivity
import com.jalvonia.android.phone.PhoneTestSupport.alert
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.AppStart.toMainSignedIn
import com.jalvonia.android.presentation.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After a signed-in user logs out, the welcome screen's sign-up button gets an account again and the app returns to the main screen. */
@RunWith(RobolectricTestRunner::class)
class PhoneWelcomeTest {

    @Test
    fun signUpOnWelcomeLeadsBackToMain() {
        val main = toMainSignedIn("member@mail.test")
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.accountRow).performClick()
        idle()
        assertTrue(main.findViewById<View>(R.id.clLogOut).isShown)
        main.findViewById<View>(R.id.clLogOut).performClick()
        idle()
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val welcome = AppStart.follow(main)
        assertTrue(welcome is WelcomeActivity)

        val splash = AppStart.click(welcome!!, R.id.signUpButton, java.time.Duration.ofSeconds(20))
        assertTrue(splash is SplashActivity)
        assertTrue(AppStart.follow(splash!!) is MainActivity)
        assertNotNull(AccountRepository.getInstance().currentAccount)
    }
}
