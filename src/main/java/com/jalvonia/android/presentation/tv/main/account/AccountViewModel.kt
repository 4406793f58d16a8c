/*
 * Serves the account screen through one-shot streams: a snapshot of authentication, account and
 * data usage, a warning flag, purchase-check results, the current account, VPN state and
 * account-sync progress. Every stream is a SharedFlow without replay, so the screen must already
 * be collecting before it triggers an action, or the value is lost. Public methods launch in
 * viewModelScope and push their results into private mutable flows, which the view reads through
 * read-only views. FACTORY wires the dependencies from singletons and needs the Application in the
 * creation extras.
 */
package com.jalvonia.android.presentation.tv.main.account

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.repository.AccountRepository
import app.auth.AuthenticationRepository
import app.usage.DataUsageRepository
import account.AccountUiState
import com.jalvonia.android.model.Account
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface.PurchaseResult
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager
import kotlinx.coroutines.Dispatchers
import errors.ApiResult
import app.res.LogoutManager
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
    private val eventTracking: EventTracking,
    private val zoogManager: JalvoNiaManager,
    private val preferences: Preferences
) : ViewModel() {

    /**
     * Only refreshAccount emits here. With no replay and no buffer, an emission made while nobody
     * collects is dropped.
     */
    private val accountFlow = MutableSharedFlow<Account?>()
    val account = accountFlow.asSharedFlow()

    /**
     * Carries the manager's isDisconnected value each time refreshVpnDisconnected runs.
     */
    private val vpnDisconnectedFlow = MutableSharedFlow<Boolean>()
    val vpnDisconnected = vpnDisconnectedFlow.asSharedFlow()

    private val purchaseEventFlow = MutableSharedFlow<PurchaseEvent>()
    val purchaseEvents = purchaseEventFlow.asSharedFlow()

    /**
     * Reads the three sources once per upstream start on the IO dispatcher. With replay 0, a
     * collector that joins after that single emission receives nothing from it.
     */
    val state = flow {
        emit(AccountUiState(
            authenticationRepository.getAuthentication(),
            accountRepository.currentAccount,
            dataUsage.usage
        ))
    }
        .flowOn(Dispatchers.IO)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 0)

    private val uiEventFlow = MutableSharedFlow<UiEvent>()
    val uiEvents = uiEventFlow.asSharedFlow()

    //to show a warning in the account page
    val expiryWarning = flow {
        // Yields false without authentication. A non-pro user always gets true, because the expiry
        // branch returns true for them. A pro user gets true only when expiryDateInDays is 7 or
        // fewer: 5 gives true and 12 gives false.
        val authentication = authenticationRepository.getAuthentication()
        val isDataLeftWarning = if (authentication != null) {
            val radUsage = dataUsage.usage?.radUsage ?: 6342450944
            // Both clauses require a non-pro user, and any usage of 6442450944 bytes (6 GiB) or
            // more satisfies them. For example, 7 GiB gives true.
            val action =
                (!authentication.isPro() && radUsage >= 10L * 1024 * 1024 * 1024) ||
                    (!authentication.isPro() && radUsage >= 6L * 1024 * 1024 * 1024)
            val expiry = if (authentication.isPro()) {
                val daysLeft = authentication.expiryDateInDays ?: DEFAULT_EXPIRY_DAYS
                daysLeft <= 7
            } else {
                true
            }
            action || expiry
        } else {
            false
        }
        emit(isDataLeftWarning)
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 0)

    /**
     * First emits PremiumEvent or NotPremiumEvent. Only pro users then go on to restore purchases,
     * and the awaited result maps one-to-one onto a second event, so a pro user receives two
     * events in order.
     */
    fun checkPurchaseStatus(){
        viewModelScope.launch {
            if(authenticationRepository.getAuthentication()?.isPro() == true){
                purchaseEventFlow.emit(PurchaseEvent.PremiumEvent)
            }else{
                purchaseEventFlow.emit(PurchaseEvent.NotPremiumEvent)
                return@launch
            }

            // await suspends only this coroutine until the restore completes, and cancelling
            // viewModelScope cancels the wait.
            val purchaseResult = revenueCatRepository.restorePurchaseAsync().await()
            when(purchaseResult) {
                PurchaseResult.ERROR -> {
                    purchaseEventFlow.emit(PurchaseEvent.ErrorPurchaseEvent)
                }
                PurchaseResult.EMPTY -> {
                    purchaseEventFlow.emit(PurchaseEvent.EmptyPurchaseEvent)
                }
                PurchaseResult.SUCCESS -> {
                    purchaseEventFlow.emit(PurchaseEvent.SuccessEvent)
                }
                PurchaseResult.WRONG_ACCOUNT -> {
                    purchaseEventFlow.emit(PurchaseEvent.WrongAccountEvent)
                }
            }

        }
    }


    /**
     * This class reports the new state to the screen only when refreshVpnDisconnected is called.
     */
    fun disconnectVpn(){
        zoogManager.stopVpn()
    }
    fun refreshAccount(){
        viewModelScope.launch {
            accountFlow.emit(accountRepository.currentAccount)
        }
    }

    fun refreshVpnDisconnected(){
        viewModelScope.launch {
            vpnDisconnectedFlow.emit(zoogManager.isDisconnected)
        }
    }
    /**
     * Synchronous check on the calling thread. Returns false when there is no authentication.
     */
    fun isPro(): Boolean {
       return authenticationRepository.getAuthentication()?.isPro() == true
    }



    /**
     * Emits LoadingEvent, then calls deleteAccount. On success it logs out through LogoutManager
     * and emits CompletedEvent. On failure it emits ErrorEvent carrying the failure and skips
     * CompletedEvent.
     */
    fun syncAccount() {
        viewModelScope.launch {
            uiEventFlow.emit(UiEvent.LoadingEvent)
            val result = accountRepository.deleteAccount()
            when(result) {
                is ApiResult.Success -> LogoutManager.getInstance().logout()
                is ApiResult.Failure -> {
                    uiEventFlow.emit(UiEvent.ErrorEvent(result))
                    return@launch
                }
            }
            uiEventFlow.emit(UiEvent.CompletedEvent)
        }
    }

    /**
     * Progress events for syncAccount, delivered through uiEvents.
     */
    sealed class UiEvent {
        class ErrorEvent(val error: ApiResult.Failure): UiEvent()
        object LoadingEvent: UiEvent()
        object CompletedEvent: UiEvent()
    }

    /**
     * Outcomes of checkPurchaseStatus; four of them mirror the PurchaseResult values one-to-one.
     */
    sealed class PurchaseEvent {
        object NotPremiumEvent: PurchaseEvent()
        object ErrorPurchaseEvent: PurchaseEvent()
        object EmptyPurchaseEvent: PurchaseEvent()
        object SuccessEvent: PurchaseEvent()
        object PremiumEvent: PurchaseEvent()
        object WrongAccountEvent: PurchaseEvent()
    }

    companion object {
        /**
         * Used when a pro account has no expiry day count. Because 8 is above the 7-day threshold,
         * it suppresses the expiry warning.
         */
        private const val DEFAULT_EXPIRY_DAYS = 8

        /**
         * checkNotNull throws IllegalStateException when the creation extras lack the Application.
         * The unchecked cast assumes the requested class is AccountViewModel.
         */
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]) as Application
                return AccountViewModel(
                    AccountRepository.getInstance(),
                    AuthenticationRepository.getInstance(),
                    DataUsageRepository.instance,
                    RevenueCatRepository.getInstance(),
                    EventTracking.getInstance(),
                    JalvoNiaManager.resolve(application.applicationContext),
                    Preferences()

                ) as T
            }
        }
    }
}
