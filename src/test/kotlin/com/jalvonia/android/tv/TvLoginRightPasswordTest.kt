/*
 * Goes online, creates the account on the backend, and walks the welcome, sign-in and e-mail login
 * screens. Each AppStart.click returns the screen its click opened. The sign-in explanation is
 * checked as text. The right credentials must reach the TV main activity, with the account
 * repository holding that e-mail.
 */
package com.jalvonia.android.tv

import android.widget.EditText
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * TV e-mail login, from the app's start: welcome -> sign in (whose explanation reads as words) -> e-mail login; the
 * right password opens the TV main screen, signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvLoginRightPasswordTest {

    @Test
    fun theRightPasswordOpensTheMainScreen() {
        AppStart.online()
        backendAccount("tv-login@mail.test", "secret-1")
        val signIn = AppStart.click(toTvWelcome(), R.id.signInButton)!!
        assertTrue(AppStart.texts(signIn.window.decorView).contains("Scan the QR code, sign in with your browser and enter the code it shows"))
        val login = AppStart.click(signIn, R.id.btnSignInOptionally)!!
        login.findViewById<EditText>(R.id.etEmail).setText("tv-login@mail.test")
        login.findViewById<EditText>(R.id.etPassword).setText("secret-1")
        // Login goes through the backend, so this click gets twenty seconds to open the next
        // screen.
        assertEquals(MainActivityTV::class.java, AppStart.click(login, R.id.btnLogin, java.time.Duration.ofSeconds(20))?.javaClass)
        assertEquals("tv-login@mail.test", AccountRepository.getInstance().currentAccount?.email)
    }
}
