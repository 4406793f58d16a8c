/*
 * Runs under the television qualifier: creates a backend account, then clicks from welcome through
 * sign-in and e-mail login to the forgot-password screen. An unknown address is submitted first:
 * no dialog may appear within three seconds, and no reset may be recorded. The known address must
 * then bring a dialog and exactly one reset on the backend. Pressing the dialog's positive button
 * must finish the screen.
 */
package com.jalvonia.android.tv

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.forgotpassword.ForgotPasswordActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * TV forgot password, from the app's start: welcome -> sign in -> e-mail login -> forgot password. An unknown address
 * gets no reset; a known one is reset on the backend, and the confirmation's OK closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvForgotPasswordTest {

    @Test
    fun aKnownAddressGetsAResetAndAnUnknownOneDoesNot() {
        // The account must exist before the flow starts, or the known-address step would have
        // nothing to reset.
        backendAccount("tv-reset@mail.test", "secret-1")
        val signIn = AppStart.click(toTvWelcome(), R.id.signInButton)!!
        val login = AppStart.click(signIn, R.id.btnSignInOptionally)!!
        val forgot = AppStart.click(login, R.id.btnForgotPassword)
        assertEquals(ForgotPasswordActivityTV::class.java, forgot?.javaClass)
        // A lambda, so each call rereads the backend's reset list. Addresses not starting with
        // "tv-" are ignored.
        val resets = { TestJalvoNiaApp.backend.state.passwordResets.filter { it.startsWith("tv-") } }

        forgot!!.findViewById<EditText>(R.id.etEmail).setText("nobody@mail.test")
        forgot.findViewById<View>(R.id.btnResetPassword).performClick()
        // The condition must stay false for the whole three seconds; waitFor's false result is
        // what passes.
        assertFalse(AppStart.waitFor(java.time.Duration.ofSeconds(3)) { ShadowDialog.getLatestDialog() is AlertDialog })
        assertEquals(emptyList<String>(), resets())

        forgot.findViewById<EditText>(R.id.etEmail).setText("tv-reset@mail.test")
        forgot.findViewById<View>(R.id.btnResetPassword).performClick()
        assertTrue(AppStart.waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        // Exactly one entry: the unknown address added none, and the known address was reset once.
        assertEquals(listOf("tv-reset@mail.test"), resets())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStart.waitFor { forgot.isFinishing })
    }
}
