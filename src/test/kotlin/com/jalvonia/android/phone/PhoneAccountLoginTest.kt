/*
 * Creates an account on the backend and starts the app as a new anonymous user. It then signs in
 * with that account by typing into fields found by their labels, and checks the screen that opens
 * and the stored account.
 */
package com.jalvonia.android.phone

import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.LoginActivity
import com.jalvonia.android.phone.PhoneTestSupport.field
import com.jalvonia.android.phone.PhoneTestSupport.openAccount
import com.jalvonia.android.phone.PhoneTestSupport.tap
import com.jalvonia.android.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** An anonymous user's account tab -> "Log in to an existing account": the e-mail and password typed by their labels sign that account in. */
@RunWith(RobolectricTestRunner::class)
class PhoneAccountLoginTest {

    @Test
    fun anAnonymousUserLogsInFromTheAccountTab() {
        TestJalvoNiaApp.startBackend().state.signup("member@mail.test", "secret-1", "android")
        val main = AppStart.toMain()
        openAccount(main)
        // Precondition: before the login the app holds an anonymous account, so the later e-mail
        // check shows a real switch of account.
        assertTrue(AccountRepository.getInstance().currentAccount!!.isAnonymous())
        val login = tap(main, main.getString(R.string.label_login_existing_account))
        assertTrue(login is LoginActivity)

        field(login!!, login.getString(R.string.prompt_email)).setText("member@mail.test")
        field(login, login.getString(R.string.prompt_password)).setText("secret-1")
        // Sign-in goes through the backend, so this tap gets a 20-second Duration to reach the
        // next screen.
        val next = tap(login, login.getString(R.string.action_sign_in), Duration.ofSeconds(20))

        assertTrue(next is MainActivity)
        assertEquals("member@mail.test", AccountRepository.getInstance().currentAccount!!.email)
    }
}
