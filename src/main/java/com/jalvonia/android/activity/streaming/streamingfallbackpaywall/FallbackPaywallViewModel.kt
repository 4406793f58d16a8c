/*
 * Emits one-shot UI events over a shared flow so the screen can show a loader and then open a
 * checkout URL. requestUrl emits Loading, turns event tracking on, waits for the use case's result
 * and emits it as OpenUrl. With no replay, an event emitted while nothing collects is dropped.
 */
package com.jalvonia.android.activity.streaming.streamingfallbackpaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.usecase.CheckoutUrlUseCase
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FallbackPaywallViewModel(
    private val eventTracking: EventTracking = EventTracking.default(),
    private val getCheckOutPlansUseCase: CheckoutUrlUseCase = CheckoutUrlUseCase(),
    private val preferences: Preferences = Preferences()
) : ViewModel() {

    /**
     * Default MutableSharedFlow has no replay or buffer, so emit suspends until current collectors
     * take the event.
     */
    private val mutableEvents = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()

    fun requestUrl() {
        viewModelScope.launch {
            mutableEvents.emit(UiEvent.Loading)
            setAnalyticsEnabled(true)
            val result = getCheckOutPlansUseCase.execute()
            mutableEvents.emit(UiEvent.OpenUrl(result))
        }
    }

    fun hasPremium(): Boolean {
        return preferences.getGoogleServicesManualAvailability()
    }

    /**
     * The default is false, so calling this with no argument turns tracking off.
     */
    fun setAnalyticsEnabled(enabled: Boolean = false) {
        eventTracking.setEnabled(enabled)
    }

    sealed class UiEvent {
        class OpenUrl(val url: String) : UiEvent()
        object Loading : UiEvent()
    }
}
