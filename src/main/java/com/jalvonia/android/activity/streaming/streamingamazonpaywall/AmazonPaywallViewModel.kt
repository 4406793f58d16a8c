/*
 * Builds the paywall screen state for one fixed plan period and runs purchases of it. uiState
 * looks that period up in the plans list, pairs it with the matching package from
 * RevenueCatRepository and formats a price; as a side effect it stores the pairing in
 * selectedPlan. purchase reads that stored pairing, so it reports Unavailable until uiState has
 * been collected far enough to find both the plan and the package. Purchase progress goes out on
 * the events shared flow, separate from uiState.
 */
package com.jalvonia.android.activity.streaming.streamingamazonpaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.plans.PlansRepository

import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AmazonPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance()
) : ViewModel() {
    /**
     * Set only inside uiState's flow when a package is found; purchase treats null here as nothing
     * to buy.
     */
    private var selectedPlan: com.jalvonia.android.model.PlanProductModel? = null
    /**
     * Has no replay, so a PurchaseState emitted while nothing collects events is not kept for
     * later collectors.
     */
    private val mutableEvents = MutableSharedFlow<PurchaseState>()
    val events = mutableEvents.asSharedFlow()
    /**
     * Never reassigned in the shown code, so uiState and purchase always work with this one
     * period.
     */
    private var selectedProduct: RevenueCatRepository.PlanPeriod = RevenueCatRepository.PlanPeriod.AMAZON_MONTH_7D_TRIAL

    /**
     * WhileSubscribed with no timeout stops the flow when the last collector leaves, and reruns
     * the whole lookup, starting again from Loading, when one returns.
     */
    val uiState: StateFlow<UiState> = flow<UiState> {
        emit(UiState.Loading)

        // Compares the period's identifier with each plan's aapKey; the first match wins, and no
        // match leads to PlanMissing.
        val plan = plansRepository.getPlans().find { selectedProduct.identifier == it.aapKey }

        if (plan != null) {
            val pack = revenueCatRepository.getPackage(selectedProduct)
            // With a package, the price comes from the store product in its own currency; without
            // one, it falls back to the plan's totalPrice shown with a dollar sign, and
            // selectedPlan keeps whatever value it already had.
            val price = if (pack != null) {
                this@AmazonPaywallViewModel.selectedPlan = com.jalvonia.android.model.PlanProductModel(
                    plan,
                    pack
                )
                formatAmountSuffixCurrency(
                    nanosToMillis(pack.product.price.amountMicros),
                    pack.product.price.currencyCode
                )
            } else {
                formatAmountSuffixCurrency(plan.totalPrice, "$")
            }
            // selectedPlan may still be null here when no package was found, so Ready can carry a
            // price but no product.
            emit(UiState.Ready(StreamingUIModel(price, selectedPlan)))
        } else {
            emit(UiState.PlanMissing)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = UiState.Loading
    )

    /**
     * The caller supplies execute to do the actual purchase with the repository and the stored
     * plan; events report InProgress before it runs and Finished after it returns.
     */
    fun purchase(execute: suspend (RevenueCatRepository, com.jalvonia.android.model.PlanProductModel) -> Unit) {
        viewModelScope.launch {
            val plan = selectedPlan
            // Both the pairing and its product must exist; otherwise the caller only gets
            // Unavailable and execute is not called.
            if (plan == null || plan.product == null) {
                mutableEvents.emit(PurchaseState.Unavailable)
                return@launch
            }

            mutableEvents.emit(PurchaseState.InProgress)
            execute(revenueCatRepository, plan)
            mutableEvents.emit(PurchaseState.Finished)
        }
    }

    data class StreamingUIModel(
        val price: String?,
        val product: com.jalvonia.android.model.PlanProductModel?
    )

    sealed class UiState {
        object Loading : UiState()
        object PlanMissing : UiState()
        class Ready(val locationStreaming: StreamingUIModel) : UiState()
    }

    sealed class PurchaseState {
        object Unavailable : PurchaseState()
        object InProgress : PurchaseState()
        object Finished : PurchaseState()
    }
}
