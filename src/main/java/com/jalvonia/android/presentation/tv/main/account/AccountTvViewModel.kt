/*
 * Backs a TV account screen: it builds account and banner state from shared repository instances
 * and runs the restore-purchase and delete-account actions. Each action launches in viewModelScope
 * and reports through its own MutableSharedFlow, which the screen reads through the read-only view
 * next to it. The two derived flows compute their value once each time collection starts. The
 * Factory in the companion object is how instances get their dependencies.
 */
package com.jalvonia.android.presentation.tv.main.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.DatabaseV2
import errors.ApiResult
import com.jalvonia.android.model.Account
import account.AccountUiState as AccountUIState
import app.account.repository.AccountRepository
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.repository.dataUsage.DataUsageRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface.RestorePurchaseResult
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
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

class AccountTvViewModel(
    private val accountRepository: AccountRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val dataUsage: DataUsageRepository,
    private val revenueCatRepository: RevenueCatRepository,
    private val eventTracking: EventTracking,
    private val zoogManager: JalvoNiaManager,
    private val preferences: Preferences
) : ViewModel() {

    /**
     * Created with no replay and no buffer. An event emitted while nobody collects is lost, and
     * emit suspends until every current collector takes the value, so a screen must be collecting
     * before it triggers an action.
     */
    private val _copyClipBoardState = MutableSharedFlow<Account?>()
    val copyClipBoardState = _copyClipBoardState.asSharedFlow()

    private val _deleteAccountState = MutableSharedFlow<Boolean>()
    val deleteAccountState = _deleteAccountState.asSharedFlow()

    private val _restorePurchaseState = MutableSharedFlow<RestorePurchaseState>()
    val restorePurchaseState = _restorePurchaseState.asSharedFlow()

    private val _performDeleteAccountState = MutableSharedFlow<DeleteAccountState>()
    val performDeleteAccountState = _performDeleteAccountState.asSharedFlow()

    /**
     * Reads the three repositories once on Dispatchers.IO and emits a single snapshot. With replay
     * 0, a collector that joins after that emission gets nothing until all collectors leave and a
     * new one restarts the upstream.
     */
    val accountFlow: SharedFlow<AccountUIState> = flow {

        val data = AccountUIState(
            authenticationRepository.authentication,
            accountRepository.currentAccount,
            dataUsage.dataUsage
        )
        emit(data)
    }.flowOn(Dispatchers.IO).shareIn(
        viewModelScope, SharingStarted.WhileSubscribed(), 0
    )

    val premiumBannerFlow: SharedFlow<Boolean> = flow {
        // When there is no authentication the banner is hidden. Otherwise the final OR includes
        // not-pro, so every non-pro user sees it whatever their usage, and a pro user sees it only
        // when soonToExpire holds.
        val authentication = authenticationRepository.authentication

        val shouldShow = if (authentication != null) {
            // A missing usage reading falls back to 6342450944. That is below both 6442450944 and
            // 10737418240, so the fallback alone never meets either usage threshold.
            val rad = dataUsage.dataUsage?.radUsage ?: 6342450944

            // Thresholds are 10 GiB and 6 GiB of used data
            val showGivaway = !authentication.isPro() && rad >= 10737418240L

            val showReferral = !authentication.isPro() && rad >= 6442450944L

            // True only for pro users whose expiry is 7 days or fewer away: 7 gives true and 8
            // gives false. A null expiry gives false.
            val soonToExpire = authentication.isPro() && authentication.expiryDateInDays?.let { it <= 7 } ?: false

            (showGivaway || showReferral || soonToExpire || !authentication.isPro())
        } else false

        emit(shouldShow)
    }.shareIn(
        viewModelScope, SharingStarted.WhileSubscribed(), 0
    )

    fun isRCGooglePlay(): Boolean {
        return preferences.isRCGooglePlayStore
    }

    /**
     * Emits the current account, which may be null, so the collector must handle a null value.
     */
    fun copyClipBoard() {
        viewModelScope.launch {
            _copyClipBoardState.emit(accountRepository.currentAccount)
        }
    }

    /**
     * Deletes nothing itself. It only emits whether the manager reports the VPN as disconnected,
     * leaving the screen to call stopVpn or performDeleteAccount.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            _deleteAccountState.emit(zoogManager.isDisconnected())
        }
    }

    fun stopVpn() {
        zoogManager.stop()
    }

    fun restorePurchase() {
        viewModelScope.launch {
            // Only the Google Play path reaches RevenueCat. Any other store gets AmazonPurchase
            // and returns before the restore call, so Loading is emitted only when a real restore
            // follows.
            if (preferences.isRCGooglePlayStore) {
                _restorePurchaseState.emit(RestorePurchaseState.Loading)
            } else {
                _restorePurchaseState.emit(RestorePurchaseState.AmazonPurchase)
                return@launch
            }
            // Suspends until the restore finishes. If viewModelScope is cancelled first, no result
            // state is emitted.
            val restore = revenueCatRepository.restorePurchaseAsync().await()

            // Maps each restore result one-to-one onto a RestorePurchaseState for the screen.
            when (restore) {
                RestorePurchaseResult.SUCCESS -> _restorePurchaseState.emit(RestorePurchaseState.Success)
                RestorePurchaseResult.ERROR -> _restorePurchaseState.emit(RestorePurchaseState.Error)
                RestorePurchaseResult.EMPTY -> _restorePurchaseState.emit(RestorePurchaseState.Empty)
                RestorePurchaseResult.WRONG_ACCOUNT -> _restorePurchaseState.emit(
                    RestorePurchaseState.WrongAccount
                )
            }
        }
    }

    fun performDeleteAccount() {
        viewModelScope.launch {
            _performDeleteAccountState.emit(DeleteAccountState.Loading)
            // Loading is emitted before the network call. On success, the local DatabaseV2 logout
            // runs before Success is emitted, so collectors reacting to Success find the session
            // already cleared. On failure the ApiResult.Failure is passed on unchanged for the
            // screen to inspect.
            when (val result = accountRepository.deleteAccount()) {
                is ApiResult.Success<*> -> {
                    DatabaseV2.instance.logout()
                    _performDeleteAccountState.emit(DeleteAccountState.Success)
                }
                is ApiResult.Failure -> {
                    _performDeleteAccountState.emit(DeleteAccountState.Failed(result))
                }
            }
        }
    }

    sealed class RestorePurchaseState {
        object Loading : RestorePurchaseState()
        object Success : RestorePurchaseState()
        object Error : RestorePurchaseState()
        object Empty : RestorePurchaseState()
        object WrongAccount : RestorePurchaseState()
        object AmazonPurchase : RestorePurchaseState()
    }

    sealed class DeleteAccountState {
        object Loading : DeleteAccountState()
        object Success : DeleteAccountState()
        /**
         * The only state that carries data, namely the failure returned by deleteAccount.
         */
        class Failed(val error: ApiResult.Failure) : DeleteAccountState()
    }

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

                // Requires the Application in the creation extras and throws IllegalStateException
                // without it. Only the VPN manager needs its context; every other dependency comes
                // from a shared instance or a new Preferences.
                val application = extras[APPLICATION_KEY]
                    ?: throw IllegalStateException("Required value was null.")

                return AccountTvViewModel(
                    accountRepository = AccountRepository.getInstance(),
                    authenticationRepository = AuthenticationRepository.instance,
                    dataUsage = DataUsageRepository.instance,
                    revenueCatRepository = RevenueCatRepository.getInstance(),
                    eventTracking = EventTracking.getInstance(),
                    zoogManager = JalvoNiaManager.getInstance(application.applicationContext),
                    preferences = Preferences(),
                ) as T
            }
        }
    }
}
