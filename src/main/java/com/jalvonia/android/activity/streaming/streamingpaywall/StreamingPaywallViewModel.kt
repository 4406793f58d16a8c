/*
 * Builds the streaming paywall offer and runs its purchase. A cold flow finds the plan whose
 * gapKey matches productId, then looks up a store package for it, and is shared as a state that
 * starts at Loading. As a side effect that flow stores selectedProduct, which purchaseProduct
 * later reads. So a purchase can only go through after the offer flow has found a package. The
 * state and events flows turn these internal states into the screen's offer and event types.
 */
package com.jalvonia.android.activity.streaming.streamingpaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.plans.PlansRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.formatPrice
import com.jalvonia.android.util.microsPrice

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StreamingPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
    private val eventTracking: EventTracking = EventTracking.getInstance(),
) : ViewModel() {
    /**
     * Set only in the package branch of locationStreamingStateFlow. While it is null,
     * purchaseProduct reports Failed.
     */
    private var selectedProduct: PlanProductModel? = null

    private val _purchaseState: MutableSharedFlow<PurchaseState> = MutableSharedFlow()
    val purchaseState = _purchaseState.asSharedFlow()
    /**
     * Picks both the plan, by its identifier, and the store package fetched for it.
     */
    private var productId = RevenueCatRepository.PlanType.MONTH_3D_TRIAL
    /**
     * WhileSubscribed() has no timeout. The upstream stops when the last collector leaves and runs
     * again on resubscription, repeating both repository lookups.
     */
    val locationStreamingStateFlow = flow {
        emit(LocationStreamingState.Loading)
        val twelveMonthVpnPlan =
            plansRepository.getPlans().firstOrNull { it.gapKey == productId.identifier }
        // If no plan matches, Failed is emitted and selectedProduct is left unchanged.
        if (twelveMonthVpnPlan == null) {
            emit(LocationStreamingState.Failed)
        } else {
            // With a package, the price is amountMicros converted and formatted in the package's
            // currency code. Without one, it is the plan's totalPrice formatted with "$". The
            // product passed then is selectedProduct as it stands, which is null unless an earlier
            // run found a package.
            val locationStreaming =
                revenueCatRepository.getPackage(productId)?.let {
                    selectedProduct =
                        PlanProductModel(twelveMonthVpnPlan, it)
                    StreamingUIModel(
                        it.product.price.amountMicros.microsPrice()
                            .formatPrice(it.product.price.currencyCode),
                        selectedProduct
                    )
                } ?: StreamingUIModel(
                    twelveMonthVpnPlan.totalPrice.formatPrice("$"),
                    selectedProduct
                )
            emit(LocationStreamingState.Success(locationStreaming))
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        LocationStreamingState.Loading
    )

    /**
     * The tracking event is always sent first, even when the purchase then fails. Success is
     * emitted only if execute returns normally.
     */
    fun purchaseProduct(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            sendPurchaseEvent()
            val currentSelectedProduct = selectedProduct
            if (currentSelectedProduct == null) {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }
            // A selection whose product is null still counts as Failed.
            if (currentSelectedProduct.product == null) {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }
            _purchaseState.emit(PurchaseState.Loading)
            execute(revenueCatRepository, currentSelectedProduct)
            _purchaseState.emit(PurchaseState.Success)
        }
    }

    enum class PlanType { TRIAL, FALLBACK }

    /**
     * location carries the formatted price string from StreamingUIModel.
     */
    data class Offer(val type: PlanType, val location: String?)

    sealed class PaywallState {
        object Loading : PaywallState()
        class Ready(val offer: Offer) : PaywallState()
        object Error : PaywallState()
    }

    sealed class PaywallEvent {
        object Loading : PaywallEvent()
        object PurchaseSuccess : PaywallEvent()
        class ShowError(val message: String) : PaywallEvent()
        object NoPlanSelected : PaywallEvent()
    }

    /**
     * The streaming state as the screen shows it: with a store package the trial offer, without
     * one the fallback offer.
     */
    val state = locationStreamingStateFlow.map { state ->
        when (state) {
            is LocationStreamingState.Loading -> PaywallState.Loading
            is LocationStreamingState.Success -> PaywallState.Ready(
                Offer(
                    if (state.locationStreaming.product != null) PlanType.TRIAL else PlanType.FALLBACK,
                    state.locationStreaming.price
                )
            )
            is LocationStreamingState.Failed -> PaywallState.Error
        }
    }

    /**
     * Both failure paths of purchaseProduct surface as NoPlanSelected.
     */
    val events = purchaseState.map { state ->
        when (state) {
            is PurchaseState.Loading -> PaywallEvent.Loading
            is PurchaseState.Success -> PaywallEvent.PurchaseSuccess
            is PurchaseState.Failed -> PaywallEvent.NoPlanSelected
        }
    }

    /**
     * Delegates directly to purchaseProduct with the same callback.
     */
    fun runPurchase(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) = purchaseProduct(execute)

    companion object {
        // Builds the view model with its default repository and tracking instances.
        val factory = viewModelFactory { initializer { StreamingPaywallViewModel() } }
    }

    private fun sendPurchaseEvent() {
        eventTracking.popupStreamingButtonClick()
    }

    sealed class LocationStreamingState {
        object Loading : LocationStreamingState()
        class Success(val locationStreaming: StreamingUIModel) : LocationStreamingState()
        object Failed : LocationStreamingState()
    }

    /**
     * Both fields default to null. A non-null product makes the screen show the trial offer.
     */
    data class StreamingUIModel(val price: String? = null, val product: PlanProductModel? = null)

    sealed class PurchaseState {
        object Loading : PurchaseState()
        object Success : PurchaseState()
        object Failed : PurchaseState()
    }
}
