/*
 * Shows an upsell popup for the monthly Amazon plan. On creation it inflates the layout, pads the
 * main layout for the system bars, looks up the plan and its store package to fill in the price,
 * and wires the buttons. planProductModel is the state these steps share: loadPrice fills it and
 * startPurchase reads it, so a purchase goes ahead only once loadPrice has found both a plan and a
 * store package. The progress HUD is created in onResume and shown while the purchase is awaited.
 */
package com.jalvonia.android.util.popups.amazon

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.PopupLimitOffBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes.PopupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository
import app.res.StringResources

@StabilityInferred(parameters = 0)
class LimitOffAmazonPopup : PopupAbstract() {
    /**
     * Set after the first insets callback, so margins are added at most once even though the
     * listener can run many times.
     */
    private var insetsApplied = false
    lateinit var binding: PopupLimitOffBinding

    @JvmField
    var progressHud: KProgressHUD? = null
    
    @JvmField
    var planProductModel: PlanProductModel? = null
    private var popupType = PopupType.LIMIT_OFF
    private val productKey = RevenueCatRepository.PlanPeriod.AMAZON_MONTH
    override fun getPopupType(): PopupType = popupType

    /**
     * True when any plan from PlansRepository has an aapKey equal to the AMAZON_MONTH identifier;
     * when none matches, it logs before returning false.
     */
    override fun isPlanAvailable(): Boolean =
        PlansRepository.getInstance().getPlans().any { it.aapKey == productKey.identifier }
            .apply { if (!this) Logger.log("No plan") }

    fun loadPrice() {
        // With no matching plan nothing happens here: the price text keeps its layout value and
        // planProductModel stays null.
        PlansRepository.getInstance().getPlans().find { it.aapKey == productKey.identifier }?.let { plan ->
            planProductModel = PlanProductModel(plan, null)
            // Fallback price built from the plan's own total with a "$" suffix, used when the
            // store has no package for this key.
            var priceText = formatAmountSuffixCurrency(plan.totalPrice, "$")
            // When the store package exists, its price (converted with nanosToMillis) and its
            // currency code replace the fallback, and the model gains the product that
            // startPurchase requires.
            RevenueCatRepository.getInstance().getPackage(productKey)?.let { product ->
                planProductModel = PlanProductModel(plan, product)
                priceText = formatAmountSuffixCurrency(
                    nanosToMillis(product.product.price.amountMicros),
                    product.product.price.currencyCode
                )
            }
            binding.priceText.text = getString(StringResources.only_price_per_month, priceText)
        }
    }

    fun startPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            // Copied into a local so the null checks and the purchase all see the same model.
            val planModel = planProductModel
            if (planModel == null) {
                UiFeedback.showGenericError(this@LimitOffAmazonPopup)
                return@launch
            }
            // A model built without a store package ends in a generic error and no purchase, the
            // same as a missing model.
            if (planModel.product == null) {
                UiFeedback.showGenericError(this@LimitOffAmazonPopup)
                return@launch
            }
            // The HUD exists only after onResume has run; before that, the purchase starts without
            // one.
            progressHud?.let { showHudSafely(it, this@LimitOffAmazonPopup) }
            RevenueCatRepository.getInstance()
                .purchaseAsync(planModel, this@LimitOffAmazonPopup).await()
            progressHud?.let { dismissHudSafely(it, this@LimitOffAmazonPopup) }
                ?: UiFeedback.showGenericError(this@LimitOffAmazonPopup)
        }
    }

    private fun setupDismissListener() { binding.skipButton.setOnClickListener { closePopup(); finish() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before loadPrice runs, because loadPrice writes to
        // binding.priceText.
        binding = PopupLimitOffBinding.inflate(layoutInflater).also { setContentView(it.root) }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).let { systemBars ->
                binding.mainLayout.layoutParams.let { params ->
                    (params as ViewGroup.MarginLayoutParams).let {
                        // Example: with a top margin of 0, a 24 px status bar and a 48 px
                        // navigation bar, the top margin becomes 24 and the bottom margin grows by
                        // 48; a layout whose top margin is already nonzero keeps its margins.
                        if (!insetsApplied && it.topMargin == 0) it.setMargins(it.marginStart, it.topMargin + systemBars.top, it.rightMargin, it.bottomMargin + systemBars.bottom)
                        insetsApplied = true
                    }
                }
            }
            // Returns the insets unconsumed so child views still receive them.
            windowInsets
        }
        showPopup()
        loadPrice()
        setupDismissListener()
        binding.closeButton.setOnClickListener { closePopup(); finish() }
        binding.goButton.setOnClickListener { purchasePopup(); startPurchase() }
    }

    override fun onResume() {
        super.onResume()
        // Builds the dimmed HUD only on the first resume; later resumes reuse the same instance.
        progressHud ?: run { progressHud = UiFeedback.createDimmedHud(this) }
    }
}
