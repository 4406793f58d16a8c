package com.jalvonia.android.data

import android.view.ViewGroup
import android.widget.EditText
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.presentation.tv.signin.SignInTVActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/** A TV from the launcher: intro, welcome's sign-in, and the one-time code the account got elsewhere signs the TV in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class DataCodeSignInFromStartTest {

    @Test
    fun theCodeTypedOnTheTvSignsItInAsTheAccount() {
        val backend = TestJalvoNiaApp.startBackend()
        backend.state.signup("tv-user@mail.test", "secret-1", "android")
        val code = backend.state.issueCode("tv-user@mail.test")

        val intro = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!))!!
        val welcome = (1..3).firstNotNullOf { AppStart.click(intro, R.id.btnNext, Duration.ofMillis(300)) }
        val signIn = AppStart.click(welcome, R.id.signInButton)!!
        assertEquals(SignInTVActivity::class.java, signIn.javaClass)
        // The code field submits once all its digits are in.
        (signIn.findViewById<ViewGroup>(R.id.etValidationCode).getChildAt(0) as EditText).setText(code.toString())

        assertEquals(MainActivityTV::class.java, AppStart.follow(signIn)?.javaClass)
        assertEquals("tv-user@mail.test", AccountRepository.getInstance().currentAccount?.email)
    }
}
