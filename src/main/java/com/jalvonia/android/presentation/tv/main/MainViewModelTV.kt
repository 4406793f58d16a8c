/*
 * Backs the TV main screen with account details, logout and download progress. `accountFlow` reads
 * the account on the IO dispatcher and shares one `AccountUIState` while collectors are active.
 * `logout` stops the VPN, clears the database, then signals `logOutState`. Download state comes
 * straight from `DownloadManager`. The companion factory wires in singletons using the Application
 * from `CreationExtras`.
 */
package com.jalvonia.android.presentation.tv.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.jalvonia.android.DatabaseV2
import app.account.repository.AccountRepository
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.download.DownloadManager
import com.jalvonia.android.util.download.DownloadState
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class MainViewModelTV(
    private val accountRepository: AccountRepository,
    private val eventTracking: EventTracking,
    private val zoogManager: JalvoNiaManager,
    private val downloadManager: DownloadManager
) : ViewModel() {

    /**
     * Has no replay or buffer, so a logout signal emitted while nothing collects is lost.
     */
    private val _logOutState = MutableSharedFlow<Unit>()
    val logOutState: SharedFlow<Unit> = _logOutState.asSharedFlow()

    /**
     * Uses the default replay of zero, so only collectors present at the single emission receive
     * the account state.
     */
    val accountFlow = flow<AccountUIState> {
        val userName = accountRepository.getAccount()?.email.orEmpty()
        // With no account, `userName` is an empty string and `isAnonymous` is false.
        val isAnonymousAccount = accountRepository.getAccount()?.run { isAnonymous() } ?: false
        emit(AccountUIState(userName, isAnonymousAccount))
    }.flowOn(Dispatchers.IO)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())


    fun logout() {
        // Runs in order: the VPN stops and the database logs out before collectors hear of it.
        viewModelScope.launch {
            stopVpn()
            DatabaseV2.instance.logout()
            _logOutState.emit(Unit)
        }
    }

    fun getDownloadUserDataState(): SharedFlow<DownloadState> {
        return downloadManager.state
    }

    fun setInitialDownloadState() {
        downloadManager.setInitialState()
    }

    private fun stopVpn(){
        zoogManager.stop()
        zoogManager.close()
    }

    companion object {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>, extras: CreationExtras
            ): T {
                // Throws IllegalStateException if the Application is absent from the extras.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                // Builds `MainViewModelTV` whatever `modelClass` is requested.
                return MainViewModelTV(
                    AccountRepository.getInstance(),
                    EventTracking.getInstance(),
                    JalvoNiaManager.getInstance(application.applicationContext),
                    DownloadManager.getInstance()
                ) as T
            }
        }
    }

    class AccountUIState(
        val userName: String,
        val isAnonymous: Boolean
    )
}
