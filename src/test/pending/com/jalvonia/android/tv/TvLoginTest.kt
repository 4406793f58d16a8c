package com.jalvonia.android.tv

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.jalvonia.android.AppStart
import com.jalvonia.android.presentation.tv.login.LoginTvViewModel
import com.jalvonia.android.presentation.tv.login.LoginTvViewModel.LoginState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** TV e-mail login against the backend replacement: the right password signs in, a wrong one is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvLoginTest {
    private val vm = LoginTvViewModel.Factory.create(
        LoginTvViewModel::class.java,
        MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, RuntimeEnvironment.getApplication() as Application) }
    )

    private fun login(email: String, password: String) =
        awaitState(vm.loginState, { it !is LoginState.Loading }) { vm.login(email, password) }

    @Test
    fun theRightPasswordSignsInAndAWrongOneIsRefused() {
        AppStart.online()
        backendAccount("tv-login@mail.test", "secret-1")
        val refused = login("tv-login@mail.test", "wrong-1")
        assertTrue(refused.toString(), refused is LoginState.Failure)
        val signedIn = login("tv-login@mail.test", "secret-1")
        assertTrue(signedIn.toString(), signedIn is LoginState.Success)
    }
}
