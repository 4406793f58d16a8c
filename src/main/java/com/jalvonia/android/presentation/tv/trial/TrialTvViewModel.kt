/*
 * Backs a TV trial paywall. On construction it looks up two trial plans in PlansRepository and
 * prices each one from its RevenueCat package, or from the plan's own total price when no package
 * exists. It publishes the list through a state flow. Purchase and restore outcomes go out through
 * shared flows with no replay, so events emitted before a collector subscribes are lost.
 * selectPlan and purchase both act only on a Success products state, so they do nothing useful
 * until loading has succeeded.
 */
package com.jalvonia.android.presentation.tv.trial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.PlanProductModel
import app.plans.PlansRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanType
import com.jalvonia.android.util.formatPrice
import com.jalvonia.android.util.microsPrice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class TrialTvViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance()
) : ViewModel() {

    private val _productsState = MutableStateFlow<ProductsState>(ProductsState.Loading)
    val productsState = _productsState.asStateFlow()

    private val _restorePurchaseState = MutableSharedFlow<RestorePurchaseState>()
    val restorePurchaseState = _restorePurchaseState.asSharedFlow()

    private val _purchaseState = MutableSharedFlow<PurchaseState>()
    val purchaseState = _purchaseState.asSharedFlow()

    /**
     * Order matters: the item built from index 0, the monthly trial, starts as the selected one.
     */
    private var productsId = mutableListOf(
        PlanType.MONTH_3D_TRIAL, PlanType.YEAR_3D_TRIAL
    )

    data class PurchaseUIModel(
        val product: PlanProductModel? = null,
        var price: String? = null,
        val isSelected: Boolean = false
    )

    sealed class ProductsState {
        object Loading : ProductsState()
        data class Success(val purchaseProducts: List<PurchaseUIModel>) : ProductsState()
        object Failed : ProductsState()
    }

    sealed class PurchaseState {
        object Loading : PurchaseState()
        object Success : PurchaseState()
        object Failed : PurchaseState()
    }

    sealed class RestorePurchaseState {
        object Loading : RestorePurchaseState()
        object Success : RestorePurchaseState()
        object Error : RestorePurchaseState()
        object Empty : RestorePurchaseState()
        object WrongAccount : RestorePurchaseState()
    }

    init {
        getProducts()
    }

    private fun getProducts() {
        val data = mutableListOf<PurchaseUIModel>()
        productsId.forEachIndexed { i, pt ->
            val plan = plansRepository.getPlans().find { pt.identifier == it.gapKey }
            plan?.let {
                data.add(
                    PurchaseUIModel(
                        product = PlanProductModel(it, null),
                        isSelected = i == 0
                    )
                )
                revenueCatRepository.getPackage(pt)?.let { rcPlan ->
                    val price = formatPrice(microsPrice(rcPlan.product.price.amountMicros), rcPlan.product.price.currencyCode)
                    // Attaches the package to the item just added. purchase later refuses any item
                    // whose product is still null, so only RevenueCat-backed items can be bought.
                    data.last().product?.product = rcPlan
                    data.last().price = price
                } ?: run {
                    Timber.e("No find package in RC, set data from Plan")
                    // Fallback pricing uses the plan's totalPrice with a fixed dollar symbol,
                    // since no currency code is available here.
                    val price = formatPrice(it.totalPrice, "$")
                    data.last().price = price
                }
            }
        }
        // Both plans must be found. For example, if only the yearly plan matches, size is 1 and
        // the state becomes Failed.
        _productsState.value = if (data.size > 1)
            ProductsState.Success(data) else ProductsState.Failed
    }

    /**
    Starting purchase process
     */
    fun purchase(
        execute: suspend (
            revenueCatRepository: RevenueCatRepository,
            selectedPurchaseProduct: PlanProductModel
        ) -> Unit
    ) {
        viewModelScope.launch {
            val selectedPurchaseProduct =
                (_productsState.value as? ProductsState.Success)?.purchaseProducts?.first { it.isSelected }?.product
            if (selectedPurchaseProduct == null) {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }
            if (selectedPurchaseProduct.product == null) {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }
            // Loading is emitted only after both checks pass. Success follows once execute
            // returns, whatever the purchase itself did inside it.
            _purchaseState.emit(PurchaseState.Loading)
            execute.invoke(revenueCatRepository, selectedPurchaseProduct)
            _purchaseState.emit(PurchaseState.Success)
        }
    }

    /**
     * Starting restore purchase process
     */
    fun restorePurchase() {
        viewModelScope.launch {
            _restorePurchaseState.emit(RestorePurchaseState.Loading)
            // Suspends until the repository's deferred restore result completes. Any result not
            // listed emits nothing, leaving observers on Loading.
            when(revenueCatRepository.restorePurchaseAsync().await()) {
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.SUCCESS -> {
                    _restorePurchaseState.emit(RestorePurchaseState.Success)
                }
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.ERROR -> {
                    _restorePurchaseState.emit(RestorePurchaseState.Error)
                }
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.EMPTY -> {
                    _restorePurchaseState.emit(RestorePurchaseState.Empty)
                }
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.WRONG_ACCOUNT -> {
                    _restorePurchaseState.emit(RestorePurchaseState.WrongAccount)
                }
                else -> {}
            }
        }
    }

    /**
     * User select plan
     */
    fun selectPlan() {
        // Inverting every flag acts as a switch only because there are two items. For example,
        // [selected, unselected] becomes [unselected, selected]. Copies are used so the new
        // Success compares unequal and the state flow emits it.
        if (_productsState.value is ProductsState.Success) {
            val newSelectionList = (_productsState.value as ProductsState.Success)
                .purchaseProducts.map { product ->
                    product.copy(isSelected = product.isSelected.not())
                }
            _productsState.value = ProductsState.Success(newSelectionList)
        }
    }

}
