/*
 * Finds fields and buttons by their label strings rather than view ids and submits three times
 * through a local helper. The first two submissions must be refused, with each error on its own
 * layout and no account at the backend. The third must reach the splash with refresh_data set and
 * create an account with the given password.
 */
package com.jalvonia.android.phone

import com.google.android.material.textfield.TextInputLayout
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.SignupActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.phone.PhoneTestSupport.field
import com.jalvonia.android.phone.PhoneTestSupport.openAccount
import com.jalvonia.android.phone.PhoneTestSupport.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Account -> sign up, typing into the fields by their labels: a confirmation that differs and a short password are
 * refused with the app's messages; then the anonymous account gets the e-mail and password given, and the app restarts
 * its data.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSignupTest {

    @Test
    fun theAnonymousAccountSignsUp() {
        val backend = TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        openAccount(main)
        val signup = tap(main, main.getString(R.string.account_sign_up))
        assertTrue(signup is SignupActivity)

        // Each call fills all three fields again, so no text carries over between attempts; it
        // returns the activity the sign-up tap opens, or null when none does, waiting 2 seconds by
        // default.
        fun submit(password: String, confirm: String, seconds: Long = 2): android.app.Activity? {
            field(signup!!, signup.getString(R.string.prompt_email)).setText("new.user@example.org")
            field(signup, signup.getString(R.string.prompt_password)).setText(password)
            field(signup, signup.getString(R.string.confirm_password)).setText(confirm)
            return tap(signup, signup.getString(R.string.action_sign_up), Duration.ofSeconds(seconds))
        }
        // Reads a layout's error as a String, null when no error is set.
        fun error(id: Int) = signup!!.findViewById<TextInputLayout>(id).error?.toString()

        // Password124 differs from Password123 only in its last character, so only the
        // confirmation check can refuse it.
        assertNull(submit("Password123", "Password124"))
        assertEquals(signup!!.getString(R.string.error_password_confirm), error(R.id.signup_password_confirm_layout))
        // "Pass1" has five characters and matches in both fields, so only the password rule can
        // refuse it.
        assertNull(submit("Pass1", "Pass1"))
        assertEquals(signup.getString(R.string.error_invalid_password), error(R.id.signup_password_layout))
        // Neither refusal may have reached the backend with an account.
        assertNull(backend.state.find("new.user@example.org"))

        // 20 seconds allow for the backend round trip of a sign-up that is accepted.
        val splash = submit("Password123", "Password123", 20)
        assertTrue(splash is SplashActivity)
        assertTrue(splash!!.intent.getBooleanExtra("refresh_data", false))
        val account = backend.state.find("new.user@example.org")
        assertNotNull(account)
        assertEquals("Password123", account!!.password)
    }
}
