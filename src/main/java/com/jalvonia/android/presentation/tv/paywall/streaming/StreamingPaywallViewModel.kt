/*
 * Drives a TV paywall screen by exposing a QR code for a checkout URL and reporting purchase
 * status as one-shot events. The QR flow and the event stream run independently. Callers collect
 * events and then call checkPurchase, whose outcome arrives only through those events.
 */
package com.jalvonia.android.presentation.tv.paywall.streaming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface.PurchaseResult
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.CheckoutUrlUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.AppUtils
import com.jalvonia.android.util.Preferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class StreamingPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val getCheckOutPlansUseCase: CheckoutUrlUseCase = CheckoutUrlUseCase(),
    private val preferences: Preferences = Preferences(),
) : ViewModel() {
    /**
     * There is no replay, so an event emitted while nobody collects is lost, and emit suspends
     * until current collectors have taken it.
     */
    private val mutableEvents = MutableSharedFlow<PaywallEvent>()
    val events = mutableEvents.asSharedFlow()
    /**
     * Because of WhileSubscribed with no replay, the checkout URL is fetched and the code rebuilt
     * each time collection restarts from zero subscribers, and a second collector that joins later
     * gets no earlier value.
     */
    val qrCode = flow {
        val checkoutUrl = getCheckOutPlansUseCase.execute()
        emit(
            AppUtils.generateQRCode(
                checkoutUrl,
                260,
                260,
                0,
            ),
        )
    }.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
    )

    fun checkPurchase() {
        viewModelScope.launch {
            // Only an account already subscribed reaches the restore call below; otherwise
            // ShowPaywall is the single event emitted.
            if (revenueCatRepository.isSubscribed()) {
                mutableEvents.emit(PaywallEvent.AlreadySubscribed)
            } else {
                mutableEvents.emit(PaywallEvent.ShowPaywall)

                return@launch
            }

            // Suspends until the restore finishes, and each result then maps to exactly one event.
            val purchaseResult = revenueCatRepository.restorePurchaseAsync().await()

            when (purchaseResult) {
                PurchaseResult.SUCCESS -> mutableEvents.emit(PaywallEvent.PurchaseSuccess)
                PurchaseResult.ERROR -> mutableEvents.emit(PaywallEvent.PurchaseError)
                PurchaseResult.EMPTY -> mutableEvents.emit(PaywallEvent.PurchaseEmpty)
                PurchaseResult.WRONG_ACCOUNT -> mutableEvents.emit(PaywallEvent.WrongAccount)
            }
        }
    }

    sealed class PaywallEvent {
        data object ShowPaywall : PaywallEvent()

        data object PurchaseEmpty : PaywallEvent()

        /**
         * Something went wrong when trying to purchase the subscription
         */
        data object PurchaseError : PaywallEvent()

        data object AlreadySubscribed : PaywallEvent()

        /**
         * Purchase was successful
         */
        data object PurchaseSuccess : PaywallEvent()

        data object WrongAccount : PaywallEvent()
    }
}
