/*
 * Starts the checkout flow for the location fallback paywall and reports a popup click to
 * analytics. loadCheckoutUrl runs in viewModelScope and pushes one-time UiEvents through a shared
 * flow that the screen collects: Started first, then OpenUrl once the checkout use case returns a
 * URL.
 */
package com.jalvonia.android.activity.serverList.locationfallbackpaywall

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.usecase.CheckoutUrlUseCase
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the location fallback paywall.
 */
class LocationFallbackPaywallViewModel(
    private val eventTracking: EventTracking = EventTracking.getInstance(),
    private val getCheckOutPlansUseCase: CheckoutUrlUseCase = CheckoutUrlUseCase(),
    private val preferences: Preferences = Preferences()
) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing collects is lost, so the screen must
     * subscribe before it calls loadCheckoutUrl.
     */
    private val eventFlow = MutableSharedFlow<UiEvent>()
    val events = eventFlow.asSharedFlow()

    fun loadCheckoutUrl() {
        viewModelScope.launch {
            eventFlow.emit(UiEvent.Started)
            setLoading(true)

            val checkoutURL = getCheckOutPlansUseCase.execute()
            eventFlow.emit(UiEvent.OpenUrl(checkoutURL))
        }
    }

    /**
     * Checks if the fallback is allowed, as stored in preferences.
     */
    fun isFallbackAllowed() = preferences.getGoogleServicesManualAvailability()

    /**
     * Sends nothing unless both values are non-empty, so a click with a server name but a null
     * country code is dropped.
     */
    fun trackPopupLocationClick(serverName: String?, countryCode: String?) {
        if (serverName.isNullOrEmpty() || countryCode.isNullOrEmpty()) return
        eventTracking.trackEvent(AnalyticsEvent.POPUP_LOCATION_BUTTON_CLICK.eventName, mutableMapOf<String, Any>().apply {
            put("string_server_name", serverName)
            put("string_country_code", countryCode)
        })
    }

    /**
     * Passes the flag straight to eventTracking.setEnabled; loadCheckoutUrl calls it with true
     * before it fetches the URL.
     */
    fun setLoading(isLoading: Boolean = false) = eventTracking.setEnabled(isLoading)
    /**
     * UI events for the activity to handle.
     */
    sealed class UiEvent {
        class OpenUrl(val url: String) : UiEvent()
        object Started : UiEvent()
    }
}
