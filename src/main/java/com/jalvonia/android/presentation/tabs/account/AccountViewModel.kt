package com.jalvonia.android.presentation.tabs.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import account.AccountUiState

import app.auth.AuthenticationRepository
import app.logging.LogManager
import app.res.LogoutManager
import app.account.repository.AccountRepository
import app.usage.DataUsageRepository

import com.jalvonia.android.model.Account
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface.PurchaseResult
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.vpn_connection_manager.ConnectionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class AccountViewModel(
        private val accountRepository: AccountRepository,
        private val authenticationRepository: AuthenticationRepository,
        private val dataUsage: DataUsageRepository,
        private val revenueCatRepository: RevenueCatRepository,
        private val preferences: Preferences,
        private val eventTracking: EventTracking,
        private val connectionManager: ConnectionManager,
        private val loggingManager: LogManager
) : ViewModel() {

    /**
     * These flows have no replay and no buffer. emit suspends until every current collector takes
     * the value, and a value emitted with no collector is lost.
     */
    private val mutableAccountStatus: MutableSharedFlow<AccountStatus> = MutableSharedFlow()
    val accountStatus: SharedFlow<AccountStatus> = mutableAccountStatus.asSharedFlow()

    private val mutableConnected: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val connected: SharedFlow<Boolean> = mutableConnected.asSharedFlow()

    private val mutableAccount: MutableSharedFlow<Account?> = MutableSharedFlow()
    val account: SharedFlow<Account?> = mutableAccount.asSharedFlow()

    private val mutablePurchaseEvents: MutableSharedFlow<PurchaseEvent> = MutableSharedFlow()
    val purchaseEvents: SharedFlow<PurchaseEvent> = mutablePurchaseEvents.asSharedFlow()

    private val mutableRestoreEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    val restoreEvents: SharedFlow<Unit> = mutableRestoreEvents.asSharedFlow()

    private val mutableSendLogs: MutableSharedFlow<SendLogsRequest> = MutableSharedFlow()

    val sendLogs: SharedFlow<SendLogsRequest> = mutableSendLogs.asSharedFlow()

    val uiState: SharedFlow<AccountUiState>

    init {
        // Built once per subscription start, reading each source on the IO dispatcher. With no
        // replay, a collector that joins while sharing is already active receives nothing, since
        // the upstream emits a single snapshot. After the last collector leaves, the upstream is
        // cancelled, and the next collector triggers a fresh read.
        uiState = flow {
            emit(
                AccountUiState(
                    authentication = authenticationRepository.authentication,
                    currentAccount = accountRepository.currentAccount,
                    usage = dataUsage.usage,
                    forceUpdateCredentials = preferences.debugForceUpdateCredentials,
                    isDebugDataUsageEnable = preferences.debugDataUsageTrafficEnable,
                    data = preferences.debugDataUsageTraffic
                )
            )
        }.flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    }

    fun isConnected(): Boolean {
        return connectionManager.isConnected()
    }

    fun disconnect() {
        connectionManager.disconnect()
    }

    fun resetConnection() {
        connectionManager.reset()
    }

    fun logout() {
        // Steps run in order inside one coroutine. restoreEvents fires only after LogoutManager
        // has returned.
        viewModelScope.launch {
            disconnect()
            resetConnection()
            LogoutManager.instance.logout()
            mutableRestoreEvents.emit(Unit)
        }
    }

    fun restorePurchases() {
        viewModelScope.launch {
            // Loading always goes out before the awaited result, so collectors see exactly one
            // outcome event after it.
            mutablePurchaseEvents.emit(PurchaseEvent.Loading)
            // The when is exhaustive over PurchaseResult, so adding a result value breaks
            // compilation here until it is mapped.
            when (revenueCatRepository.restorePurchase().await()) {
                PurchaseResult.SUCCESS -> mutablePurchaseEvents.emit(PurchaseEvent.Success)
                PurchaseResult.ERROR -> mutablePurchaseEvents.emit(PurchaseEvent.Error)
                PurchaseResult.EMPTY -> mutablePurchaseEvents.emit(PurchaseEvent.Empty)
                PurchaseResult.WRONG_ACCOUNT ->
                    mutablePurchaseEvents.emit(PurchaseEvent.WrongAccount)
            }
        }
    }

    fun updateAccountStatus() {
        viewModelScope.launch {
            eventTracking.trackScreen("account")
            val accountStatus =
                when (preferences.isLoggedIn()) {
                    true -> AccountStatus.Inactive
                    false -> AccountStatus.Active
                }
            mutableAccountStatus.emit(accountStatus)
        }
    }

    fun emitAccount() {
        // Emits null when there is no current account.
        viewModelScope.launch { mutableAccount.emit(accountRepository.currentAccount) }
    }

    fun emitConnectionState() {
        viewModelScope.launch { mutableConnected.emit(isConnected()) }
    }

    fun requestSendLogs() {
        viewModelScope.launch {
            // With no current account, the request is still sent, carrying an empty userId.
            val email = accountRepository.currentAccount?.login ?: ""
            val logPath = loggingManager.zipLogs()
            mutableSendLogs.emit(SendLogsRequest(email, logPath))
        }
    }

    companion object {
        val factory: ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The cast is unchecked because this factory returns an AccountViewModel whatever
                // modelClass asks for.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                        modelClass: Class<T>,
                        extras: CreationExtras
                ): T {
                    // Throws IllegalStateException if the ViewModel is created without the
                    // application in its CreationExtras.
                    val application = checkNotNull(extras[APPLICATION_KEY])
                    return AccountViewModel(
                        AccountRepository.instance,
                        AuthenticationRepository.instance,
                        DataUsageRepository.instance,
                        RevenueCatRepository.instance,
                        Preferences(),
                        EventTracking.instance,
                        ConnectionManager.instance,
                        LogManager.instance
                    ) as T
                }
            }
    }

    sealed class AccountStatus {
        object Active : AccountStatus()
        object Inactive : AccountStatus()
    }

    class SendLogsRequest(val userId: String, val logPath: String)

    sealed class PurchaseEvent {
        object Loading : PurchaseEvent()
        object Success : PurchaseEvent()
        object Error : PurchaseEvent()
        object Empty : PurchaseEvent()
        object WrongAccount : PurchaseEvent()
    }
}
