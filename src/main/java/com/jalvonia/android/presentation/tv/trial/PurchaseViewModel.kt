/*
 * Builds the purchase options for two trial subscription periods and lets the screen switch
 * between them and buy the selected one. On creation it matches each trial period to a plan,
 * attaches the store package and its price when one exists, and publishes the list through a state
 * flow. Toggling inverts the selection in that state. Purchasing reads the selected product from
 * the current state and wraps a caller-supplied purchase action in events on a shared flow with no
 * replay, so only collectors already subscribed receive them.
 */
package com.jalvonia.android.presentation.tv.trial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.plans.PlansRepository
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanPeriod
import com.jalvonia.android.util.formatAmountPrefixCurrency
import com.jalvonia.android.util.nanosToMillis
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger

class PurchaseViewModel(
        private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
        private val plansRepository: PlansRepository = PlansRepository.getInstance()
) : ViewModel() {
    /**
     * Starts as Loading, but refreshProducts runs synchronously in init and replaces it with
     * Success or Empty before construction ends.
     */
    private val mutableState = MutableStateFlow<PurchaseState>(PurchaseState.Loading)

    val state: StateFlow<PurchaseState>
        get() = mutableState.asStateFlow()

    /**
     * The caller performs the actual store call; this method only picks the product and emits
     * events around it. PurchaseFinished is emitted only once execute returns.
     */
    fun purchase(execute: suspend (revenueCatRepository: RevenueCatRepository, product: PlanProductModel) -> Unit) {
        viewModelScope.launch {
            // Null whenever the state is not Success; the selection is read when the coroutine
            // runs.
            val product =
                    (mutableState.value as? PurchaseState.Success)?.purchaseProducts?.first { it.isSelected }?.product

            if (product == null) {
                mutableEvents.emit(PurchaseEvent.ProductUnavailable)
                return@launch
            }

            // A plan priced from the fallback branch of refreshProducts has no store package
            // attached and is reported as unavailable.
            if (product.product == null) {
                mutableEvents.emit(PurchaseEvent.ProductUnavailable)
                return@launch
            }

            mutableEvents.emit(PurchaseEvent.PurchaseStarted)
            execute(revenueCatRepository, product)
            mutableEvents.emit(PurchaseEvent.PurchaseFinished)
        }
    }

    private val mutableEvents = MutableSharedFlow<PurchaseEvent>()
    val events: SharedFlow<PurchaseEvent>
        get() = mutableEvents.asSharedFlow()

    /**
     * Order matters: the plan for the first period is preselected.
     */
    private val trialProducts =
            listOf(PlanPeriod.MONTH_3D_TRIAL, PlanPeriod.YEAR_3D_TRIAL)

    init {
        refreshProducts()
    }

    private fun refreshProducts() {
        val products = mutableListOf<PurchaseUIModel>()
        // Periods with no plan whose gapKey matches are skipped, but the index still counts them.
        // If the month plan is missing, the year plan gets index 1 and nothing is selected.
        trialProducts.forEachIndexed { index, period ->
            plansRepository.getPlans().firstOrNull { plan ->
                plan.gapKey == period.gapKey
            }?.let { plan ->
                products.add(
                        PurchaseUIModel(
                                product = PlanProductModel(plan, null),
                                isSelected = index == 0
                        )
                )
                val product = revenueCatRepository.getPackage(period)
                if (product != null) {
                    // Store price is given in micros
                    val price_text =
                            formatAmountPrefixCurrency(
                                    nanosToMillis(product.product.price.amountMicros),
                                    product.product.price.currencyCode
                            )
                    // last() is the item added just above in this iteration.
                    products.last().let {
                        it.product?.product = product
                        it.price = price_text
                        it.currency = product.product.price.currencyCode
                    }
                } else {
                    Logger.log("No find package in RC, set data from Plan")
                    // With no store package, the plan's totalPrice is shown with a dollar sign and
                    // the currency is set to USD.
                    val price_text = formatAmountPrefixCurrency(
                            plan.totalPrice,
                            "$"
                    )
                    products.last().let {
                        it.price = price_text
                        it.currency = "USD"
                    }
                }
            }
        }
        // Only two periods are checked, so Success needs both plans found; one or none gives
        // Empty.
        if (products.size > 1) {
            mutableState.value = PurchaseState.Success(products)
        } else {
            mutableState.value = PurchaseState.Empty
        }
    }

    sealed class PurchaseState {
        data class Success(
                val purchaseProducts: List<PurchaseUIModel>
        ) : PurchaseState()

        object Loading : PurchaseState()
        object Empty : PurchaseState()
    }

    sealed class PurchaseEvent {
        object ProductUnavailable : PurchaseEvent()
        object PurchaseStarted : PurchaseEvent()
        object PurchaseFinished : PurchaseEvent()
    }

    /**
     * price and currency are vars so refreshProducts can fill them in after the item is added.
     */
    data class PurchaseUIModel constructor(
            val product: PlanProductModel? = null,
            var price: String? = null,
            var currency: String? = null,
            val isSelected: Boolean = false
    )

    /**
     * Flips every item's flag, so with two items and one selected the selection swaps. Any other
     * state is left unchanged. Copying into a new list gives the StateFlow a distinct value to
     * emit.
     */
    fun toggleSelection() {
        val state = mutableState.value
        if (state is PurchaseState.Success) {
            mutableState.value = PurchaseState.Success(
                    state.purchaseProducts.map { current ->
                        current.copy(
                                isSelected = !current.isSelected
                        )
                    }
            )
        }
    }
}
