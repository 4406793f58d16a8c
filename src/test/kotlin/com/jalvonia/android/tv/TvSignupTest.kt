package com.jalvonia.android.tv

import android.widget.EditText
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.presentation.tv.main.account.AccountTVFragment
import com.jalvonia.android.presentation.tv.signup.SignupActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * TV register, from the app's start: the new user's anonymous account takes the e-mail and password entered on the
 * sign-up screen that the account screen opens, on the backend and on the TV, and the app restarts signed in with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvSignupTest {

    @Test
    fun theAccountScreenRegistersTheAccountUnderTheNewCredentials() {
        val main = toTvMain()
        assertTrue(main.openMenu(R.id.tvAccountTitle) is AccountTVFragment)
        val signup = AppStart.click(main, R.id.clSetCredentials)
        assertEquals(SignupActivityTV::class.java, signup?.javaClass)
        signup!!.findViewById<EditText>(R.id.signup_email).setText("tv-after@mail.test")
        signup.findViewById<EditText>(R.id.signup_password).setText("Secret-22")
        signup.findViewById<EditText>(R.id.signup_password_confirm).setText("Secret-22")

        val splash = AppStart.click(signup, R.id.signupButton, Duration.ofSeconds(20))
        assertEquals(SplashActivity::class.java, splash?.javaClass)
        assertNotNull(TestJalvoNiaApp.backend.state.find("tv-after@mail.test"))
        assertEquals("tv-after@mail.test", AccountRepository.getInstance().currentAccount?.email)
        assertEquals(MainActivityTV::class.java, AppStart.follow(splash!!)?.javaClass)
    }
}
