/*
 * Backs the ad-blocker paywall screen and is built by a single shared factory from the RevenueCat,
 * plans and analytics singletons. It exposes purchase events as a read-only SharedFlow, holds the
 * chosen plan period and logs a screen view once at construction.
 */
package com.jalvonia.android.util.popups.adblocker

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.analytics.EventTracking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.plans.PlansRepository

class AdBlockerPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository,
    private val plansRepository: PlansRepository,
    private val eventTracking: EventTracking
) : ViewModel() {

    companion object {
        /**
         * It ignores modelClass and always builds this view model, which is why the cast is
         * unchecked. checkNotNull throws IllegalStateException when the extras carry no
         * Application.
         */
        private val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application: Application =
                    checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                return AdBlockerPaywallViewModel(
                    revenueCatRepository = RevenueCatRepository.getInstance(),
                    plansRepository = PlansRepository.getInstance(),
                    eventTracking = EventTracking.getInstance()
                ) as T
            }
        }

        fun createFactory(): ViewModelProvider.Factory = factory
    }

    sealed interface PurchaseState

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped.
     */
    private val purchaseEvents = MutableSharedFlow<PurchaseState>()

    val purchaseFlow: SharedFlow<PurchaseState> = purchaseEvents.asSharedFlow()

    var selectedPlan: RevenueCatRepository.PlanPeriod = RevenueCatRepository.PlanPeriod.YEAR_3_MONTH_TRIAL

    /**
     * Runs once for each view model instance, and the instance outlives configuration changes, so
     * rotating the screen logs no second view.
     */
    init {
        eventTracking.trackScreenView()
    }
}
