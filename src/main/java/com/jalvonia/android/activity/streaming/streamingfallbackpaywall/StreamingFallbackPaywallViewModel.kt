/*
 * Fetches a checkout plans URL for the fallback streaming paywall and publishes it on a shared
 * flow as Loading, then Success. It also sends a button-click tracking event and reads a stored
 * flag on request.
 */
package com.jalvonia.android.activity.streaming.streamingfallbackpaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvonia.android.usecase.GetCheckoutRemotePlanUseCase
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class StreamingFallbackPaywallViewModel(
    private val eventTracking: EventTracking = EventTracking.getInstance(),
    private val getCheckOutPlansUseCase: GetCheckoutRemotePlanUseCase = GetCheckoutRemotePlanUseCase(),
    private val preferences: Preferences = Preferences(),
) : ViewModel() {
    /**
     * Has no replay, so a screen must already be collecting before getCheckoutPlansUrl runs, or
     * both states are dropped.
     */
    private val _planUrlFlow = MutableSharedFlow<LocationStreamingState>()
    val planUrlFlow = _planUrlFlow.asSharedFlow()

    fun getCheckoutPlansUrl() {
        viewModelScope.launch {
            // Loading is emitted before the use case suspends, so the collector can show progress.
            // Success follows only once execute returns.
            _planUrlFlow.emit(LocationStreamingState.Loading)
            val url = getCheckOutPlansUseCase.execute()
            _planUrlFlow.emit(LocationStreamingState.Success(url))
        }
    }

    fun sendPurchaseEvent() {
        eventTracking.popupStreamingButtonClick()
    }

    fun isGoogleServicesManualAvailable(): Boolean {
        return preferences.googleServicesManualAvailability
    }

    sealed class LocationStreamingState {
        object Loading : LocationStreamingState()
        class Success(val url: String) : LocationStreamingState()
    }
}
