/*
 * Holds the account tab's screen state and turns user actions into one-off events that the screen
 * collects. Every event stream is a MutableSharedFlow with no replay and no buffer, so each emit
 * suspends until current collectors take it, and an event sent while nothing collects is lost. The
 * screen must therefore start collecting before calling methods such as logout, restorePurchases
 * or navigateUpdate. The state itself is one snapshot of repositories and preferences, read on the
 * IO dispatcher and shared while anyone collects. Connection checks and actions are passed
 * straight to ConnectionManager.
 */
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
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface.RestorePurchaseResult as PurchaseResult
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.isLoggedIn
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.vpn_connection_manager.ConnectionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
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
     * Emitted only by updateAccountStatus.
     */
    private val mutableAccountStatus: MutableSharedFlow<AccountStatus> = MutableSharedFlow()
    val accountStatus: SharedFlow<AccountStatus> = mutableAccountStatus.asSharedFlow()

    private val mutableConnected: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val connected: SharedFlow<Boolean> = mutableConnected.asSharedFlow()

    /**
     * Carries the account as it was when emitAccount ran, and null when no account is loaded.
     */
    private val mutableAccount: MutableSharedFlow<Account?> = MutableSharedFlow()
    val account: SharedFlow<Account?> = mutableAccount.asSharedFlow()

    private val mutablePurchaseEvents: MutableSharedFlow<PurchaseEvent> = MutableSharedFlow()
    val purchaseEvents: SharedFlow<PurchaseEvent> = mutablePurchaseEvents.asSharedFlow()

    /**
     * Signals that logout finished; the screen reads it through getLogoutFlow.
     */
    private val mutableRestoreEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    val restoreEvents: SharedFlow<Unit> = mutableRestoreEvents.asSharedFlow()

    private val mutableSendLogs: MutableSharedFlow<SendLogsRequest> = MutableSharedFlow()

    val sendLogs: SharedFlow<SendLogsRequest> = mutableSendLogs.asSharedFlow()

    /**
     * Assigned once in init; it has no replay, so a collector joining after the snapshot was
     * emitted gets nothing until sharing restarts.
     */
    val uiState: SharedFlow<AccountUiState>

    init {
        // The builder reads each source once and then completes, so later changes in the
        // repositories or preferences do not reach collectors by themselves.
        uiState = flow {
            emit(
                AccountUiState(
                    authentication = authenticationRepository.authentication,
                    account = accountRepository.currentAccount,
                    dataUsage = dataUsage.usage,
                    debugForceUpdateCredentials = preferences.debugForceUpdateCredentials,
                    debugDataUsageTrafficEnable = preferences.isDebugDataUsageEnable,
                    debugDataUsageTraffic = preferences.debugDataUsage,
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
        // Steps run in order: the tunnel is disconnected and reset before the session is cleared,
        // and the event is sent only after LogoutManager returns.
        viewModelScope.launch {
            disconnect()
            resetConnection()
            LogoutManager.getInstance().logout()
            mutableRestoreEvents.emit(Unit)
        }
    }

    fun restorePurchases() {
        viewModelScope.launch {
            // PurchaseStarted goes out before the await, so the screen can show progress for the
            // whole restore.
            mutablePurchaseEvents.emit(PurchaseEvent.PurchaseStarted)
            // Each of the four restore results maps to exactly one PurchaseEvent; a new result
            // value would have to be added to this when.
            when (revenueCatRepository.restorePurchaseAsync().await()) {
                PurchaseResult.SUCCESS -> mutablePurchaseEvents.emit(PurchaseEvent.PurchaseSuccess)
                PurchaseResult.ERROR -> mutablePurchaseEvents.emit(PurchaseEvent.PurchaseError)
                PurchaseResult.EMPTY -> mutablePurchaseEvents.emit(PurchaseEvent.PurchaseEmpty)
                PurchaseResult.WRONG_ACCOUNT ->
                    mutablePurchaseEvents.emit(PurchaseEvent.WrongAccount)
            }
        }
    }

    fun updateAccountStatus() {
        viewModelScope.launch {
            // The screen view is tracked each time the status is refreshed, not only once per
            // ViewModel.
            eventTracking.trackScreen("account")
            val accountStatus =
                when (preferences.isLoggedIn()) {
                    true -> AccountStatus.Active
                    false -> AccountStatus.Inactive
                }
            mutableAccountStatus.emit(accountStatus)
        }
    }

    fun emitAccount() {
        viewModelScope.launch { mutableAccount.emit(accountRepository.currentAccount) }
    }

    fun emitConnectionState() {
        // Sends the connection state at the moment of the call; later connection changes are not
        // pushed.
        viewModelScope.launch { mutableConnected.emit(isConnected()) }
    }

    fun requestSendLogs() {
        viewModelScope.launch {
            // With no current account, the request carries an empty string as userId.
            val email = accountRepository.currentAccount?.getLogin() ?: ""
            // The zip runs inside viewModelScope before the request is emitted, so the path handed
            // to the screen already points at the finished archive.
            val logPath = loggingManager.zipLogs()
            mutableSendLogs.emit(SendLogsRequest(email, logPath))
        }
    }

    private val mutableNavigateUpdate: MutableSharedFlow<AccountType> = MutableSharedFlow()

    /**
     * True means the device is disconnected and deletion can proceed; false means a VPN connection
     * is still up.
     */
    private val mutableDisconnectAndDelete: MutableSharedFlow<Boolean> = MutableSharedFlow()

    /** Set by the "set password" button: the credentials section shows whatever the account. */
    private val forceUpdateCredentials = MutableStateFlow(false)

    /** The UI state, shown again with the credentials section once "set password" was tapped. */
    fun getStateFlow(): Flow<AccountUiState> = combine(uiState, forceUpdateCredentials) { state, forced ->
        if (forced) state.copy(debugForceUpdateCredentials = true) else state
    }

    /**
     * Returns the same stream as account, so it only emits after emitAccount is called.
     */
    fun getCopyUserIdFlow(): SharedFlow<Account?> = account

    fun getNavigateUpdateFlow(): SharedFlow<AccountType> = mutableNavigateUpdate.asSharedFlow()

    fun getDisconnectAndDeleteFlow(): SharedFlow<Boolean> = mutableDisconnectAndDelete.asSharedFlow()

    fun getPurchaseFlowFlow(): SharedFlow<PurchaseEvent> = purchaseEvents

    fun getLogoutFlow(): SharedFlow<Unit> = restoreEvents

    fun getSendDebugUserInfoFlow(): SharedFlow<SendLogsRequest> = sendLogs

    /** Logging in as another user is safe only while no VPN connection runs. */
    val isSafeToLogout: Boolean
        get() = !isConnected()

    /** Accounts with an e-mail upgrade in the app; anonymous ones go to the upgrade screen. */
    fun navigateUpdate() {
        viewModelScope.launch {
            val current = accountRepository.currentAccount
            // For example, a loaded anonymous account and a missing account both give NoAccount;
            // only a non-null, non-anonymous one gives HasAccount.
            mutableNavigateUpdate.emit(
                if (current != null && !current.isAnonymous()) AccountType.HasAccount else AccountType.NoAccount
            )
        }
    }

    fun refreshPurchases() {
        restorePurchases()
    }

    fun forceUpdateCredentials() {
        // Because getStateFlow combines with this StateFlow, setting it re-emits the last UI state
        // with debugForceUpdateCredentials forced true; it is never set back to false here.
        forceUpdateCredentials.value = true
    }

    /** Deleting is asked for only while disconnected; otherwise the user is asked to disconnect first. */
    fun disconnectAndDeleteAccount() {
        viewModelScope.launch { mutableDisconnectAndDelete.emit(!isConnected()) }
    }

    companion object {
        fun getFactory(): ViewModelProvider.Factory = factory

        /**
         * Renames the property getter on the JVM so it does not clash with getFactory(), which
         * would otherwise compile to the same getFactory signature.
         */
        @get:JvmName("factoryValue")
        val factory: ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The create method returns an AccountViewModel whatever modelClass asks for,
                // hence the unchecked cast.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                        modelClass: Class<T>,
                        extras: CreationExtras
                ): T {
                    // Throws IllegalStateException when the creation extras carry no Application.
                    val application = checkNotNull(extras[APPLICATION_KEY])
                    // Each dependency is a process-wide instance except Preferences, which is
                    // built fresh for every ViewModel.
                    return AccountViewModel(
                        AccountRepository.getInstance(),
                        AuthenticationRepository.getInstance(),
                        DataUsageRepository.instance,
                        RevenueCatRepository.instance,
                        Preferences(),
                        EventTracking.instance,
                        ConnectionManager.getInstance(),
                        LogManager.getInstance()
                    ) as T
                }
            }
    }

    sealed class AccountStatus {
        object Active : AccountStatus()
        object Inactive : AccountStatus()
    }

    /**
     * userId holds the account login, not a numeric id.
     */
    class SendLogsRequest(val userId: String, val logPath: String) {
        /**
         * Returns the same value as logPath.
         */
        val logsPath: String get() = logPath
    }

    sealed class AccountType {
        object HasAccount : AccountType()
        object NoAccount : AccountType()
    }

    /**
     * A restore emits PurchaseStarted, then exactly one of the other four events.
     */
    sealed class PurchaseEvent {
        object PurchaseStarted : PurchaseEvent()
        object PurchaseSuccess : PurchaseEvent()
        object PurchaseError : PurchaseEvent()
        object PurchaseEmpty : PurchaseEvent()
        object WrongAccount : PurchaseEvent()
    }
}
