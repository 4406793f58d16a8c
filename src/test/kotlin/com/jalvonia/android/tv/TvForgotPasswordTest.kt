package com.jalvonia.android.tv

import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.forgotpassword.ForgotPasswordTvViewModel
import com.jalvonia.android.presentation.tv.forgotpassword.ForgotPasswordTvViewModel.ResetPasswordState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** TV forgot password: the backend is asked to reset a known address; an unknown one comes back as an error. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvForgotPasswordTest {

    @Test
    fun aKnownAddressGetsAResetAndAnUnknownOneAnError() {
        backendAccount("tv-reset@mail.test", "secret-1")
        val vm = ForgotPasswordTvViewModel()
        val done = { s: ResetPasswordState -> s is ResetPasswordState.Success || s is ResetPasswordState.Error }

        assertTrue(awaitState(vm.resetPasswordState, done) { vm.resetPassword("tv-reset@mail.test") } is ResetPasswordState.Success)
        assertEquals(listOf("tv-reset@mail.test"), TestJalvoNiaApp.backend.state.passwordResets.filter { it.startsWith("tv-") })

        assertTrue(awaitState(vm.resetPasswordState, done) { vm.resetPassword("nobody@mail.test") } is ResetPasswordState.Error)
    }
}
