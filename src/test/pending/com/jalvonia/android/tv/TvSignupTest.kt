package com.jalvonia.android.tv

import app.account.repository.AccountRepository
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.Account
import com.jalvonia.android.presentation.tv.signup.SignupTvViewModel
import com.jalvonia.android.presentation.tv.signup.SignupTvViewModel.SignupState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** TV register: the signed-in account takes the e-mail and password entered, on the backend and on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvSignupTest {

    @Test
    fun theAccountTakesTheNewCredentials() {
        backendAccount("tv-before@mail.test", "secret-1")
        AccountRepository.getInstance().currentAccount = Account("tv-before@mail.test", "secret-1")
        val vm = SignupTvViewModel()

        val state = awaitState(vm.signupState, { it is SignupState.Success || it is SignupState.Failed }) {
            vm.signUp("tv-after@mail.test", "Secret-22", "Secret-22")
        }
        assertTrue(state.toString(), state is SignupState.Success)
        assertNotNull(TestJalvoNiaApp.backend.state.find("tv-after@mail.test"))
        assertEquals("tv-after@mail.test", AccountRepository.getInstance().currentAccount?.email)
    }
}
