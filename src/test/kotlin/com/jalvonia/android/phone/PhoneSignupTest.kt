package com.jalvonia.android.phone

import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.SignupActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.phone.PhoneTestSupport.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account -> sign up: the anonymous account gets the e-mail and password given, and the app restarts its data. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignupTest {

    @Test
    fun theAnonymousAccountSignsUp() {
        val backend = TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.accountRow).performClick()
        idle()
        val signup = AppStart.click(main, R.id.btnSignUp)
        assertTrue(signup is SignupActivity)

        type(signup!!, R.id.signup_email_layout, "new.user@example.org")
        type(signup, R.id.signup_password_layout, "Password123")
        type(signup, R.id.signup_password_confirm_layout, "Password123")
        val splash = AppStart.click(signup, R.id.signupButton, java.time.Duration.ofSeconds(20))

        assertTrue(splash is SplashActivity)
        assertTrue(splash!!.intent.getBooleanExtra("refresh_data", false))
        val account = backend.state.find("new.user@example.org")
        assertNotNull(account)
        assertEquals("Password123", account!!.password)
    }
}
