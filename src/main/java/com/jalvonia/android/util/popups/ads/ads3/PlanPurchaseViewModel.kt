/*
 * Backs a plan purchase screen: at construction it builds purchasable plan items from the
 * trial-extension plan periods, the stored plans and RevenueCat packages, and publishes them as a
 * Success state. The screen changes the selection through selectPlan, then calls startPurchase,
 * which reads the selected item from that state. It then either emits an OpenUrl side effect with
 * a remote plan URL or runs the caller's purchase block against RevenueCat. The state flow holds
 * the item list, sideEffects carries one-off UI signals, and purchaseEvents reports the outcome of
 * observePurchaseResult.
 */
package com.jalvonia.android.util.popups.ads.ads3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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
import trial.TrialExtension
import purchase.PurchaseModel

/**
 * ViewModel that:
 * - Holds the purchasable products
 * - Runs the purchase flow (RevenueCat or remote plan URL)
 * - Keeps the UI state (selected product, expanded state)
 */
class PlanPurchaseViewModel(
    private val revenueCatRepository: RevenueCatRepository,
    private val plansRepository: PlansRepository,
    private val remoteAddressRepository: RemoteAddressRepository,
    private val getRegularRemotePlanUseCase: RemotePlanUseCase,
    private val preferences: Preferences,
    private val eventTracking: EventTracking,
    private val applicationContext: Application,
) : AndroidViewModel(applicationContext) {

    companion object {
        /**
         * Ignores modelClass and always builds a PlanPurchaseViewModel from shared repository
         * instances, so it must only be used to request this class; the cast to T is unchecked.
         */
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // checkNotNull throws IllegalStateException when the creation extras carry no
                // Application.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                return PlanPurchaseViewModel(
                    revenueCatRepository = RevenueCatRepository.getInstance(),
                    plansRepository = PlansRepository.getInstance(),
                    remoteAddressRepository = RemoteAddressRepository.newInstance(),
                    getRegularRemotePlanUseCase = RemotePlanUseCase(),
                    preferences = Preferences(),
                    eventTracking = EventTracking.getInstance(),
                    applicationContext = application,
                ) as T
            }
        }
    }

    /**
     * Idle only until init runs rebuildPlanItems, which replaces it with Success before any
     * collector can read state.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.Idle)
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Shared flows created with no replay or buffer: emit suspends until current collectors take
     * the value, and a value emitted with no collector is dropped.
     */
    private val mutableSideEffects = MutableSharedFlow<SideEffect>()
    val sideEffects: SharedFlow<SideEffect> = mutableSideEffects.asSharedFlow()

    private val mutablePurchaseEvents = MutableSharedFlow<PurchaseEvent>()
    val purchaseEvents: SharedFlow<PurchaseEvent> = mutablePurchaseEvents.asSharedFlow()

    /**
     * Trial plan periods offered, chosen by the trial extension.
     */
    private var plans: List<RevenueCatRepository.PlanPeriod> = when (preferences.getTrialExtension()) {
        // Each list runs year, six-month, month; rebuildPlanItems relies on this order, since
        // index 0 is preselected and index i picks planNames[i].
        TrialExtension.YEAR_3D_TRIAL_EXTENDED -> listOf(
            RevenueCatRepository.PlanPeriod.YEAR_3D_TRIAL,
            RevenueCatRepository.PlanPeriod.SIX_MONTH_3D_TRIAL,
            RevenueCatRepository.PlanPeriod.MONTH_3D_TRIAL,
        )
        TrialExtension.YEAR_7D_TRIAL_EXTENDED -> listOf(
            RevenueCatRepository.PlanPeriod.YEAR_7D_TRIAL,
            RevenueCatRepository.PlanPeriod.SIX_MONTH_7D_TRIAL,
            RevenueCatRepository.PlanPeriod.MONTH_7D_TRIAL,
        )
        else -> listOf(
            // default: 3-day trial plans
            RevenueCatRepository.PlanPeriod.YEAR_3D_TRIAL,
            RevenueCatRepository.PlanPeriod.SIX_MONTH_3D_TRIAL,
            RevenueCatRepository.PlanPeriod.MONTH_3D_TRIAL,
        )
    }

    /**
     * Must stay below the mutableState and plans declarations, because Kotlin runs initializers in
     * order and those would still be unset here.
     */
    init {
        rebuildPlanItems()
    }

    /**
     * Returns the Zoog address of the stored remote address, or null.
     */
    fun fetchZoogAddress(): String? {
        // Null when no remote address is stored.
        val remoteAddress = remoteAddressRepository.getRemoteAddress()
        return remoteAddress?.zoogAddress
    }

    fun startPurchase(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            val currentState = mutableState.value
            // Null only when the state is not Success; otherwise `first` expects at least one item
            // to have isSelected set.
            val selectedProduct = (currentState as? UiState.Success)
                ?.purchaseProducts
                ?.first { it.isSelected }
                ?.product

            if (selectedProduct == null) {
                mutableSideEffects.emit(SideEffect.NoPlanSelected)
                return@launch
            }

            // Emitted before either branch, so the UI sees it for both the URL route and the store
            // route.
            mutableSideEffects.emit(SideEffect.StartPurchase)

            // The inner product is set only when rebuildPlanItems found a RevenueCat package for
            // this plan period.
            if (selectedProduct.product == null) {
                // No RevenueCat package for this plan: open the remote plan URL instead.
                val planUrl = getRegularRemotePlanUseCase.fetchRemotePlan(
                    RemotePlanUseCase.RemotePlanParams(selectedProduct.plan.planKey),
                )
                mutableSideEffects.emit(SideEffect.OpenUrl(planUrl))
                return@launch
            }

            val debugOrVerbose = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            val googlePlayServicesAvailable = isGooglePlayServicesAvailable(applicationContext.applicationContext)
            val paidUser = preferences.getGoogleServicesManualAvailability()
            val trialActive = preferences.getAsIfHadTrialBefore()
            // Only a user with Play services and store billing allowed, neither on trial nor paid
            // and without an earlier trial, reaches the RevenueCat purchase in `execute`. Every other case
            // opens the remote plan URL.
            val shouldUseWebFlow = debugOrVerbose ||
                trialActive ||
                !googlePlayServicesAvailable ||
                !paidUser

            // Example: Play services present, manual availability true, no earlier trial, and
            // neither AppLogger check true gives false, so execute runs; flipping any one of these
            // gives true and the URL opens instead.
            if (shouldUseWebFlow) {
                val remotePlanUrl = getRegularRemotePlanUseCase.fetchRemotePlan(
                    RemotePlanUseCase.RemotePlanParams(selectedProduct.plan.planKey),
                )
                mutableSideEffects.emit(SideEffect.OpenUrl(remotePlanUrl))
                return@launch
            }

            // PurchaseFinished is emitted only after execute returns, so it is not emitted if
            // execute throws.
            execute(revenueCatRepository, selectedProduct)
            mutableSideEffects.emit(SideEffect.PurchaseFinished)
        }
    }

    /**
     * Awaits the purchase result from RevenueCatRepository and emits the matching [PurchaseEvent].
     */
    fun observePurchaseResult() {
        viewModelScope.launch {
            mutablePurchaseEvents.emit(PurchaseEvent.Started)
            // The result comes from restorePurchaseAsync; Started is always emitted first, then
            // exactly one of the four outcome events.
            val deferred = revenueCatRepository.restorePurchaseAsync()
            when (deferred.await()) {
                PurchaseResult.SUCCESS ->
                    mutablePurchaseEvents.emit(PurchaseEvent.Succeeded)

                PurchaseResult.ERROR ->
                    mutablePurchaseEvents.emit(PurchaseEvent.Error)

                PurchaseResult.EMPTY ->
                    mutablePurchaseEvents.emit(PurchaseEvent.Empty)

                PurchaseResult.WRONG_ACCOUNT ->
                    mutablePurchaseEvents.emit(PurchaseEvent.WrongAccount)
            }
        }
    }

    fun selectPlan(plan: PurchaseModel) {
        mutableState.update { currentState ->
            if (currentState is UiState.Success) {
                // Items are compared with ==, so exactly the items equal to plan become selected;
                // if none is equal, nothing stays selected.
                val updated = currentState.purchaseProducts.map { item ->
                    item.copy(isSelected = plan == item)
                }
                // Selecting also expands the list; a non-Success state is returned unchanged.
                currentState.copy(purchaseProducts = updated, isExpanded = true)
            } else {
                currentState
            }
        }
    }

    fun clearSelection() {
        mutableState.update { currentState ->
            if (currentState is UiState.Success) {
                // Leaves every isSelected flag as it is and only sets isExpanded to true.
                currentState.copy(isExpanded = true)
            } else {
                currentState
            }
        }
    }

    /**
     * Builds one item per plan period that has a matching stored plan, then prices it from the
     * RevenueCat package or, when none exists, from the plan itself.
     */
    private fun rebuildPlanItems() {
        val model = mutableListOf<PurchaseModel>()
        plans.forEachIndexed { i, key ->
            val plan = plansRepository.getPlans().find { key.gapKey == it.gapKey }
            // A period with no matching gapKey is skipped, but i still advances. Example: if
            // SIX_MONTH is missing, the list holds the year item with planNames[0], preselected,
            // and the month item with planNames[2]; if the year plan is missing, no item is
            // preselected.
            if (plan != null) {
                model.add(
                    PurchaseModel(
                        product = PlanProductModel(
                            plan = plan,
                            product = null,
                        ),
                        price = null,
                        pricePerMonth = null,
                        planName = preferences.getTrialExtension().planNames[i],
                        isSelected = i == 0,
                        daysFree = preferences.getTrialExtension().daysFree,
                    ),
                )
                // The item was already added with null prices, so the branches below fill it in
                // through model.last(), which is the item just added.
                val pack = revenueCatRepository.getPackage(key)
                val price: String?
                val pricePerMonth: String?
                if (pack != null) {
                    price = formatAmountSuffixCurrency(
                        nanosToMillis(pack.product.price.amountMicros),
                        pack.product.price.currencyCode,
                    )
                    // pricePerMonth stays null when the package reports no monthly price, but
                    // price is still set.
                    pricePerMonth = pack.product.pricePerMonth()?.let {
                        formatAmountSuffixCurrency(
                            nanosToMillis(it.amountMicros),
                            pack.product.price.currencyCode,
                        )
                    }
                    // Storing the package here is what later lets startPurchase take the
                    // RevenueCat route instead of the URL route.
                    model.last().product?.product = pack
                    model.last().price = price
                    model.last().pricePerMonth = pricePerMonth
                } else {
                    Logger.instance.d("No find package in RC, set data from Plan")
                    // Fallback prices use the plan's totalPrice for price and its price for
                    // pricePerMonth, both suffixed with "$".
                    price = formatAmountSuffixCurrency(
                        plan.totalPrice,
                        "$"
                    )
                    pricePerMonth = formatAmountSuffixCurrency(
                        plan.price,
                        "$"
                    )
                    model.last().price = price
                    model.last().pricePerMonth = pricePerMonth
                }
            }
        }

        // Replaces whatever state existed, resetting isExpanded to false.
        mutableState.update { UiState.Success(purchaseProducts = model) }
    }

    /**
     * One-off signals from startPurchase: StartPurchase comes before OpenUrl or PurchaseFinished,
     * and NoPlanSelected arrives alone when the state is not Success.
     */
    sealed class SideEffect {
        object StartPurchase : SideEffect()
        object NoPlanSelected : SideEffect()
        class OpenUrl(val url: String) : SideEffect()
        object PurchaseFinished : SideEffect()
    }

    /**
     * Emitted only by observePurchaseResult, with Started first and then one outcome.
     */
    sealed class PurchaseEvent {
        object Empty : PurchaseEvent()

        object Error : PurchaseEvent()

        object Started : PurchaseEvent()

        object Succeeded : PurchaseEvent()

        object WrongAccount : PurchaseEvent()
    }

    /**
     * Idle is the initial value; Success carries the item list and whether it is expanded.
     */
    sealed class UiState {
        object Idle : UiState()
        data class Success(
            val purchaseProducts: List<PurchaseModel>,
            val isExpanded: Boolean = false,
        ) : UiState()
    }
}
