package com.jalvonia.android.tv

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.account.repository.AccountRepository
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.signin.SignInTvViewModel
import com.jalvonia.android.presentation.tv.signin.SignInTvViewModel.SignInState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** TV sign-in by code: the code the account's other device got signs the TV in as that account; a wrong code does not. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvSignInTest {
    // Made once the backend replacement is up: the API client trusts its certificate from then on.
    private val vm by lazy {
        SignInTvViewModel.FACTORY.create(
            SignInTvViewModel::class.java,
            MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, RuntimeEnvironment.getApplication() as Application) }
        )
    }

    private fun submit(code: String) =
        awaitState(vm.states, { it is SignInState.Success || it is SignInState.Failure }) { vm.submitVerificationCode(code) }

    @Test
    fun theIssuedCodeSignsInAndAWrongOneIsRefused() {
        backendAccount("tv-code@mail.test", "secret-1")
        val code = TestJalvoNiaApp.backend.state.issueCode("tv-code@mail.test")
        val wrong = if (code == 999999) 100000 else code + 1

        val refused = submit(wrong.toString())
        assertTrue(refused.toString(), refused is SignInState.Failure)
        val signedIn = submit(code.toString())
        assertTrue(signedIn.toString(), signedIn is SignInState.Success)
        assertEquals("tv-code@mail.test", AccountRepository.getInstance().currentAccount?.email)
    }
}
