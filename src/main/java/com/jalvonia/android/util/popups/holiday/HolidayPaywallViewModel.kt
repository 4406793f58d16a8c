/*
 * Runs a single paywall purchase. It turns the chosen plan period into a plan from the plans
 * repository and a package from the RevenueCat repository, then hands both to a purchase action
 * that the caller supplies. Progress goes out on a shared event flow as Loading, followed by
 * either Completed or Failed.
 */
package com.jalvonia.android.util.popups.holiday

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.plans.PlansRepository

class HolidayPaywallViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
) : ViewModel() {

    /**
     * No replay is set, so events emitted while nothing is collecting are not delivered to
     * collectors that subscribe later.
     */
    private val events = MutableSharedFlow<PurchaseState>()
    val eventFlow: SharedFlow<PurchaseState> = events.asSharedFlow()

    private var selectedPlan: RevenueCatRepository.PlanPeriod = RevenueCatRepository.PlanPeriod.YEAR_3_MONTH_TRIAL

    fun purchase(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            events.emit(PurchaseState.Loading)

            val selectedGapKey = selectedPlan.gapKey
            // Plans are matched on gap key, and if several plans share the key, the first one in
            // list order is used.
            val matchedPlan = plansRepository.plans.firstOrNull { it.gapKey == selectedGapKey }

            if (matchedPlan == null) {
                events.emit(PurchaseState.Failed)
                return@launch
            }

            // A missing package also ends in Failed, and execute is never called in that case.
            val packageModel = revenueCatRepository.getPackage(selectedPlan)
            if (packageModel == null) {
                events.emit(PurchaseState.Failed)
                return@launch
            }
            val selectedPlanModel = PlanProductModel(matchedPlan, packageModel)

            // execute runs inside viewModelScope, and Completed is emitted only after it returns.
            execute(revenueCatRepository, selectedPlanModel)
            events.emit(PurchaseState.Completed)
        }
    }

    sealed interface PurchaseState {
        object Loading : PurchaseState
        object Completed : PurchaseState
        object Failed : PurchaseState
    }
}
