/*
 * Renders checkout text as a QR bitmap and runs purchase restores for a TV paywall screen,
 * exposing both as shared flows. The QR flow calls the checkout use case and emits one 200x200
 * image, or null, whenever sharing starts in the view model scope. restorePurchase is
 * fire-and-forget: it awaits the repository's restore and translates the result into a
 * RestorePurchaseState on a separate flow.
 */
package com.jalvonia.android.presentation.tv.paywall.location

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.GetCheckoutRemotePlanUseCase
import com.jalvonia.android.util.Utils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class LocationPaywallTvViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val getCheckOutPlansUseCase: GetCheckoutRemotePlanUseCase = GetCheckoutRemotePlanUseCase()
) : ViewModel() {

    /**
     * States the restore reports, always preceded by Loading.
     */
    sealed class RestorePurchaseState {
        object Loading : RestorePurchaseState()
        object Success : RestorePurchaseState()
        object Error : RestorePurchaseState()
        object Empty : RestorePurchaseState()
        object WrongAccount : RestorePurchaseState()
    }

    /**
     * No replay and no buffer: emit suspends until current collectors receive the value, and
     * values emitted with no collector are dropped.
     */
    private val _restorePurchaseState = MutableSharedFlow<RestorePurchaseState>()
    val restorePurchaseState: SharedFlow<RestorePurchaseState> = _restorePurchaseState.asSharedFlow()

    // QR code image of the checkout plan text
    val qrCodeFlow: SharedFlow<Bitmap?> = flow {
        // WhileSubscribed stops this upstream when the last collector leaves and reruns the use
        // case on the next one; replay is zero, so a collector joining later gets no earlier
        // bitmap.
        val checkoutText = getCheckOutPlansUseCase.execute()
        emit(
            Utils.qrCodeTextToImage(
                checkoutText, 200, 200, 0
            )
        )
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * Each call launches its own coroutine, so overlapping calls can interleave their states.
     */
    fun restorePurchase() {
        viewModelScope.launch {
            _restorePurchaseState.emit(RestorePurchaseState.Loading)
            val result = revenueCatRepository.restorePurchaseAsync().await()
            // Results outside these four emit nothing, leaving collectors at Loading.
            when (result) {
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.SUCCESS -> _restorePurchaseState.emit(
                    RestorePurchaseState.Success
                )
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.ERROR -> _restorePurchaseState.emit(
                    RestorePurchaseState.Error
                )
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.EMPTY -> _restorePurchaseState.emit(
                    RestorePurchaseState.Empty
                )
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.WRONG_ACCOUNT -> _restorePurchaseState.emit(
                    RestorePurchaseState.WrongAccount
                )
                else -> Unit
            }
        }
    }
}
