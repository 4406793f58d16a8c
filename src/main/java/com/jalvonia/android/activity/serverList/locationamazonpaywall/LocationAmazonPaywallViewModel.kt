/*
 * Loads one fixed plan for a paywall screen, exposes its price as screen state, and runs a
 * caller-supplied purchase for it. locationStateFlow emits Loading, then looks the plan up in the
 * plans list. If RevenueCat returns a package for that plan, the flow stores it in selectedProduct
 * and shows the store price; otherwise it shows the list price. purchaseProduct reads
 * selectedProduct, so a purchase can go ahead only after the flow has found a package. Purchase
 * progress goes out on purchaseState.
 */
package com.jalvonia.android.activity.serverList.locationamazonpaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.plans.PlansRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanType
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
import timber.log.Timber

class LocationAmazonPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance()
) : ViewModel() {

    /**
     * Only set inside locationStateFlow when RevenueCat returns a package; while it stays null,
     * purchaseProduct emits only Failed.
     */
    private var selectedProduct: PlanProductModel? = null
    /**
     * With the default zero replay, states emitted while nothing is collecting are dropped and
     * never reach a later collector.
     */
    private val _purchaseState = MutableSharedFlow<PurchaseState>()
    val purchaseState: SharedFlow<PurchaseState> = _purchaseState.asSharedFlow()

    private var productId: PlanType = PlanType.AMAZON_MONTH_7D_TRIAL

    /**
     * WhileSubscribed without a timeout starts the load when the first collector arrives and
     * cancels it when the last one leaves, so collecting again refetches the plans; collectors see
     * Loading until then.
     */
    val locationStateFlow: StateFlow<LocationState> = flow {
        emit(LocationState.Loading)

        val plans = plansRepository.getPlans()
        val selectedPlan = plans.find { it.aapKey == productId.identifier }

        // Reached when no plan's aapKey equals productId.identifier; selectedProduct is still null
        // here.
        if (selectedPlan == null) {
            emit(LocationState.Failed)
            Timber.d("get_product: $selectedProduct")
            return@flow
        }

        val price = revenueCatRepository.getPackage(productId)?.let {
            // Use the store product when RevenueCat provides the package
            selectedProduct = PlanProductModel(selectedPlan, it)
            formatPrice(
                microsPrice(it.product.price.amountMicros),
                it.product.price.currencyCode
            )
        } ?: formatPrice(selectedPlan.totalPrice, "$") // Otherwise fall back to the price from the plans list

        val locationUIModel = LocationUIModel(
            price = price,
            product = selectedProduct
        )
        emit(LocationState.Success(locationUIModel))
        Timber.d("get_product: $selectedProduct")
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        LocationState.Loading
    )


    fun purchaseProduct(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            // Both the plan product and its store product must be present before Loading is
            // emitted; if either is missing, only Failed is sent.
            val product = selectedProduct ?: kotlin.run { _purchaseState.emit(PurchaseState.Failed); return@launch }
            product.product ?: kotlin.run { _purchaseState.emit(PurchaseState.Failed); return@launch }
            _purchaseState.emit(PurchaseState.Loading)
            execute(revenueCatRepository, product)
            // Success is sent only after execute returns normally.
            _purchaseState.emit(PurchaseState.Success)
        }
    }

    data class LocationUIModel(
        val price: String? = null,
        val product: PlanProductModel? = null
    )

    sealed class LocationState {
        object Loading: LocationState()
        class Success (val location: LocationUIModel) : LocationState()
        object Failed : LocationState()
    }

    sealed class PurchaseState {
        object Loading: PurchaseState()
        object Success: PurchaseState()
        object Failed: PurchaseState()
    }

}
