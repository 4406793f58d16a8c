/*
 * Builds the paywall's plan list and runs purchase and restore through the RevenueCat repository.
 * At creation, the two RevenueCat plan types are matched against the repository's plans, and each
 * match is priced from its store package or, failing that, from the plan itself. The result is
 * held in a StateFlow. Purchase and restore outcomes go out as one-shot SharedFlow events. The
 * public state, purchaseEvents and restoreEvents flows translate these internal states into the
 * paywall-facing types declared in the class.
 */
package com.jalvonia.android.activity.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jalvonia.android.model.PlanProductModel
import app.account.repository.AccountRepository
import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.formatPrice
import com.jalvonia.android.util.microsPrice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AdsViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.instance,
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
    private val accountRepository: AccountRepository = AccountRepository.getInstance(),
    private val eventTracking: EventTracking = EventTracking.instance,
) : ViewModel() {

    /**
     * Starts at Loading, but init replaces it synchronously, so a collector normally sees Success
     * first.
     */
    private val _productsState = MutableStateFlow<ProductsState>(ProductsState.Loading)
    val productsState: StateFlow<ProductsState> = _productsState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val _restorePurchaseState = MutableSharedFlow<RestorePurchaseState>()
    val restorePurchaseState: SharedFlow<RestorePurchaseState> = _restorePurchaseState.asSharedFlow()

    private val _purchaseState = MutableSharedFlow<PurchaseState>()
    val purchaseState: SharedFlow<PurchaseState> = _purchaseState.asSharedFlow()

    /**
     * The order here sets both the list order and the default selection, because index 0 is the
     * one marked selected.
     */
    private var productsId = mutableListOf(
        RevenueCatRepository.PlanType.MONTH_3D_TRIAL,
        RevenueCatRepository.PlanType.YEAR_3D_TRIAL,
    )

    /**
     * The init block must stay below _productsState and productsId, or getProducts would run
     * before those fields are initialised.
     */
    init {
        getProducts()
    }

    private fun getProducts() {
        val productsList = arrayListOf<PurchaseUIModel>()
        // A plan type with no plan whose gapKey equals its identifier is skipped, so the list can
        // hold zero, one or two items.
        productsId.forEachIndexed { index, planType ->
            plansRepository.getPlans().find { planType.identifier == it.gapKey }?.let { plan ->
                val purchaseModel = PurchaseUIModel(
                    product = PlanProductModel(plan, null), isSelected = index == 0
                )
                // The model is added before its prices are set; the later assignments still show
                // up in the list because it holds the same object.
                productsList.add(purchaseModel)
                // When a package is found, it supplies the price in micros and the currency code,
                // converted and formatted.
                revenueCatRepository.getPackage(planType)?.let { rcPackage ->
                    val price = formatPrice(
                        microsPrice(rcPackage.product.price.amountMicros),
                        rcPackage.product.price.currencyCode
                    )

                    // This stays null when the product reports no monthly price; the state mapping
                    // then shows the full price instead.
                    var priceMonth: String? = null
                    rcPackage.product.pricePerMonth()?.let { priceAmount ->
                        priceMonth = formatPrice(
                            microsPrice(priceAmount.amountMicros),
                            rcPackage.product.price.currencyCode
                        )
                    }

                    // Attaching the package here is what lets purchase() accept this plan later.
                    purchaseModel.product?.product = rcPackage
                    purchaseModel.price = price
                    purchaseModel.pricePerMonth = priceMonth

                } ?: run {
                    // In the fallback, totalPrice becomes the price and plan.price the monthly
                    // price, both with a dollar sign.
                    Timber.e("No find package in RC, set data from Plan")
                    purchaseModel.price = formatPrice(plan.totalPrice, "$")
                    purchaseModel.pricePerMonth = formatPrice(plan.price, "$")
                }
            }
        }

        // This emits Success even when no plan matched, giving an empty list.
        _productsState.update { ProductsState.Success(productsList) }
    }

    fun purchase(
        execute: suspend RevenueCatRepository.(product: PlanProductModel) -> Unit
    ) {
        viewModelScope.launch {
            val currentProducts = _productsState.value
            // The call to first needs at least one selected item; if none is selected it throws
            // instead of yielding null.
            val selectedProduct = (currentProducts as? ProductsState.Success)?.purchaseProducts?.first { it.isSelected }?.product
            if (selectedProduct == null) {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }
            // A plan priced from the fallback has no package and ends here as Failed.
            selectedProduct.product ?: kotlin.run {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }
            // The lambda runs with the repository as receiver. Success is emitted once it returns,
            // whatever the purchase itself did.
            _purchaseState.emit(PurchaseState.Loading)
            revenueCatRepository.execute(selectedProduct)
            _purchaseState.emit(PurchaseState.Success)
        }
    }


    fun restorePurchase() {
        viewModelScope.launch {
            _restorePurchaseState.emit(RestorePurchaseState.Loading)
            // This suspends until the restore deferred completes. Any result not matched below
            // emits nothing after Loading.
            when (revenueCatRepository.restorePurchaseAsync().await()) {
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.SUCCESS -> _restorePurchaseState.emit(RestorePurchaseState.Success)
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.ERROR -> _restorePurchaseState.emit(RestorePurchaseState.Error)
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.EMPTY -> _restorePurchaseState.emit(RestorePurchaseState.Empty)
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.WRONG_ACCOUNT -> _restorePurchaseState.emit(
                    RestorePurchaseState.WrongAccount
                )
                else -> {}
            }
        }
    }

    /**
     * Flips every item's flag instead of choosing one. For example, [true, false] becomes [false,
     * true], and a single item would become unselected.
     */
    fun selectPlan() {
        _productsState.update {
            if (it is ProductsState.Success) {
                ProductsState.Success(it.purchaseProducts.map { purchaseUIModel ->
                    purchaseUIModel.copy(isSelected = !purchaseUIModel.isSelected)
                })
            } else it
        }
    }

    /**
     * Returns null when no remote address is available.
     */
    fun getPrivacyDomain() = RemoteAddressRepository.getInstance().getRemoteAddress()?.zoogAddress

    enum class PlanType { TRIAL, FALLBACK }

    data class PaywallPlan(val type: PlanType, val amount: String?, val price: String?)

    sealed class PaywallState {
        object Loading : PaywallState()
        class Loaded(val plan: PaywallPlan) : PaywallState()
        object Error : PaywallState()
    }

    sealed class PurchaseEvent {
        object Loading : PurchaseEvent()
        object Purchased : PurchaseEvent()
        class Failed(val message: String) : PurchaseEvent()
        object NotFound : PurchaseEvent()
    }

    sealed class RestoreEvent {
        object Loading : RestoreEvent()
        object Restored : RestoreEvent()
        object Error : RestoreEvent()
        object NotFound : RestoreEvent()
        object Failed : RestoreEvent()
    }

    /**
     * The products as the ads paywall shows them: the selected plan, as a trial when the store has
     * its package and as the fallback offer otherwise.
     */
    val state = productsState.map { products ->
        when (products) {
            is ProductsState.Loading -> PaywallState.Loading
            is ProductsState.Success -> products.purchaseProducts.firstOrNull { it.isSelected }?.let {
                // The plan counts as TRIAL only if a store package was attached in getProducts.
                // The monthly price falls back to the total price, and no selected item gives
                // Error.
                PaywallState.Loaded(
                    PaywallPlan(
                        if (it.product?.product != null) PlanType.TRIAL else PlanType.FALLBACK,
                        it.price,
                        it.pricePerMonth ?: it.price
                    )
                )
            } ?: PaywallState.Error
            is ProductsState.Failed -> PaywallState.Error
        }
    }

    /**
     * A Failed purchase state becomes NotFound; this mapping never produces PurchaseEvent.Failed.
     */
    val purchaseEvents = purchaseState.map { purchase ->
        when (purchase) {
            is PurchaseState.Loading -> PurchaseEvent.Loading
            is PurchaseState.Success -> PurchaseEvent.Purchased
            is PurchaseState.Failed -> PurchaseEvent.NotFound
        }
    }

    /**
     * Empty maps to NotFound and WrongAccount to Failed. The other states map to the events of the
     * same meaning.
     */
    val restoreEvents = restorePurchaseState.map { restore ->
        when (restore) {
            is RestorePurchaseState.Loading -> RestoreEvent.Loading
            is RestorePurchaseState.Success -> RestoreEvent.Restored
            is RestorePurchaseState.Error -> RestoreEvent.Error
            is RestorePurchaseState.Empty -> RestoreEvent.NotFound
            is RestorePurchaseState.WrongAccount -> RestoreEvent.Failed
        }
    }

    /**
     * Alias that matches the event-based naming of the flows above.
     */
    fun restorePurchases() = restorePurchase()

    fun getPrivacyUrl() = getPrivacyDomain()

    companion object {
        // Builds the view model with its default singleton repositories and event tracking.
        fun createFactory() = viewModelFactory { initializer { AdsViewModel() } }
    }

    sealed class ProductsState {
        object Loading : ProductsState()
        data class Success(val purchaseProducts: List<PurchaseUIModel>) : ProductsState()
        object Failed : ProductsState()
    }

    sealed class RestorePurchaseState {
        object Loading : RestorePurchaseState()
        object Success : RestorePurchaseState()
        object Error : RestorePurchaseState()
        object Empty : RestorePurchaseState()
        object WrongAccount : RestorePurchaseState()
    }

    sealed class PurchaseState {
        object Loading : PurchaseState()
        object Success : PurchaseState()
        object Failed : PurchaseState()
    }


    /**
     * The price fields are var so getProducts can fill them in after the model is already in the
     * list; selectPlan changes selection through copy instead.
     */
    data class PurchaseUIModel(
        val product: PlanProductModel? = null,
        var price: String? = null,
        var pricePerMonth: String? = null,
        val isSelected: Boolean = false,
    )
}
