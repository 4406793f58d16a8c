/*
 * Drives a paywall screen with two independent paths. checkPurchase asks the RevenueCat repository
 * for the purchase state and relays it as one-off events, starting with Loading. qrCode fetches a
 * checkout URL and turns it into a 200 by 200 QR bitmap for collectors.
 */
package com.jalvonia.android.presentation.tv.paywall.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.CheckoutUrlUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.AppUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class LocationPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.instance,
    private val getCheckOutPlansUseCase: CheckoutUrlUseCase = CheckoutUrlUseCase(),
) : ViewModel() {

    sealed class PurchaseEvent {
        object Loading : PurchaseEvent()
        object Success : PurchaseEvent()
        object Error : PurchaseEvent()
        object Empty : PurchaseEvent()
        object WrongAccount : PurchaseEvent()
    }

    /**
     * There is no replay or buffer, so events emitted while nothing collects are lost, and a
     * screen that starts collecting late misses Loading or the result.
     */
    private val mutableEvents: MutableSharedFlow<PurchaseEvent> = MutableSharedFlow()
    val events: SharedFlow<PurchaseEvent> = mutableEvents.asSharedFlow()

    fun checkPurchase() {
        viewModelScope.launch {
            mutableEvents.emit(PurchaseEvent.Loading)

            val result = revenueCatRepository.checkPurchaseAsync().await()
            // Each of the four repository results maps to its own event, so collectors see Loading
            // and then the matching outcome.
            when (result) {
                RevenueCatPurchaseResultInterface.PurchaseResult.SUCCESS -> mutableEvents.emit(PurchaseEvent.Success)
                RevenueCatPurchaseResultInterface.PurchaseResult.ERROR -> mutableEvents.emit(PurchaseEvent.Error)
                RevenueCatPurchaseResultInterface.PurchaseResult.EMPTY -> mutableEvents.emit(PurchaseEvent.Empty)
                RevenueCatPurchaseResultInterface.PurchaseResult.WRONG_ACCOUNT -> mutableEvents.emit(PurchaseEvent.WrongAccount)
            }
        }
    }

    /**
     * With no timeout or replay, the last collector leaving stops the upstream, and a new
     * collector fetches the URL and builds the bitmap again.
     */
    val qrCode = flow {
        val url = getCheckOutPlansUseCase.execute()

        var bitmap = AppUtils.generateQRCode(
            url,
            200,
            200,
            0
        )
        emit(bitmap)
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
}
