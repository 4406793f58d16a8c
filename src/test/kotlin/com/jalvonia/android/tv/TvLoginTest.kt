package com.jalvonia.android.tv

import android.widget.EditText
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.presentation.tv.login.LoginActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * TV e-mail login, from the app's start: welcome -> sign in -> e-mail login. An empty e-mail marks the e-mail field
 * with the app's message; a wrong password is refused by the backend with the app's message, and the screen stays.
 * (The right password: TvLoginRightPasswordTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvLoginTest {

    @Test
    fun anEmptyEmailAndAWrongPasswordGetTheAppsMessages() {
        AppStart.online()
        backendAccount("tv-login@mail.test", "secret-1")
        val signIn = AppStart.click(toTvWelcome(), R.id.signInButton)!!
        val login = AppStart.click(signIn, R.id.btnSignInOptionally) as LoginActivityTV
        val email = login.findViewById<EditText>(R.id.etEmail)
        login.findViewById<EditText>(R.id.etPassword).setText("wrong-1")

        assertNull(AppStart.click(login, R.id.btnLogin, Duration.ofSeconds(2)))
        assertEquals(login.getString(R.string.label_error_email_required), email.error?.toString())

        email.setText("tv-login@mail.test")
        assertNull(AppStart.click(login, R.id.btnLogin))
        assertEquals(login.getString(R.string.error_incorrect_credential), ShadowToast.getTextOfLatestToast())
    }
}
