package com.jalvonia.android.phone

import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.ForgotPasswordActivity
import com.jalvonia.android.phone.PhoneTestSupport.alert
import com.jalvonia.android.phone.PhoneTestSupport.type
import com.jalvonia.android.AppStart.waitFor
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding -> login -> forgot password: the reset goes to the backend for the e-mail given and the app confirms it. */
@RunWith(RobolectricTestRunner::class)
class PhoneForgotPasswordTest {

    @Test
    fun aResetIsAskedForTheEmailGiven() {
        val backend = TestJalvoNiaApp.startBackend()
        val onboarding = AppStart.toFirstWaitingScreen()
        val email = AccountRepository.getInstance().currentAccount!!.email
        val login = AppStart.click(onboarding, R.id.tvLogin)!!
        val forgot = AppStart.click(login, R.id.forgot_password_button)
        assertTrue(forgot is ForgotPasswordActivity)

        type(forgot!!, R.id.email_layout, email)
        forgot.findViewById<android.view.View>(R.id.reset_password).performClick()

        assertTrue(waitFor { backend.state.passwordResets.isNotEmpty() && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertEquals(listOf(email), backend.state.passwordResets)
        assertTrue(alert().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString() == forgot.getString(R.string.text_confirm_forgot_password))
    }
}
