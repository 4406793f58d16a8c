/*
 * A popup offering the monthly plan. onCreate draws the screen edge to edge and fills in the
 * price. The close and skip buttons end the popup, and the go button starts a purchase.
 * updatePrice stores the matched plan in selectedProduct, which startPurchase later reads, and
 * progressHud is created in onResume. In startPurchase, users with trial or paid access, or with
 * the preference flag set, are sent to a remotely fetched plan URL. Other users get a store
 * purchase when a store package exists, and the remote URL otherwise.
 */
package com.jalvonia.android.util.popups

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.plans.PlansRepository
import app.ui.binding.PopupLimitOffBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.microsPrice
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.res.StringResources

class LimitOffPopup : PopupAbstract() {
    /**
     * The insets listener can fire many times, so this flag keeps the system bar margins from
     * being added more than once.
     */
    private var insetsApplied = false

    private lateinit var binding: PopupLimitOffBinding
    private var popupType: PopupTypes.PopupType = PopupTypes.PopupType.LIMIT_OFF

    private val planPeriod = RevenueCatRepository.PlanPeriod.MONTH

    private var selectedProduct: PlanProductModel? = null

    private val preferences = Preferences()
    private var progressHud: KProgressHUD? = null

    /**
     * Adds the system bar heights to mainLayout's top and bottom margins, but only on the first
     * call and only while topMargin is still 0. For example, with a top inset of 24, a bottom
     * inset of 48 and zero margins, the margins become 24 and 48, and later calls leave them as
     * they are. The insets are returned unconsumed.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        (binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (!insetsApplied && topMargin == 0) setMargins(
                marginStart, topMargin + insets.top,
                rightMargin, insets.bottom + bottomMargin
            )
            insetsApplied = true
        }
        return windowInsets
    }

    private fun setupDismissButton() {
        binding.skipButton.setOnClickListener {
            onDismissClick(it)
        }
    }

    private fun onDismissClick(it: View) {
        closePopup()
        finish()
    }

    private fun onCloseClick(it: View) {
        closePopup()
        finish()
    }

    private fun onPurchaseClick(it: View) {
        purchasePopup()
        startPurchase()
    }

    override fun getPopupType(): PopupTypes.PopupType {
        return popupType
    }

    /**
     * Returns true when any plan's gapKey matches the monthly period's gapKey.
     */
    override fun isPlanAvailable(): Boolean {
        val repository = PlansRepository.getInstance()
        return if (repository.getPlans().any { it.gapKey == planPeriod.gapKey }) {
            true
        } else {
            Logger.log("No plan")
            false
        }
    }

    /**
     * If no plan matches, nothing changes and selectedProduct stays null, so startPurchase shows
     * the generic error. A store package, when present, replaces both the product and the price
     * text with its micros amount and currency code.
     */
    fun updatePrice() {
        PlansRepository.getInstance().getPlans().find { it.gapKey == planPeriod.gapKey }?.let { plan ->
            selectedProduct = PlanProductModel(plan, null)
            var text = plan.totalPrice.formatAmountSuffixCurrency("$")
            // Prefer the store package price when one is available
            RevenueCatRepository.getInstance().getPackage(planPeriod)?.let { googlePlan ->
                selectedProduct = PlanProductModel(plan, googlePlan)
                text = googlePlan.product.price.amountMicros.microsPrice()
                    .formatAmountSuffixCurrency(googlePlan.product.price.currencyCode)
            }
            binding.priceText.text = getString(StringResources.only_price_per_month, text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupLimitOffBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Together with FLAG_LAYOUT_NO_LIMITS, content is drawn under the system bars, and
        // applyWindowInsets then pushes mainLayout clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this::applyWindowInsets)
        showPopup()
        // This must run after the binding is inflated and set, because it writes priceText.
        updatePrice()
        setupDismissButton()
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.goButton.setOnClickListener {
            onPurchaseClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The HUD is built once and reused on later resumes.
        if (progressHud == null) {
            progressHud = UiFeedback.createDimmedHud(this)
        }
    }

    fun startPurchase() {
        // This scope runs on the main thread and is not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            val product = selectedProduct
            if (product == null) {
                UiFeedback.showGenericError(this@LimitOffPopup)
                return@launch
            }
            // Either access check or the stored flag routes the user to the remote plan instead of
            // a store purchase.
            val hasAccess = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            val flagSet = preferences.getAsIfHadTrialBefore()
            // Without store access the plan is fetched remotely instead of purchased
            if (hasAccess || flagSet) {
                progressHud?.let {
                    showHudSafely(it, this@LimitOffPopup)
                }
                AppLogger.openUrl(
                    this@LimitOffPopup,
                    RemotePlanUseCase().fetchRemotePlan(
                        RemotePlanUseCase.RemotePlanParams(product.plan.planKey)
                    )
                )
                progressHud?.let {
                    dismissHudSafely(it, this@LimitOffPopup)
                } ?: UiFeedback.showGenericError(this@LimitOffPopup)
                return@launch
            }
            // The purchase is awaited, and then the HUD is dismissed and the coroutine returns.
            if (product.product != null) {
                progressHud?.let {
                    showHudSafely(it, this@LimitOffPopup)
                }
                RevenueCatRepository.getInstance().purchaseAsync(product, this@LimitOffPopup).await()
                progressHud?.let {
                    return@launch dismissHudSafely(it, this@LimitOffPopup)
                }
            }
            // This path is reached when the selected product has no store package, and the remote
            // plan URL is opened instead.
            progressHud?.let {
                showHudSafely(it, this@LimitOffPopup)
            }
            AppLogger.openUrl(
                this@LimitOffPopup,
                RemotePlanUseCase().fetchRemotePlan(
                    RemotePlanUseCase.RemotePlanParams(product.plan.planKey)
                )
            )
            progressHud?.let {
                dismissHudSafely(it, this@LimitOffPopup)
            } ?: UiFeedback.showGenericError(this@LimitOffPopup)
        }
    }
}
