/*
 * Loads the plans a user can buy, pairs them with store packages, and drives a pricing screen
 * through a state flow plus one-shot events. Creating the model runs loadPlans at once. That
 * method publishes a sorted product list with its first entry preselected, or Empty when nothing
 * is found. selectPlan moves the selection within a Success state. purchase reads the selected
 * product and either emits a web checkout URI or runs the caller's store purchase and then emits
 * Completed. The companion factory builds the model from shared repository instances and the
 * Application found in CreationExtras.
 */
package com.jalvonia.android.presentation.tabs.pricing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.archive.LocationsRepository
import app.plans.PlansRepository
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.isWebCheckoutEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PricingViewModel(
    private val revenueCatRepository: RevenueCatRepository,
    private val plansRepository: PlansRepository,
    private val locationsRepository: LocationsRepository,
    private val regularRemotePlanUseCase: RemotePlanUseCase,

    private val preferences: Preferences,

    private val applicationContext: Application
) : AndroidViewModel(application = applicationContext) {

    /**
     * Starts as Loading, so the screen shows progress until the first loadPlans coroutine
     * publishes Success or Empty.
     */
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiStateFlow = mutableUiState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing is collecting is dropped, and
     * emit suspends until the active collectors take it.
     */
    private val mutableEvents: MutableSharedFlow<PricingEvent> = MutableSharedFlow()
    val events = mutableEvents.asSharedFlow()

    init {
        loadPlans()
    }

    fun loadPlans() {
        viewModelScope.launch(Dispatchers.IO) {
            mutableUiState.update {
                UiState.Loading
            }
            // An empty package list takes the fallback branch below, which lists the fetched plans
            // without store products.
            val purchasePackages = revenueCatRepository.getPackages()
            val fPurchaseProducts = mutableListOf<PlanProductModel>()
            if (purchasePackages.isNotEmpty()) {
                // This preference decides which plan key is matched against each package's product
                // id: gapKey here, aapKey in the else branch.
                if (preferences.isRCGooglePlayStore()) {
                    // A package whose product id matches no plan is skipped, so the list can be
                    // shorter than the package list.
                    purchasePackages.forEach { purchasePackage ->
                        plansRepository.getPlans().find { it.gapKey == purchasePackage.product.id }
                            ?.let {
                                fPurchaseProducts.add(
                                    PlanProductModel(
                                        plan = it,
                                        product = purchasePackage
                                    )
                                )
                            }
                    }
                } else {
                    purchasePackages.forEach { purchasePackage ->
                        plansRepository.getPlans().find { it.aapKey == purchasePackage.product.id }
                            ?.let {
                                fPurchaseProducts.add(
                                    PlanProductModel(
                                        plan = it,
                                        product = purchasePackage
                                    )
                                )
                            }
                    }
                }
            } else {
                // Each fallback product has a null product, and purchase sends such a plan to web
                // checkout instead of a store purchase.
                plansRepository.fetchPlans().await().value.forEach {
                    fPurchaseProducts.add(PlanProductModel(plan = it, product = null))
                }
            }

            // Longest plans first
            if (fPurchaseProducts.size > 1) {
                // For example, plans with lengths 1, 12 and 6 end up in the order 12, 6, 1.
                fPurchaseProducts.sortByDescending { it.plan.length }
            }

            val vpnLocationsCount = locationsRepository.getEnabledLocations().size

            if (fPurchaseProducts.isNotEmpty()) {
                // This sets the selected flag on the list item itself rather than on a copy,
                // preselecting the longest plan.
                fPurchaseProducts.first().selected = true
                mutableUiState.update {
                    UiState.Success(
                        purchaseProducts = fPurchaseProducts,
                        currentVpnServers = vpnLocationsCount
                    )
                }
            } else {
                mutableUiState.update {
                    UiState.Empty
                }
            }
        }
    }

    /**
     * This builds new copies in which only items whose plan equals the argument are selected.
     * States other than Success are left as they are.
     */
    fun selectPlan(plan: Plan) {
        mutableUiState.update {
            if (it is UiState.Success) {
                UiState.Success(purchaseProducts = it.purchaseProducts.map { purchaseProduct ->
                    purchaseProduct.copy(selected = purchaseProduct.plan == plan)
                }, currentVpnServers = it.currentVpnServers)
            } else {
                it
            }
        }
    }

    fun purchase(execute: suspend (RevenueCatRepository, PlanProductModel, Boolean) -> Unit) {
        viewModelScope.launch {
            // When the state is not Success, the model emits NoPlanSelected and stops without
            // dismissing the screen.
            val selectedPlanProduct = (mutableUiState.value as? UiState.Success)?.purchaseProducts?.first { it.selected } ?: kotlin.run {
                mutableEvents.emit(PricingEvent.NoPlanSelected)
                return@launch
            }

            // Dismissed is emitted before any checkout route is chosen, so the screen closes on
            // every path that follows.
            mutableEvents.emit(PricingEvent.Dismissed)

            val context = applicationContext.applicationContext
            // The comparison with false means a null manual setting does not force web checkout.
            // Only an explicit false does, or Play services being unavailable.
            if(!isGooglePlayServicesAvailable(context) || preferences.getGoogleServicesManualAvailability() == false) {
                val planCheckoutUri = regularRemotePlanUseCase.execute(RemotePlanUseCase.RemotePlanParams(selectedPlanProduct.plan.planKey))
                mutableEvents.emit(PricingEvent.OpenPlanUri(planCheckoutUri))
                return@launch
            }

            // Products from the fallback load have no store package to buy, so they always use web
            // checkout.
            if (selectedPlanProduct.product == null) {
                val planCheckoutUri = regularRemotePlanUseCase.execute(RemotePlanUseCase.RemotePlanParams(selectedPlanProduct.plan.planKey))
                mutableEvents.emit(PricingEvent.OpenPlanUri(planCheckoutUri))
                return@launch
            }
            val isAmazonVariant = !preferences.isRCGooglePlayStore
            val canPurchaseSubscription = preferences.isWebCheckoutEnabled()

            // Either flag sends the user to the remote plan URI instead of a store purchase.
            if (isAmazonVariant || canPurchaseSubscription) {
                val planCheckoutUri = regularRemotePlanUseCase.execute(RemotePlanUseCase.RemotePlanParams(selectedPlanProduct.plan.planKey))
                mutableEvents.emit(PricingEvent.OpenPlanUri(planCheckoutUri))
                return@launch
            }

            val useAlternateAPIKey = preferences.isRCGooglePlayStore()
            // The caller's lambda performs the actual purchase. Completed follows only when it
            // returns normally.
            execute(revenueCatRepository, selectedPlanProduct, useAlternateAPIKey)
            mutableEvents.emit(PricingEvent.Completed)
        }
    }

    /**
     * Empty is used when neither the packages nor the fetched plans produced any product.
     */
    sealed class UiState {
        object Empty : UiState()
        object Loading : UiState()
        data class Success(val purchaseProducts: List<PlanProductModel>, val currentVpnServers: Int) : UiState()
    }

    sealed class PricingEvent {
        object NoPlanSelected : PricingEvent()
        object Dismissed : PricingEvent()
        class OpenPlanUri(val planUri: String) : PricingEvent()
        object Completed : PricingEvent()
    }

    companion object {
        /**
         * The factory ignores modelClass and always builds a PricingViewModel. checkNotNull throws
         * IllegalStateException when the extras carry no Application.
         */
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])

                return PricingViewModel(
                    revenueCatRepository = RevenueCatRepository.getInstance(),
                    plansRepository = PlansRepository.getInstance(),
                    locationsRepository = LocationsRepository.getInstance(),
                    regularRemotePlanUseCase = RemotePlanUseCase(),
                    preferences = Preferences(),
                    applicationContext = application
                ) as T
            }
        }
    }
}
