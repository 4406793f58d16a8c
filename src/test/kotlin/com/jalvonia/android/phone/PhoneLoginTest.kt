package com.jalvonia.android.phone

import com.google.android.material.textfield.TextInputLayout
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.LoginActivity
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login from onboarding's "Login" link: an empty e-mail shows the app's own message (the invalid-address one, which the app sets last) and signs nobody in. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    @Test
    fun anEmptyEmailShowsTheAppsMessage() {
        TestJalvoNiaApp.startBackend()
        val onboarding = AppStart.toFirstWaitingScreen()
        val login = AppStart.click(onboarding, R.id.tvLogin)
        assertTrue(login is LoginActivity)

        type(login!!, R.id.password_layout, "secret-password")
        val next = AppStart.click(login, R.id.loginButton, java.time.Duration.ofSeconds(2))
        idle()

        assertEquals(null, next)
        assertEquals(login.getString(R.string.error_invalid_email), login.findViewById<TextInputLayout>(R.id.email_layout).error)
    }
}
