/*
 * Builds the two Amazon trial-plan rows for a TV purchase screen, lets the user switch between
 * them, and runs a caller-supplied purchase on the selected row. The constructor calls
 * getProducts, which matches each plan type to a stored plan and attaches a RevenueCat package and
 * price, then publishes the rows through productsState. selectPlan and purchase both work on the
 * current Success value, and purchase reports its progress on purchaseState.
 */
package com.jalvonia.android.presentation.tv.trialamazon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.PlanProductModel
import app.plans.PlansRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.formatPrice
import com.jalvonia.android.util.microsPrice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class TrialAmazonTvViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance()
) : ViewModel() {

    /**
     * price is a var because getProducts adds the row first and fills in its price afterwards.
     */
    data class PurchaseUIModel(
        val product: PlanProductModel? = null,
        var price: String? = null,
        val isSelected: Boolean = false,
    )

    sealed class PurchaseState {
        object Loading : PurchaseState()
        object Success : PurchaseState()
        object Failed : PurchaseState()
    }

    sealed class ProductsState {
        object Loading : ProductsState()
        data class Success(val purchaseProducts: List<PurchaseUIModel>) : ProductsState()
        object Failed : ProductsState()
    }

    private val _productsState = MutableStateFlow<ProductsState>(ProductsState.Loading)
    val productsState: StateFlow<ProductsState> = _productsState.asStateFlow()

    /**
     * This flow has no replay, so a purchase state emitted while nothing is collecting is not kept
     * for later collectors.
     */
    private val _purchaseState = MutableSharedFlow<PurchaseState>()
    val purchaseState: SharedFlow<PurchaseState> = _purchaseState.asSharedFlow()

    /**
     * Order matters: the row built from the first entry starts out selected.
     */
    private var productsId: MutableList<RevenueCatRepository.PlanType> = mutableListOf(
        RevenueCatRepository.PlanType.AMAZON_MONTH_7D_TRIAL,
        RevenueCatRepository.PlanType.AMAZON_YEAR_7D_TRIAL
    )


    init {
        getProducts()
    }

    private fun getProducts() {
        val result = mutableListOf<PurchaseUIModel>()
        productsId.forEachIndexed { parentIndex, product ->
            // Retrieve plan by checking if the plan's aapKey matches the product type identifier.
            val plan = plansRepository.getPlans().find { product.identifier == it.aapKey }
            // A missing plan adds no row, so if the first type is missing, no remaining row starts
            // out selected.
            if (plan == null) return@forEachIndexed

            result.add(
                PurchaseUIModel(
                    product = PlanProductModel(plan, null),
                    isSelected = (parentIndex == 0)
                )
            )

            val productRevenue = revenueCatRepository.getPackage(product)
            if (productRevenue != null) {
                val price = formatPrice(
                    microsPrice(productRevenue.product.price.amountMicros),
                    productRevenue.product.price.currencyCode
                )
                // last() is the row added earlier in this same iteration.
                result.last().product?.product = productRevenue
                result.last().price = price
            } else {
                Timber.e("No find package in RC, set data from Plan")
                // Without a RevenueCat package, the price comes from the plan's totalPrice,
                // formatted with "$" as the currency.
                val price = formatPrice(plan.totalPrice, "$")
                result.last().price = price
            }
        }
        // Success needs more than one row, so both plans must be found; with one or zero rows the
        // state is Failed.
        if (result.size > 1) {
            _productsState.update {
                ProductsState.Success(result)
            }
        } else {
            _productsState.update {
                ProductsState.Failed
            }
        }
    }

    fun purchase(execute: suspend RevenueCatRepository.(planProductModel: PlanProductModel) -> Unit) {
        viewModelScope.launch {
            var socketProduct: PlanProductModel? = null
            // Retrieve the selected product when products are loaded
            (_productsState.value as? ProductsState.Success)?.let {
                // This takes the row whose isSelected flag is set.
                socketProduct = it.purchaseProducts.first { product -> product.isSelected }.product
            }
            // check notNull
            socketProduct ?: run {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }
            // check is product exist
            if (socketProduct?.product == null) {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }
            _purchaseState.emit(PurchaseState.Loading)
            // execute runs with the repository as its receiver, and Success is emitted only after
            // it returns.
            execute.invoke(revenueCatRepository, socketProduct!!)
            _purchaseState.emit(PurchaseState.Success)
        }


    }

    /**
     * Every row's flag is flipped, which swaps the selection when exactly one of the two rows is
     * selected, for example [true, false] becomes [false, true].
     */
    fun selectPlan() {
        _productsState.update { state ->
            if (state is ProductsState.Success) {
                ProductsState.Success(
                    state.purchaseProducts.map {
                        it.copy(
                            isSelected = !it.isSelected
                        )
                    }
                )
            } else {
                state
            }
        }


    }


}
