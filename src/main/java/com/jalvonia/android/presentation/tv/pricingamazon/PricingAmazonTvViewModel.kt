/*
 * Builds the TV pricing screen's state from stored plans and RevenueCat packages, tracks which
 * plan is selected, and passes the selected package to a purchase routine supplied by the caller.
 * At construction, getProducts matches each of four Amazon plan types to a stored plan and prices
 * it from its package, or from the plan's own total if no package exists. It publishes Success
 * only when all four plans were found. selectPlan moves the selection by position, and pressing
 * the plan that is already selected emits on preparePurchaseState. purchase reads the selected
 * entry from productsState and reports progress on purchaseState.
 */
package com.jalvonia.android.presentation.tv.pricingamazon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.PlanProductModel
import app.plans.PlansRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.formatPrice
import com.jalvonia.android.util.microsPrice
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

open class PricingAmazonTvViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance()
) : ViewModel() {

    private val _productsState = MutableStateFlow<ProductsState>(ProductsState.Loading)
    val productsState: StateFlow<ProductsState> = _productsState.asStateFlow()

    /**
     * These shared flows have no replay, so a collector that subscribes after an emission does not
     * see it.
     */
    private val _purchaseState = MutableSharedFlow<PurchaseState>()
    val purchaseState: SharedFlow<PurchaseState> = _purchaseState.asSharedFlow()

    private val _preparePurchaseState = MutableSharedFlow<Unit>()
    val preparePurchaseState: SharedFlow<Unit> = _preparePurchaseState.asSharedFlow()

    private var job: Job? = null

    /**
     * Each index must match the entry's position in productsId, because selectPlan compares it
     * with list positions.
     */
    enum class ProductsPosition(val index: Int) {
        MONTH(0),
        SIX_MONTH(1),
        YEAH(2),
        TWO_YEARS(3),
    }

    private var productsId = mutableListOf(
        RevenueCatRepository.PlanType.AMAZON_MONTH,
        RevenueCatRepository.PlanType.AMAZON_SIX_MONTH,
        RevenueCatRepository.PlanType.AMAZON_YEAR,
        RevenueCatRepository.PlanType.AMAZON_TWO_YEAR_NON_SUBS
    )

    init {
        getProducts()
    }

    private fun getProducts() {
        val products = mutableListOf<PurchaseUIModel>()
        productsId.forEachIndexed { index, planType ->

            val plan = plansRepository.getPlans().firstOrNull {
                it.aapKey == planType.identifier
            }

            plan?.let {
                // The fourth plan, the two-year one, starts out selected.
                val purchaseUIModel = PurchaseUIModel(PlanProductModel(plan = it, product = null), isSelected = index == 3)
                products.add(purchaseUIModel)

                val aPackage = revenueCatRepository.getPackage(planType)

                if (aPackage != null) {
                    val price = formatPrice(
                        price = microsPrice(aPackage.product.price.amountMicros),
                        currencyCode = aPackage.product.price.currencyCode
                    )
                    // Only plans with a package get a product, and purchase refuses entries
                    // without one.
                    purchaseUIModel.product?.product = aPackage
                    purchaseUIModel.price = price
                } else {
                    Timber.e("No find package in RC, set data from Plan")
                    // In this fallback the product stays null, so the plan is shown with a price
                    // but cannot be bought.
                    val price = formatPrice(
                        price = it.totalPrice,
                        currencyCode = "$"
                    )

                    purchaseUIModel.price = price
                }
            }

        }

        // Four plan types are requested, so Success needs every one of them to have matched a
        // stored plan.
        if (products.size > 3) {
            _productsState.value = ProductsState.Success(products)
        } else {
            _productsState.value = ProductsState.Failed
        }
    }

    fun purchase(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            // Any state other than Success gives null here, and a Failed result is emitted.
            val planProduct =
                (_productsState.value as? ProductsState.Success)?.purchaseProducts?.first { it.isSelected }?.product
            if (planProduct == null) {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }

            if (planProduct.product == null) {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }

            _purchaseState.emit(PurchaseState.Loading)
            // Success is emitted only after execute returns.
            execute(revenueCatRepository, planProduct)
            _purchaseState.emit(PurchaseState.Success)
        }
    }

    fun selectPlan(productIndex: ProductsPosition) {
        // Cancels the previous selection coroutine so that quick repeated presses do not run
        // overlapping updates.
        job?.cancel()
        job = null
        job = viewModelScope.launch {
            val selectedProduct =
                (_productsState.value as ProductsState.Success).purchaseProducts.indexOfFirst { it.isSelected }

            // Example: the two-year plan (index 3) is selected. selectPlan(MONTH) rebuilds the
            // list with only entry 0 selected, while selectPlan(TWO_YEARS) emits on
            // preparePurchaseState instead.
            if (productIndex.index == selectedProduct) {
                _preparePurchaseState.emit(Unit)
            } else {
                _productsState.update {
                    if (it is ProductsState.Success) {
                        ProductsState.Success(
                            it.purchaseProducts.mapIndexed { index, purchaseUIModel ->
                                purchaseUIModel.copy(isSelected = productIndex.index == index)
                            }
                        )
                    } else it
                }
            }
        }
    }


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

    /**
     * price is mutable because getProducts sets it after creating the model, and copy in
     * selectPlan keeps both the price and the product reference.
     */
    data class PurchaseUIModel(
        val product: PlanProductModel? = null,
        var price: String? = null,
        val isSelected: Boolean = false,
    )

}
