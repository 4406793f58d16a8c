/*
 * Holds the TV main screen's account info, download state and a refresh signal. userInfoState
 * reads the current account on IO when first collected and shares it while subscribed. refresh
 * stops and closes the VPN manager, logs out, then emits on refreshEvent for collectors of
 * getRefreshEventFlow. Instances come from the companion factory, which needs the Application in
 * CreationExtras.
 */
package com.jalvonia.android.presentation.tv.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.repository.AccountRepository
import app.res.LogoutManager
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.download.DownloadManager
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

class MainViewModel(
    private val accountRepository: AccountRepository,
    private val eventTracking: EventTracking,
    private val zoogManager: JalvoNiaManager,
    private val downloadManager: DownloadManager,
) : ViewModel() {

    /**
     * Has no replay or buffer: emit suspends until current collectors take the value, and an event
     * sent with no collectors is lost.
     */
    private val refreshEvent = MutableSharedFlow<Unit>()

    private val refreshEventFlow: SharedFlow<Unit> = refreshEvent.asSharedFlow()

    fun getRefreshEventFlow(): SharedFlow<Unit> {
        return refreshEventFlow
    }

    class AccountInfo(val userName: String, val isAnonymous: Boolean)

    /**
     * Runs again whenever subscribers go from zero to one; with no replay, a collector joining
     * after the emission gets nothing until the next restart. With no account, userName is "" and
     * isAnonymous is false.
     */
    private val userInfoState: SharedFlow<AccountInfo> = flow {
        emit(
            AccountInfo(
                userName = accountRepository.currentAccount?.email ?: "",
                isAnonymous = accountRepository.currentAccount?.isAnonymous() ?: false
            )
        )
    }.flowOn(Dispatchers.IO).shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
    )

    fun getUserInfoState(): SharedFlow<AccountInfo> = userInfoState

    /**
     * A getter, so each access reads downloadManager.state anew.
     */
    val downloadStatus get() = downloadManager.state

    private fun syncAccountData() {
        zoogManager.stopVpn()
        zoogManager.close()
    }

    fun stopDownloads() {
        downloadManager.notifyLoading()
    }

    /**
     * Order matters: the VPN is stopped and closed and logout runs before the event goes out, so
     * collectors react to the state after logout.
     */
    fun refresh() {
        viewModelScope.launch {
            syncAccountData()
            LogoutManager.getInstance().logout()
            refreshEvent.emit(Unit)
        }
    }

    companion object {
        private val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Throws IllegalStateException if the factory is used without APPLICATION_KEY in
                // its extras.
                val application = checkNotNull(extras[APPLICATION_KEY])
                return MainViewModel(
                    AccountRepository.getInstance(),
                    EventTracking.getInstance(),
                    JalvoNiaManager.resolve(application.applicationContext),
                    DownloadManager.getInstance(),
                ) as T
            }
        }

        fun getViewModelFactory(): ViewModelProvider.Factory = factory
    }
}
