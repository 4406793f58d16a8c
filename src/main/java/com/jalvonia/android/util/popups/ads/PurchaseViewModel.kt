/*
 * Backs a purchase popup: on creation it builds a list of plan offers from the plans repository,
 * priced from RevenueCat packages where they exist, and publishes them through uiState. The view
 * reads offers from uiState, one-shot navigation signals from events and restore progress from
 * results. toggleSelection changes which offer is marked selected. purchase reads the selected
 * offer from the current state and either opens a web plan page or hands the RevenueCat package to
 * a billing callback supplied by the caller. restorePurchases maps the repository's restore
 * outcome onto PurchaseResult2.
 */
package com.jalvonia.android.util.popups.ads

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface.PurchaseResult
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.isGooglePlayServicesAvailable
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
import trial.TrialType

/**
 * The Application is kept so purchase can get a Context for the Play services check; FACTORY
 * supplies the repository singletons.
 */
class PurchaseViewModel(
    private val revenueCatRepository: RevenueCatRepository,
    private val plansRepository: PlansRepository,
    private val remoteAddressRepository: RemoteAddressRepository,
    private val getRegularRemotePlanUseCase: RemotePlanUseCase,
    private val preferences: Preferences,
    private val eventTracking: EventTracking,
    private val applicationContext: Application,
) : AndroidViewModel(applicationContext) {

    /**
     * loadPurchaseProducts ends in Success even when the list is empty, and init calls it, so Idle
     * is the value only during construction.
     */
    sealed class PurchaseState {
        data object Idle : PurchaseState()
        data class Success(
            val purchaseProducts: List<PurchaseUIModel>,
        ) : PurchaseState()
    }

    /**
     * price and pricePerMonth are var because loadPurchaseProducts fills them in after the entry
     * is added; freeDays is the trial length shown for the offer.
     */
    data class PurchaseUIModel(
        val product: PlanProductModel? = null,
        var price: String? = null,
        var pricePerMonth: String? = null,
        val isSelected: Boolean = false,
        val freeDays: Int = 0,
    )

    sealed class PurchaseEvent {
        data class OpenUrl(val url: String) : PurchaseEvent()
        data object ShowLoading : PurchaseEvent()
        data object StartPurchase : PurchaseEvent()
        data object Dismiss : PurchaseEvent()
    }

    /**
     * restorePurchases emits StartedResult before the restore call, then one of the other four
     * once it completes.
     */
    sealed class PurchaseResult2 {
        data object ErrorResult : PurchaseResult2()
        data object EmptyResult : PurchaseResult2()
        data object SuccessResult : PurchaseResult2()
        data object StartedResult : PurchaseResult2()
        data object WrongAccountResult : PurchaseResult2()
    }

    /**
     * Starts as Idle, but the init block below replaces it before any caller can read it.
     */
    private val _uiState = MutableStateFlow<PurchaseState>(PurchaseState.Idle)
    val uiState: StateFlow<PurchaseState> = _uiState.asStateFlow()

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped rather than
     * queued.
     */
    private val _events = MutableSharedFlow<PurchaseEvent>()
    val events: SharedFlow<PurchaseEvent> = _events.asSharedFlow()

    private val _results = MutableSharedFlow<PurchaseResult2>()
    val results: SharedFlow<PurchaseResult2> = _results.asSharedFlow()

    /**
     * Picks the two plan periods offered from the stored trial type; the first is preselected, and
     * any other type falls back to the 3-day pair. It is declared above init so it is already set
     * when init loads products.
     */
    private var trialPlanTypes = when (preferences.trialType) {
        TrialType.YEAR_MONTH_3D_TRIAL -> {
            listOf(
                RevenueCatRepository.PlanPeriod.YEAR_3D_TRIAL,
                RevenueCatRepository.PlanPeriod.MONTH_3D_TRIAL,
            )
        }
        TrialType.YEAR_MONTH_7D_TRIAL -> {
            listOf(
                RevenueCatRepository.PlanPeriod.YEAR_7D_TRIAL,
                RevenueCatRepository.PlanPeriod.MONTH_7D_TRIAL,
            )
        }
        TrialType.YEAR_7D_TRIAL_MONTH -> {
            listOf(
                RevenueCatRepository.PlanPeriod.YEAR_7D_TRIAL,
                RevenueCatRepository.PlanPeriod.MONTH,
            )
        }
        else -> {
            listOf(
                RevenueCatRepository.PlanPeriod.YEAR_3D_TRIAL,
                RevenueCatRepository.PlanPeriod.MONTH_3D_TRIAL,
            )
        }
    }
    private var defaultPlanTypes = listOf(
        RevenueCatRepository.PlanPeriod.YEAR,
        RevenueCatRepository.PlanPeriod.MONTH
    )

    init {
        loadPurchaseProducts()
    }

    /**
     * Null when the repository has no second remote address.
     */
    fun getZoogAddress() = remoteAddressRepository.getRemoteAddress2()?.zoogAddress

    /**
     * Rebuilds the whole offer list and replaces uiState, which resets any selection made with
     * toggleSelection.
     */
    fun loadPurchaseProducts() {
        val purchaseProducts: MutableList<PurchaseUIModel> = mutableListOf()
        // Entries follow trialPlanTypes order, and a period whose gapKey matches no plan gets no
        // entry. isSelected is tied to the index in trialPlanTypes, so a missing first plan leaves
        // no entry selected. Example: YEAR_MONTH_7D_TRIAL gives YEAR_7D_TRIAL selected with
        // trialFreeDays, then MONTH_7D_TRIAL with defaultFreeDays.
        trialPlanTypes.forEachIndexed { index, planPeriod ->
            plansRepository.getPlans().find { plan ->
                plan.gapKey == planPeriod.gapKey
            }?.let { plan ->
                purchaseProducts.add(
                    PurchaseUIModel(
                        product = PlanProductModel(plan, null),
                        isSelected = index == 0,
                        freeDays = if (index == 0) preferences.trialType.trialFreeDays
                        else preferences.trialType.defaultFreeDays,
                    )
                )
                // With a package, both prices use the store product's micros amounts and currency
                // code, and the package is attached so purchase can bill it.
                revenueCatRepository.getPackage(planPeriod)?.let { purchasePackage ->
                    val price = formatAmountSuffixCurrency(
                        nanosToMillis(purchasePackage.product.price.amountMicros),
                        purchasePackage.product.price.currencyCode
                    )
                    var pricePerMonth: String? = null
                    purchasePackage.product.pricePerMonth()?.let { pm ->
                        pricePerMonth = formatAmountSuffixCurrency(
                            nanosToMillis(pm.amountMicros),
                            purchasePackage.product.price.currencyCode
                        )
                    }
                    // last() is the entry added just above for this plan.
                    purchaseProducts.last().product?.product = purchasePackage
                    purchaseProducts.last().price = price
                    purchaseProducts.last().pricePerMonth = pricePerMonth
                } ?: run {
                    // Without a package, prices come from the plan's own totalPrice and price with
                    // a fixed "$" currency. product.product then stays null, which makes purchase
                    // open the web page instead of billing.
                    Logger.i("No find package in RC, set data from Plan")
                    val price = formatAmountSuffixCurrency(
                        plan.totalPrice, "$"
                    )
                    val pricePerMonth = formatAmountSuffixCurrency(
                        plan.price, "$"
                    )
                    purchaseProducts.last().price = price
                    purchaseProducts.last().pricePerMonth = pricePerMonth
                }
            }
        }
        _uiState.update { PurchaseState.Success(purchaseProducts) }
    }

    /**
     * execute performs the actual billing and runs only when none of the web fallbacks below
     * apply.
     */
    fun purchase(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            // Uses the state at call time; a state other than Success gives null, which leads to
            // Dismiss.
            val product = (_uiState.value as? PurchaseState.Success)?.purchaseProducts?.first {
                it.isSelected
            }?.product
            if (product == null) {
                _events.emit(PurchaseEvent.Dismiss)
                return@launch
            } else {
                // Every path below this point, including the web fallbacks, comes after
                // StartPurchase.
                _events.emit(PurchaseEvent.StartPurchase)
            }
            // No RevenueCat package was found for this offer, so the web plan page is the only
            // route.
            if (product.product == null) {
                val url = getRegularRemotePlanUseCase.execute(
                    RemotePlanUseCase.RemotePlanParams(
                        planKey = product.plan.planKey
                    )
                )
                _events.emit(PurchaseEvent.OpenUrl(url))
                return@launch
            }
            val context = applicationContext.applicationContext
            val isServiceAvailable = isGooglePlayServicesAvailable(context)
            val isPaywallAllowed = preferences.getGoogleServicesManualAvailability()
            val isPaywallBlocked = preferences.getAsIfHadTrialBefore()
            // In-app billing can't be used here, so open the web plan page instead
            if (AppLogger.isTrialUser() || AppLogger.isPaidUser() || isPaywallBlocked || !isServiceAvailable || !isPaywallAllowed) {
                val url = getRegularRemotePlanUseCase.execute(
                    RemotePlanUseCase.RemotePlanParams(
                        planKey = product.plan.planKey
                    )
                )
                _events.emit(PurchaseEvent.OpenUrl(url))
                return@launch
            }
            execute(revenueCatRepository, product)
            // Emitted only after execute returns, so the loading signal follows the billing
            // callback.
            _events.emit(PurchaseEvent.ShowLoading)
        }
    }

    /**
     * Progress goes to results rather than events, so restore feedback is observed apart from
     * purchase navigation.
     */
    fun restorePurchases() {
        viewModelScope.launch {
            _results.emit(PurchaseResult2.StartedResult)
            // Suspends until the repository's deferred restore completes.
            val purchasesResult = revenueCatRepository.restorePurchaseAsync().await()
            when (purchasesResult) {
                PurchaseResult.SUCCESS -> _results.emit(PurchaseResult2.SuccessResult)
                PurchaseResult.ERROR -> _results.emit(PurchaseResult2.ErrorResult)
                PurchaseResult.EMPTY -> _results.emit(PurchaseResult2.EmptyResult)
                PurchaseResult.WRONG_ACCOUNT -> _results.emit(PurchaseResult2.WrongAccountResult)
            }
        }
    }

    /**
     * Flips isSelected on every entry. With the usual two entries, one of them selected, this
     * swaps the selection. A new Success holding copies is built, so StateFlow sees a changed
     * value and emits it.
     */
    fun toggleSelection() {
        _uiState.update { state ->
            if (state is PurchaseState.Success) {
                PurchaseState.Success(state.purchaseProducts.map { it.copy(isSelected = !it.isSelected) })
            } else {
                state
            }
        }
    }

    companion object {
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras,
            ): T {
                // Throws IllegalStateException if the creation extras carry no Application.
                val application = checkNotNull(extras[APPLICATION_KEY])
                // modelClass is not consulted, so this factory must be asked only for
                // PurchaseViewModel. Preferences and RemotePlanUseCase are created anew for each
                // ViewModel, and the other dependencies come from getInstance().
                return PurchaseViewModel(
                    RevenueCatRepository.getInstance(),
                    PlansRepository.getInstance(),
                    RemoteAddressRepository.getInstance(),
                    RemotePlanUseCase(),
                    Preferences(),
                    EventTracking.getInstance(),
                    application
                ) as T
            }
        }
    }
}
