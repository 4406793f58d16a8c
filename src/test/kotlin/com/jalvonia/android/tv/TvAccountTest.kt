package com.jalvonia.android.tv

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.account.repository.AccountRepository
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.Account
import com.jalvonia.android.presentation.tv.main.account.AccountViewModel
import com.jalvonia.android.presentation.tv.main.account.AccountViewModel.UiEvent
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** TV account: deleting the account removes it from the backend replacement and signs the TV out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvAccountTest {

    @Test
    fun deletingTheAccountRemovesItAndSignsOut() {
        backendAccount("tv-delete@mail.test", "secret-1")
        AccountRepository.getInstance().currentAccount = Account("tv-delete@mail.test", "secret-1")
        val vm = AccountViewModel.FACTORY.create(
            AccountViewModel::class.java,
            MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, RuntimeEnvironment.getApplication() as Application) }
        )

        val event = awaitState(vm.uiEvents, { it !is UiEvent.LoadingEvent }) { vm.syncAccount() }
        assertTrue(event.toString(), event is UiEvent.CompletedEvent)
        assertNull(TestJalvoNiaApp.backend.state.find("tv-delete@mail.test"))
        assertNull(AccountRepository.getInstance().currentAccount)
    }
}
