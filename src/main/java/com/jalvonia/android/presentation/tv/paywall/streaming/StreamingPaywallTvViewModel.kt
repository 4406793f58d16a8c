/*
 * Drives a TV paywall screen. It turns the checkout plan string from GetCheckoutRemotePlanUseCase
 * into a QR bitmap and runs purchase restores through RevenueCatRepository. The screen collects
 * qrCodeFlow for the image and restorePurchaseState for restore progress and outcome. Neither flow
 * replays, so a value emitted while nothing is collecting is lost.
 */
package com.jalvonia.android.presentation.tv.paywall.streaming

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.GetCheckoutRemotePlanUseCase
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.Utils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

/**
 * The default arguments let the screen build this model with no arguments, and any dependency can
 * be swapped by passing it in.
 */
class StreamingPaywallTvViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val getCheckOutPlansUseCase: GetCheckoutRemotePlanUseCase = GetCheckoutRemotePlanUseCase(),
    private val preferences: Preferences = Preferences()
) : ViewModel() {

    /**
     * These are one-off UI events for a restore. Loading comes before each store result, while
     * AmazonPurchase is sent on its own.
     */
    sealed class RestorePurchaseState {
        object Loading : RestorePurchaseState()
        object Success : RestorePurchaseState()
        object Error : RestorePurchaseState()
        object Empty : RestorePurchaseState()
        object WrongAccount : RestorePurchaseState()
        object AmazonPurchase : RestorePurchaseState()
    }

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * value, and the value is dropped when no one is collecting.
     */
    private val _restorePurchaseState: MutableSharedFlow<RestorePurchaseState> = MutableSharedFlow()
    val restorePurchaseState: SharedFlow<RestorePurchaseState> = _restorePurchaseState.asSharedFlow()

    /**
     * The upstream starts on the first subscriber and stops as soon as the last one leaves. Each
     * restart runs the use case and QR rendering again, and a collector that joins later misses a
     * bitmap already emitted.
     */
    val qrCodeFlow: SharedFlow<Bitmap?> = flow {
        emit(
            Utils.qrCodeTextToImage(
                getCheckOutPlansUseCase.execute(),
                260,
                260,
                0
            )
        )
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(0),
        replay = 0
    )

    /**
     * Launched in viewModelScope, so a restore still waiting for its result is cancelled when the
     * model is cleared.
     */
    fun restorePurchase() {
        viewModelScope.launch {
            if (preferences.isRCGooglePlayStore()) {
                _restorePurchaseState.emit(RestorePurchaseState.Loading)
                // Suspends until the repository's Deferred completes, then maps each result to the
                // state of the same meaning.
                when (revenueCatRepository.restorePurchaseAsync().await()) {
                    RevenueCatPurchaseResultInterface.RestorePurchaseResult.SUCCESS -> {
                        _restorePurchaseState.emit(RestorePurchaseState.Success)
                    }

                    RevenueCatPurchaseResultInterface.RestorePurchaseResult.ERROR -> {
                        _restorePurchaseState.emit(RestorePurchaseState.Error)
                    }

                    RevenueCatPurchaseResultInterface.RestorePurchaseResult.EMPTY -> {
                        _restorePurchaseState.emit(RestorePurchaseState.Empty)
                    }

                    RevenueCatPurchaseResultInterface.RestorePurchaseResult.WRONG_ACCOUNT -> {
                        _restorePurchaseState.emit(RestorePurchaseState.WrongAccount)
                    }
                }
            } else {
                // When isRCGooglePlayStore() is false, no restore is attempted and no Loading is
                // sent first.
                _restorePurchaseState.emit(RestorePurchaseState.AmazonPurchase)
            }
        }
    }
}
