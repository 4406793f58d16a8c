/*
 * Builds the list of purchasable plans once at construction and handles buying and restoring them.
 * Each configured plan period is matched to a remote plan and priced from its RevenueCat package
 * when one exists, or from the remote plan's own figures otherwise. The result is published
 * through state. toggleSelection and purchase both read that list, so they act only once state is
 * Success. Purchase progress goes out as one-shot effects on events, while observePurchaseResult
 * runs a restore and reports its outcome on status.
 */
package com.jalvonia.android.activity.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.plans.PlansRepository
import app.remote.RemoteAddressRepository

import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatPurchaseResultInterface
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.formatAmountSuffixCurrency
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

class PurchaseViewModel(
    private val revenueCatRepository: RevenueCatRepository = RevenueCatRepository.getInstance(),
    private val plansRepository: PlansRepository = PlansRepository.getInstance(),
    private val remoteAddressRepository: RemoteAddressRepository = RemoteAddressRepository.newInstance(),
    private val eventTracking: EventTracking = EventTracking.getInstance(),
): ViewModel() {

    /**
     * Price fields are mutable so loadPurchaseProducts can fill them into an item after it has
     * already been added to the list.
     */
    data class PurchaseUIModel(
        val product: PlanProductModel? = null,
        var price: String? = null,
        var pricePerMonth: String? = null,
        val isSelected: Boolean = false
    )

    sealed class PurchaseState {
        object Idle : PurchaseState()
        data class Success(
            val purchaseProducts : List<PurchaseUIModel>,
        ): PurchaseState()
    }

    sealed class PurchaseStatus {
        object Succeeded : PurchaseStatus()
        object Failed : PurchaseStatus()
        object Empty: PurchaseStatus()
        object Loading: PurchaseStatus()
        object WrongAccount: PurchaseStatus()
    }

    sealed class PurchaseEffect {
        object NoPlanSelected : PurchaseEffect()
        object PurchaseStarted : PurchaseEffect()
        object PurchaseCompleted : PurchaseEffect()
    }

    private val mutableState = MutableStateFlow<PurchaseState>(PurchaseState.Idle)
    val state: StateFlow<PurchaseState> = mutableState.asStateFlow()

    /**
     * Neither shared flow replays, so a value emitted while no collector is subscribed is dropped
     * rather than delivered later.
     */
    private val mutableStatus = MutableSharedFlow<PurchaseStatus>()
    val status: SharedFlow<PurchaseStatus> = mutableStatus.asSharedFlow()

    private val mutableEvents = MutableSharedFlow<PurchaseEffect>()
    val events: SharedFlow<PurchaseEffect> = mutableEvents.asSharedFlow()

    /**
     * This is read only by loadPurchaseProducts, which runs once from init, so reassigning it
     * after construction does not rebuild state.
     */
    var plans = listOf(
        RevenueCatRepository.PlanPeriod.MONTH_3D_TRIAL,
        RevenueCatRepository.PlanPeriod.YEAR_3D_TRIAL,
    )

    init {
        loadPurchaseProducts()
    }

    private fun loadPurchaseProducts() {
        val products = arrayListOf<PurchaseUIModel>()
        // Order matters because the item from index 0 starts selected. If the first period has no
        // remote plan, it is skipped and no item is selected, since the next one comes from index
        // 1.
        plans.forEachIndexed { i, plan ->

            val planModel = plansRepository.remotePlans.firstOrNull { plan.gapKey == it.gapKey }

            if (planModel != null) {

                products.add(PurchaseUIModel(
                    product = PlanProductModel(planModel, null),
                    isSelected = i == 0
                ))

                val findPackage = revenueCatRepository.getPackage(plan)

                if (findPackage != null) {
                    // prices are taken from the RevenueCat store product

                    val totalPriceDisplay =
                        formatAmountSuffixCurrency(nanosToMillis(findPackage.product.price.amountMicros), findPackage.product.price.currencyCode)

                    var pricePerMonthDisplay: String? = null
                    findPackage.product.pricePerMonth()?.let {
                        pricePerMonthDisplay =
                            formatAmountSuffixCurrency(nanosToMillis(it.amountMicros), findPackage.product.price.currencyCode)
                    }

                    // last() is the item added just above in this same iteration. The package is
                    // also attached to its product, which is what later lets purchase accept it.
                    products.last().apply {
                        product?.product = findPackage
                        price = totalPriceDisplay
                        pricePerMonth = pricePerMonthDisplay
                    }
                } else {
                    Logger.log("No find package in RC, set data from Plan")

                    // Without a package, both amounts come from the remote plan and are always
                    // labelled with "$", whatever the store currency is.
                    val totalPriceDisplay = formatAmountSuffixCurrency(planModel.totalPrice, "$")
                    val pricePerMonthDisplay = formatAmountSuffixCurrency(planModel.price, "$")

                    products.last().apply {
                        price = totalPriceDisplay
                        pricePerMonth = pricePerMonthDisplay
                    }
                }

            }

        }

        // State is published even when the list is empty, so it becomes Success with no items if
        // no remote plan matched.
        mutableState.update { PurchaseState.Success(products) }
    }

    fun fetchZoogAddress(): String? {
        return remoteAddressRepository.getRemoteAddress2()?.zoogAddress
    }

    fun purchase(execute: suspend (RevenueCatRepository, PlanProductModel) -> Unit) {
        viewModelScope.launch {
            // Any state other than Success yields a null list, which leads to the NoPlanSelected
            // branch.
            val purchaseProducts = (mutableState.value as? PurchaseState.Success)
                ?.purchaseProducts
            val selectedProduct = purchaseProducts?.first { it.isSelected }?.product

            // A missing item and an item without an attached RevenueCat package both count as no
            // selection, so only plans priced from a package can be bought.
            if (selectedProduct == null || selectedProduct.product == null) {
                mutableEvents.emit(PurchaseEffect.NoPlanSelected)
                return@launch
            }

            // PurchaseCompleted is emitted only after execute returns normally; if execute throws,
            // the coroutine ends with only PurchaseStarted sent.
            mutableEvents.emit(PurchaseEffect.PurchaseStarted)

            execute(revenueCatRepository, selectedProduct)

            mutableEvents.emit(PurchaseEffect.PurchaseCompleted)
        }
    }

    fun observePurchaseResult() {
        viewModelScope.launch {

            // Loading goes out before the restore call so observers can show progress while await
            // suspends.
            mutableStatus.emit(PurchaseStatus.Loading)

            val result = revenueCatRepository
                .restorePurchaseAsync()
                .await()

            when (result) {
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.SUCCESS -> mutableStatus.emit(PurchaseStatus.Succeeded)
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.ERROR -> mutableStatus.emit(PurchaseStatus.Failed)
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.EMPTY -> mutableStatus.emit(PurchaseStatus.Empty)
                RevenueCatPurchaseResultInterface.RestorePurchaseResult.WRONG_ACCOUNT -> mutableStatus.emit(
                    PurchaseStatus.WrongAccount
                )
            }
        }
    }

    /**
     * Every item's flag is inverted. With the two default plans and one selected, this swaps the
     * selection, for example [true, false] becomes [false, true].
     */
    fun toggleSelection() {
        mutableState.update { state ->
            if (state is PurchaseState.Success) {
                val newList = state.purchaseProducts.map {
                    it.copy(isSelected = !it.isSelected)
                }

                PurchaseState.Success(newList)
            } else {
                state
            }
        }
    }
}
