/*
 * Signs up an account on the backend, then goes from onboarding through login to the
 * forgot-password screen. It submits two addresses there, comparing the alert text and the
 * backend's list of resets after each.
 */
package com.jalvonia.android.phone

import androidx.appcompat.app.AlertDialog
import com.jalvonia.android.AppStart
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.ForgotPasswordActivity
import com.jalvonia.android.phone.PhoneTestSupport.alert
import com.jalvonia.android.phone.PhoneTestSupport.field
import com.jalvonia.android.phone.PhoneTestSupport.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Onboarding -> login -> forgot password, typing the address into the "Email" field: an address the backend does not
 * know is refused with the app's message and no reset; an account's address gets a reset on the backend, and the app confirms it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneForgotPasswordTest {

    @Test
    fun aResetIsAskedForTheEmailGiven() {
        val backend = TestJalvoNiaApp.startBackend()
        val email = backend.state.signup("forgetful@mail.test", "secret-1", "android")!!.email
        val onboarding = AppStart.toFirstWaitingScreen()
        val login = AppStart.click(onboarding, R.id.tvLogin)!!
        val forgot = tap(login, login.getString(R.string.action_forgot_password))
        assertTrue(forgot is ForgotPasswordActivity)

        // Each call types the address, submits it and returns the message of the alert that
        // follows.
        fun reset(address: String): String {
            field(forgot!!, forgot.getString(R.string.prompt_email)).setText(address)
            // Clearing the recorded dialogs makes getLatestDialog wait for this attempt's alert,
            // not the previous one.
            ShadowDialog.reset()
            tap(forgot.window.decorView, forgot.getString(R.string.action_reset_password))
            assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
            return alert().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        }

        assertEquals(forgot!!.getString(R.string.error_incorrect_credential), reset("nobody@mail.test"))
        // An unknown address leaves the backend's reset list empty.
        assertEquals(emptyList<String>(), backend.state.passwordResets)
        // The first alert is dismissed before the second attempt opens another.
        alert().dismiss()

        assertEquals(forgot.getString(R.string.text_confirm_forgot_password), reset(email))
        // Exactly one reset, for the signed-up address, is recorded.
        assertEquals(listOf(email), backend.state.passwordResets)
    }
}
