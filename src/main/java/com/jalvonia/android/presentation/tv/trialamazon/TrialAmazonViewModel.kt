/*
 * Builds the state for the Amazon trial purchase screen. On creation it matches two fixed trial
 * periods against the loaded plans and prices each match from its RevenueCat package, or from the
 * plan when no package exists. It publishes the resulting list through a StateFlow.
 * toggleSelection swaps which item is selected. purchase takes the selected item from the Success
 * state and wraps a caller-supplied suspend action in started and completed events.
 */
package com.jalvonia.android.presentation.tv.trialamazon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.plans.PlansRepository
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.formatAmountPrefixCurrency
import com.jalvonia.android.util.nanosToMillis
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class TrialAmazonViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance()
) : ViewModel() {

    sealed class PurchaseState {
        object Idle : PurchaseState()
        object Loading : PurchaseState()
        data class Success(val purchaseProducts: List<PurchaseUIModel>) : PurchaseState()
    }

    sealed class PurchaseEvent {
        object PurchaseFailed : PurchaseEvent()
        object PurchaseStarted : PurchaseEvent()
        object PurchaseCompleted : PurchaseEvent()
    }

    /**
     * Starts as Loading, but loadProducts runs synchronously in init, so the state is already
     * Success or Idle once construction returns.
     */
    private val _state = MutableStateFlow<PurchaseState>(PurchaseState.Loading)
    val uiState: StateFlow<PurchaseState> = _state.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is lost.
     */
    private val _eventFlow = MutableSharedFlow<PurchaseEvent>()
    val events: SharedFlow<PurchaseEvent> = _eventFlow.asSharedFlow()

    /**
     * Order matters: the item built from index 0 is selected by default.
     */
    private var amazonProducts: List<RevenueCatRepository.PlanPeriod> = listOf(
        RevenueCatRepository.PlanPeriod.AMAZON_MONTH_7D_TRIAL,
        RevenueCatRepository.PlanPeriod.AMAZON_YEAR_7D_TRIAL,
    )

    init {
        loadProducts()
    }

   private fun loadProducts() {
    val updatedProducts = mutableListOf<PurchaseUIModel>()
    amazonProducts.forEachIndexed { index, period ->
        val plan = plansRepository.getPlans().find { it.aapKey == period.aapKey }
        if (plan != null) {
            val product = PurchaseUIModel(
                product = PlanProductModel(plan, null),
                isSelected = index == 0, // First product is selected by default
            )
            updatedProducts.add(product)

            // When a package is found it is attached to the model, and purchase needs it; without
            // a package, purchasing this item emits PurchaseFailed.
            val rcProduct = revenueCatRepository.getPackage(period)
            if (rcProduct != null) {
                val formattedPrice = formatAmountPrefixCurrency(
                    nanosToMillis(rcProduct.product.price.amountMicros),
                    rcProduct.product.price.currencyCode)
                product.product?.product = rcProduct
                product.price = formattedPrice
                product.currency = rcProduct.product.price.currencyCode
            } else {
                Logger.log("No find package in RC, set data from Plan")
                // The fallback prices from the plan's total with a "$" prefix and fixes the
                // currency to USD.
                val formattedPrice = formatAmountPrefixCurrency(plan.totalPrice, "$")
                product.price = formattedPrice
                product.currency = "USD"
            }
        }
    }

    // With two periods, Success needs both plans found; one or zero matches gives Idle.
    if (updatedProducts.size > 1) {
        _state.update { PurchaseState.Success(updatedProducts) }
    } else {
        _state.update { PurchaseState.Idle }
    }
}

    fun purchase(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            // Outside Success this yields null, which leads to PurchaseFailed.
            val selectedProduct = (_state.value as? PurchaseState.Success)?.purchaseProducts?.first { it.isSelected }?.product
            if (selectedProduct?.product == null) {
                _eventFlow.emit(PurchaseEvent.PurchaseFailed)
                return@launch
            }
            _eventFlow.emit(PurchaseEvent.PurchaseStarted)
            execute(revenueCatRepository, selectedProduct)
            // Emitted only if execute returns normally; an exception from execute skips it.
            _eventFlow.emit(PurchaseEvent.PurchaseCompleted)
        }
    }

    fun toggleSelection() {
        _state.update { currentState ->
            if (currentState is PurchaseState.Success) {
                // Flips every flag, so with two items [selected, unselected] becomes [unselected,
                // selected].
                currentState.copy(
                    purchaseProducts = currentState.purchaseProducts.map { uiModel ->
                        uiModel.copy(isSelected = !uiModel.isSelected)
                    }
                )
            } else {
                currentState
            }
        }
    }

    /**
     * price and currency are mutable so loadProducts can fill them after the item is in the list;
     * copy in toggleSelection keeps them.
     */
    data class PurchaseUIModel(
        val product: PlanProductModel? = null,
        var price: String? = null,
        var currency: String? = null,
        val isSelected: Boolean = false,
    )
}
