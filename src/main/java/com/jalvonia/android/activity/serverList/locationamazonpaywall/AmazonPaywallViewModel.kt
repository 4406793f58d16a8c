/*
 * Loads a paywall plan with its store package into a UI state and runs purchases against that
 * product. `state` is a cold flow shared through `stateIn`: while subscribed, it emits Loading,
 * builds the model from both repositories, then emits ShowLocation or PlanNotFound.
 * `buildLocationModel` sets `planProduct` as a side effect, and `runPurchase` reads it, so a
 * purchase fails until `state` has been collected and a store package was found. Purchase progress
 * goes out through `events`.
 */
package com.jalvonia.android.activity.serverList.locationamazonpaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanPeriod
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository

class AmazonPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository =
        RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
) : ViewModel() {

    private var planProduct: PlanProductModel? = null

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, not
     * queued.
     */
    private val eventFlow = MutableSharedFlow<PurchaseEvent>()
    val events: SharedFlow<PurchaseEvent> = eventFlow.asSharedFlow()

    /**
     * This single period selects both the plan, by matching its `aapKey`, and the store package.
     */
    private var productId: PlanPeriod = PlanPeriod.AMAZON_MONTH_7D_TRIAL

    val state: StateFlow<UiState> =
        flow {
            emit(UiState.Loading)
            buildLocationModel()?.let {
                emit(UiState.ShowLocation(it))
            } ?: emit(UiState.PlanNotFound)
            // Runs after the final state is emitted, so it logs whatever `buildLocationModel`
            // stored.
            Logger.log("get_product: $planProduct")
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = UiState.Loading
        )

    private suspend fun buildLocationModel(): LocationUIModel? {
        val plans = plansRepository.getPlans()
        // No plan with a matching key yields null, which `state` turns into PlanNotFound.
        val plan = plans.firstOrNull { it.aapKey == productId.identifier } ?: return null

        val revenueCatPackage = revenueCatRepository.getPackage(productId)

        // Prefer the store price; fall back to the plan's own price when no package is available
        val price = if (revenueCatPackage != null) {
            planProduct = PlanProductModel(
                plan = plan,
                product = revenueCatPackage
            )
            formatAmountSuffixCurrency(
                nanosToMillis(revenueCatPackage.product.price.amountMicros),
                revenueCatPackage.product.price.currencyCode
            )
        } else {
            // This branch leaves `planProduct` null, so the screen shows a price while
            // `runPurchase` still emits PurchaseFailed.
            formatAmountSuffixCurrency(plan.totalPrice, "$")
        }

        return LocationUIModel(
            price = price,
            product = planProduct
        )
    }

    fun runPurchase(
        execute: suspend (
            repository: RevenueCatRepository,
            planProduct: PlanProductModel
        ) -> Unit
    ) {
        viewModelScope.launch {
            val product = planProduct
            if (product == null || product.product == null) {
                eventFlow.emit(PurchaseEvent.PurchaseFailed)
                return@launch
            }
            eventFlow.emit(PurchaseEvent.PurchaseStarted)
            // If `execute` throws, the coroutine ends here and PurchaseCompleted is never emitted.
            execute(revenueCatRepository, product)
            eventFlow.emit(PurchaseEvent.PurchaseCompleted)
        }
    }

    sealed class UiState {
        object PlanNotFound : UiState()
        object Loading : UiState()
        class ShowLocation(val location: LocationUIModel) : UiState()
    }

    data class LocationUIModel(
        val price: String?,
        val product: PlanProductModel?
    )

    sealed class PurchaseEvent {
        object PurchaseFailed : PurchaseEvent()
        object PurchaseStarted : PurchaseEvent()
        object PurchaseCompleted : PurchaseEvent()
    }
}
