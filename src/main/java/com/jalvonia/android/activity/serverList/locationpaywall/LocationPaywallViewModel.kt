/*
 * Loads one paywall plan, chosen by the plan type in productId (initially MONTH_3D_TRIAL), by
 * matching the plans repository's list against the RevenueCat package, and exposes its price as
 * locationStateFlow, which uiState turns into a trial or fallback offer. Loading that flow is also
 * what sets selectedProduct, so purchaseProduct can only proceed after a successful load with a
 * store package. Purchase progress goes out on a shared flow that events maps to one-off UI
 * events, and the click methods send analytics alongside.
 */
package com.jalvonia.android.activity.serverList.locationpaywall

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
import com.jalvonia.android.util.notifications.WPEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class LocationPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
    private val eventTracking: EventTracking = EventTracking.getInstance()
) : ViewModel() {

    data class LocationUIModel(
        val price: String? = null,
        val product: PlanProductModel? = null
    )

    sealed class PurchaseState {
        object Loading : PurchaseState()
        object Success : PurchaseState()
        object Failed : PurchaseState()
    }
    sealed class LocationState {
        object Loading : LocationState()
        class Success (val location: LocationUIModel): LocationState()
        object Failed : LocationState()
    }
    /**
     * Set only inside the locationStateFlow block when both a plan and a store package are found,
     * so it stays null until the flow has been collected at least once.
     */
    private var selectedProduct: PlanProductModel? = null
    /**
     * No replay or buffer, so states emitted while nothing collects purchaseState or events are
     * dropped rather than delivered later.
     */
    private val _purchaseState = MutableSharedFlow<PurchaseState>()

    val purchaseState = _purchaseState.asSharedFlow()
    private var productId: RevenueCatRepository.PlanType = RevenueCatRepository.PlanType.MONTH_3D_TRIAL
    /**
     * Runs lazily on the first subscriber; with WhileSubscribed and no timeout it stops when the
     * last subscriber leaves and reruns the whole lookup on the next one.
     */
    val locationStateFlow: StateFlow<LocationState> = flow {
        emit(LocationState.Loading) // Emit initial loading state
        // A plan whose gapKey equals the identifier of productId is required; with no match the
        // result is Failed and no price is built.
        val plan = plansRepository.getPlans().find { productId.identifier == it.gapKey }
        if(plan == null) {
            emit(LocationState.Failed)
        } else {
            val product  = revenueCatRepository.getPackage(productId)
            // With a package the price comes from the store's micros amount and currency, and
            // selectedProduct is set; without one the plan's totalPrice is shown in dollars and
            // selectedProduct keeps its earlier value, null on the first run.
            val price = if(product != null) {
                selectedProduct = PlanProductModel(plan, product)
                formatPrice(
                    microsPrice(product.product.price.amountMicros),
                    product.product.price.currencyCode
                )
            } else {
                formatPrice(plan.totalPrice, "$")
            }
            emit(LocationState.Success(LocationUIModel(price, selectedProduct)))
        }
        Timber.d("get_product: $selectedProduct")
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = LocationState.Loading
    )
    /**
     * The click is tracked before the selection is checked, so even a purchase that fails for lack
     * of a selection is counted; Success is emitted only after execute returns.
     */
    fun purchaseProduct(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            sendPurchaseEvent()
            val selected = selectedProduct
            // The safe call makes one test cover both a missing selection and a selection whose
            // store package is null.
            if(selected ?.product == null) {
                _purchaseState.emit(PurchaseState.Failed)
                return@launch
            }
            _purchaseState.emit(PurchaseState.Loading)
            execute(revenueCatRepository, selected)
            _purchaseState.emit(PurchaseState.Success)
        }
    }
    enum class PlanType { TRIAL, FALLBACK }

    data class Offer(val planType: PlanType, val offerText: String?)

    sealed class UiState {
        object Loading : UiState()
        class Content(val offer: Offer) : UiState()
        object Error : UiState()
    }

    sealed class UiEvent {
        object ShowLoading : UiEvent()
        object RequestReview : UiEvent()
        class ShowError(val message: String) : UiEvent()
        object NoSelectedPlan : UiEvent()
    }

    /**
     * The location state as the screen shows it: with a store package the trial offer, without
     * one the fallback offer.
     */
    val uiState: StateFlow<UiState> = locationStateFlow.map { state ->
        when (state) {
            is LocationState.Loading -> UiState.Loading
            is LocationState.Success -> UiState.Content(
                Offer(
                    if (state.location.product != null) PlanType.TRIAL else PlanType.FALLBACK,
                    state.location.price
                )
            )
            is LocationState.Failed -> UiState.Error
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState.Loading)

    /**
     * Each collector maps only the purchase states emitted while it collects; Failed becomes
     * NoSelectedPlan because the only Failed path is the missing-selection check.
     */
    val events = purchaseState.map { state ->
        when (state) {
            is PurchaseState.Loading -> UiEvent.ShowLoading
            is PurchaseState.Success -> UiEvent.RequestReview
            is PurchaseState.Failed -> UiEvent.NoSelectedPlan
        }
    }

    fun trackPurchaseClick(serverName: String?, countryCode: String?) = sendWPPurchaseEvent(serverName, countryCode)

    fun startPurchase(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) = purchaseProduct(execute)

    companion object {
        // Builds the view model with its default singleton repositories and tracker.
        fun factory() = viewModelFactory { initializer { LocationPaywallViewModel() } }
    }

    private fun sendPurchaseEvent() {
        eventTracking.popupLocationButtonClick()
    }
    /**
     * Nothing is sent unless both the server name and the country code are non-null and non-empty.
     */
    fun sendWPPurchaseEvent(serverName: String?, countryCode: String?) {
        if(!serverName.isNullOrEmpty() && !countryCode.isNullOrEmpty()){
            eventTracking.trackWPEventsWithAttributes(WPEvents.POPUP_LOCATION_BUTTON_CLICK.value, mutableMapOf<String, String>().apply {
                this["string_server_name"] = serverName
                this["string_country_code"] = countryCode
            })
        }
    }
}
