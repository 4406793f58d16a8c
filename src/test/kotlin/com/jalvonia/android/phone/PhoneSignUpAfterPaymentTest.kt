/*
 * Reaches sign-up after payment through PhoneDebugModeTest.openDebugMode, fills in the e-mail,
 * password and confirmation, and submits. The splash must follow, and the test backend's state
 * must hold the account with that password.
 */
package com.jalvonia.android.phone

import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.SignUpAfterPaymentActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.phone.PhoneTestSupport.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up after payment (opened from debug mode's entry): the account gets the e-mail and password given, then the app restarts its data. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignUpAfterPaymentTest {

    @Test
    fun theAccountGetsTheCredentialsGiven() {
        // The backend handle is kept so its account state can be read after the sign-up.
        val backend = TestJalvoNiaApp.startBackend()
        val debug = PhoneDebugModeTest.openDebugMode()
        val signup = AppStart.click(debug, R.id.enable_trial_before_row)
        assertTrue(signup is SignUpAfterPaymentActivity)

        type(signup!!, R.id.signup_email_layout, "paid.user@example.org")
        type(signup, R.id.signup_password_layout, "Password123")
        type(signup, R.id.signup_password_confirm_layout, "Password123")
        // Up to 20 seconds are allowed for the submit to lead to a new activity, covering the
        // round trip to the test backend.
        val splash = AppStart.click(signup, R.id.signup_button, java.time.Duration.ofSeconds(20))

        assertTrue(splash is SplashActivity)
        // find returns null when no account has that e-mail, and !! turns that into a
        // NullPointerException that fails the test.
        assertEquals("Password123", backend.state.find("paid.user@example.org")!!.password)
    }
}
