/*
 * Runs a paywall for one fixed store plan. A state flow loads the plans, picks the one matching
 * the plan type and asks the store repository for its package. It then emits a price and caches
 * the product. A purchase reuses that cached product, so it can only succeed after the state flow
 * has been collected and a package was found. Purchase progress goes out on a separate shared
 * flow.
 */
package com.jalvonia.android.activity.streaming.streamingamazonpaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.plans.PlansRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.formatPrice
import com.jalvonia.android.util.microsPrice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StreamingAmazonPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance()
) : ViewModel() {

    /**
     * There is no replay, so states emitted while nothing collects are dropped.
     */
    private val _purchaseState = MutableSharedFlow<PurchaseState>()
    val purchaseState: SharedFlow<PurchaseState> = _purchaseState.asSharedFlow()

    /**
     * Only the state flow sets this, and only when a store package exists.
     */
    private var selectedProduct: PlanProductModel? = null
    private var productId: RevenueCatRepository.PlanType = RevenueCatRepository.PlanType.AMAZON_MONTH_7D_TRIAL

    fun purchaseProduct(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            // Failed is emitted when the cached model or its product is null, because a null inner
            // let makes the chain null. Success follows only if execute returns normally.
            selectedProduct?.let { model ->
                model.product?.let {
                    _purchaseState.emit(PurchaseState.Loading)
                    execute(revenueCatRepository, model)
                    _purchaseState.emit(PurchaseState.Success)
                }
            } ?: _purchaseState.emit(PurchaseState.Failed)
        }
    }

    /**
     * Runs on first subscriber and stops when none remain. A new subscriber restarts the whole
     * lookup, with Loading as the initial value.
     */
    val locationStreamingStateFlow: StateFlow<LocationStreamingState> = flow {
        emit(LocationStreamingState.Loading)
        val plans = plansRepository.getPlans()
        // The first plan whose aapKey equals the plan type's identifier is used.
        val targetPlan = plans.find { productId.identifier == it.aapKey }
        if (targetPlan == null) {
            emit(LocationStreamingState.Failed)
            return@flow
        }

        val pack = revenueCatRepository.getPackage(productId)
        // Without a store package, fall back to the plan's own price
        val price = if (pack == null) {
            formatPrice(targetPlan.totalPrice, "$")
        } else {
            selectedProduct = PlanProductModel(targetPlan, pack)
            // The store price comes in micros and is converted before formatting with the store's
            // currency code.
            formatPrice(microsPrice(pack.product.price.amountMicros), pack.product.price.currencyCode)
        }

        emit(
            LocationStreamingState.Success(
                StreamingUIModel(
                    price = price,
                    product = selectedProduct
                )
            )
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LocationStreamingState.Loading)

    sealed class LocationStreamingState {
        object Loading : LocationStreamingState()
        class Success(val locationStreaming: StreamingUIModel) :
            LocationStreamingState()

        object Failed : LocationStreamingState()
    }

    data class StreamingUIModel(
        val price: String? = null,
        val product: PlanProductModel? = null
    )

    sealed class PurchaseState {
        object Loading : PurchaseState()
        object Success : PurchaseState()
        object Failed : PurchaseState()
    }
}
