package com.jalvonia.android.presentation.tv.pricingamazon

import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The Amazon plan list of PricingAmazonTvActivity, in the terms the screen reads: plan periods,
 * a loaded list, loading/error events and the purchase request of a plan pressed twice.
 */
class PricingAmazonViewModel : PricingAmazonTvViewModel() {

    /** Each value's index() is its position in PricingUiState.Loaded.plans. */
    enum class PlanPeriod(private val position: ProductsPosition) {
        MONTH(ProductsPosition.MONTH),
        SIX_MONTH(ProductsPosition.SIX_MONTH),
        YEAH(ProductsPosition.YEAH),
        TWO_YEARS(ProductsPosition.TWO_YEARS);

        fun index(): Int = position.index

        fun position(): ProductsPosition = position
    }

    class PlanItem(private val model: PurchaseUIModel) {
        val isSelected: Boolean
            get() = model.isSelected

        fun price(): String = model.price ?: ""
    }

    sealed class PricingUiState {
        object Loading : PricingUiState()
        class Loaded(val plans: List<PlanItem>) : PricingUiState()
        object Error : PricingUiState()
    }

    sealed class PricingEvent {
        object ShowLoading : PricingEvent()
        object HideLoading : PricingEvent()
        object ShowError : PricingEvent()
    }

    fun uiState(): Flow<PricingUiState> = productsState.map { state ->
        when (state) {
            is ProductsState.Loading -> PricingUiState.Loading
            is ProductsState.Success -> PricingUiState.Loaded(state.purchaseProducts.map(::PlanItem))
            is ProductsState.Failed -> PricingUiState.Error
        }
    }

    fun events(): Flow<PricingEvent> = purchaseState.map { state ->
        when (state) {
            is PurchaseState.Loading -> PricingEvent.ShowLoading
            is PurchaseState.Success -> PricingEvent.HideLoading
            is PurchaseState.Failed -> PricingEvent.ShowError
        }
    }

    /** Emits when the plan already selected is pressed again, which starts its purchase. */
    fun purchaseCompleted(): Flow<Unit> = preparePurchaseState

    fun selectPlan(period: PlanPeriod) = selectPlan(period.position())

    fun launchPurchase(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) = purchase(execute)
}
