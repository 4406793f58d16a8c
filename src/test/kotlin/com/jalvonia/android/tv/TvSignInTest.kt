package com.jalvonia.android.tv

import android.view.ViewGroup
import android.widget.EditText
import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.presentation.tv.signin.SignInTVActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * TV sign-in by code, from the app's start: past the intro, the welcome screen's sign-in shows the QR code of the
 * sign-in page; a wrong code is refused, and the code the account's other device got signs the TV in as that account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvSignInTest {

    @Test
    fun theIssuedCodeSignsInAndAWrongOneIsRefused() {
        backendAccount("tv-code@mail.test", "secret-1")
        val code = TestJalvoNiaApp.backend.state.issueCode("tv-code@mail.test")
        val wrong = if (code == 999999) 100000 else code + 1
        val signIn = AppStart.click(toTvWelcome(), R.id.signInButton)
        assertEquals(SignInTVActivity::class.java, signIn?.javaClass)
        assertEquals("https://app.vpnprovider.example/tv", qrText(signIn!!, R.id.ivQrCode))
        val field = signIn.findViewById<ViewGroup>(R.id.etValidationCode).getChildAt(0) as EditText

        field.setText(wrong.toString())
        assertNull(AppStart.follow(signIn, Duration.ofSeconds(5)))
        assertEquals(signIn.getString(R.string.error_auth_code_wrong), ShadowToast.getTextOfLatestToast())

        field.setText(code.toString())
        assertEquals(MainActivityTV::class.java, AppStart.follow(signIn)?.javaClass)
        assertEquals("tv-code@mail.test", AccountRepository.getInstance().currentAccount?.email)
    }
}
