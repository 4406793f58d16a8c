/*
 * Shows an upsell popup for the Amazon monthly plan with a seven-day trial, as a lock screen typed
 * LOCK_WIREGUARD. onCreate inflates the layout, pads it for the system bars, resolves the plan
 * with loadPlan and wires the close and go buttons. loadPlan stores the plan and, when one exists,
 * its store package in planProductModel. startPurchase reads that model, so a purchase can proceed
 * only when both were found.
 */
package com.jalvonia.android.util.popups.amazon

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.PopupLockProtocolBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes.PopupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository

@StabilityInferred(parameters = 0)
class LockProtocolAmazonPopup : PopupAbstract() {
    /**
     * Set after the first insets callback, so the margin padding is applied at most once.
     */
    private var insetsApplied = false
    lateinit var binding: PopupLockProtocolBinding

    @JvmField
    var progressHud: KProgressHUD? = null
    
    @JvmField
    var planProductModel: PlanProductModel? = null
    private var popupType = PopupType.LOCK_WIREGUARD
    /**
     * Both isPlanAvailable and loadPlan match plan aapKeys against this key's identifier.
     */
    private val productKey = RevenueCatRepository.PlanPeriod.AMAZON_MONTH_7D_TRIAL
    override fun getPopupType(): PopupType = popupType

    override fun isPlanAvailable(): Boolean =
        PlansRepository.getInstance().getPlans().any { it.aapKey == productKey.identifier }
            .apply { if (!this) Logger.log("No plan") }

    fun loadPlan() {
        // Leaves planProductModel null when no plan matches; no view is updated in either case.
        PlansRepository.getInstance().getPlans().find { it.aapKey == productKey.identifier }?.let { plan ->
            planProductModel = PlanProductModel(plan, null)
            // Replaces the model with one that carries the store package, which startPurchase
            // requires.
            RevenueCatRepository.getInstance().getPackage(productKey)?.let { product ->
                planProductModel = PlanProductModel(plan, product)
            }
        }
    }

    fun startPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            val planModel = planProductModel
            // A missing model, or one without a product, shows a generic error and returns before
            // any purchase call.
            if (planModel == null) {
                UiFeedback.showGenericError(this@LockProtocolAmazonPopup)
                return@launch
            }
            if (planModel.product == null) {
                UiFeedback.showGenericError(this@LockProtocolAmazonPopup)
                return@launch
            }
            // Shown only when onResume has already created the HUD.
            progressHud?.let { showHudSafely(it, this@LockProtocolAmazonPopup) }
            RevenueCatRepository.getInstance()
                .purchaseAsync(planModel, this@LockProtocolAmazonPopup).await()
            // The HUD is dismissed directly once the awaited purchase call returns.
            progressHud?.let { it.dismiss() }
                ?: UiFeedback.showGenericError(this@LockProtocolAmazonPopup)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupLockProtocolBinding.inflate(layoutInflater).also { setContentView(it.root) }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).let { systemBars ->
                binding.main.layoutParams.let { params ->
                    (params as ViewGroup.MarginLayoutParams).let {
                        // Adds the status-bar height to the top margin and the navigation-bar
                        // height to the bottom margin, but only when the top margin is still 0.
                        if (!insetsApplied && it.topMargin == 0) it.setMargins(it.marginStart, it.topMargin + systemBars.top, it.rightMargin, it.bottomMargin + systemBars.bottom)
                        insetsApplied = true
                    }
                }
            }
            windowInsets
        }
        showPopup()
        // Runs after the binding is set, so the go button's handler finds the model already filled
        // in.
        loadPlan()
        binding.closeButton.setOnClickListener { closePopup(); finish() }
        binding.goButton.setOnClickListener { purchasePopup(); startPurchase() }
    }

    override fun onResume() {
        super.onResume()
        // Builds the HUD lazily on the first resume and keeps it for later resumes.
        progressHud ?: run { progressHud = UiFeedback.createDimmedHud(this) }
    }
}
