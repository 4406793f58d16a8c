/*
 * Shows a full-screen popup that offers the monthly plan, either as an in-store purchase or as a
 * web checkout opened through AppLogger.openUrl. onCreate draws edge to edge, adds system-bar
 * insets as margins and calls bindPlanPrice, which sets selectedProduct. startPurchase then reads
 * selectedProduct when the buy button is pressed. onUpgradeClick and startPurchase use the same
 * gate on Play services, AppLogger user state and two Preferences flags to choose the store flow
 * or the URL flow. The progress HUD is created only in onResume, and every HUD call uses ?., so it
 * does nothing until then.
 */
package com.jalvonia.android.util.popups.fallback

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.plans.PlansRepository
import app.ui.binding.PopupFallbackConnectionAdsBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.CheckoutUrlUseCase
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.usecase.RemotePlanUseCase.RemotePlanParams
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes.PopupType
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.microsPrice
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.res.StringResources

class ConnectionAdsFallbackPopup : PopupAbstract() {

    private lateinit var binding: PopupFallbackConnectionAdsBinding
    private val preferences: Preferences = Preferences()
    /**
     * isSubscribed and isTrialEligible are getters, so each read goes back to Preferences rather
     * than using a cached value.
     */
    private val isSubscribed: Boolean
        get() = preferences.getAsIfHadTrialBefore()
    private val isTrialEligible
        get() = preferences.getGoogleServicesManualAvailability()

    private var popupType: PopupType = PopupType.CONNECTION_ADS
    /**
     * The MONTH period's gapKey picks the plan in isPlanAvailable and bindPlanPrice, and the
     * period also picks the RevenueCat package.
     */
    private val planPeriod = RevenueCatRepository.PlanPeriod.MONTH
    /**
     * Only bindPlanPrice sets this. It stays null when no plan matches the monthly gapKey.
     */
    private var selectedProduct: PlanProductModel? = null
    private var progressHud: KProgressHUD? = null
    private var insetsApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupFallbackConnectionAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Turning off decor fitting and setting FLAG_LAYOUT_NO_LIMITS lets content draw under the
        // system bars, which is why applyWindowInsets must add margins.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                              WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            applyWindowInsets(v, windowInsets)
        }
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()

        // bindPlanPrice runs only here, so the price and selectedProduct reflect the plans and
        // package present when the popup is created.
        showPopup()
        bindPlanPrice()

        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.goButton.setOnClickListener {
            onPurchaseClick(it)
        }
        binding.viewOtherPlansButton.setOnClickListener {
            onUpgradeClick(it)
        }
    }

    private fun applyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = binding.main.layoutParams as ViewGroup.MarginLayoutParams
        // The listener can run many times. The insetsApplied flag adds the insets only once, so
        // margins don't grow with each dispatch.
        if (!insetsApplied) {
            // Example: a top margin of 16 with a status-bar inset of 24 becomes 40. The start
            // margin is passed in the left position, and the right margin is kept as it was.
            mlp.setMargins(mlp.marginStart, mlp.topMargin + insets.top, mlp.rightMargin, mlp.bottomMargin + insets.bottom)
            insetsApplied = true
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    private fun onCloseClick(view: View) {
        closePopup()
        finish()
    }

    private fun onUpgradeClick(view: View) {
        // isDebug is true for AppLogger trial users or paid users.
        val isDebug = AppLogger.isTrialUser() || AppLogger.isPaidUser()
        // PremiumActivity opens only when all four conditions hold. In every other case the
        // CheckoutUrlUseCase URL is opened, and this popup stays open.
        if (isGooglePlayServicesAvailable() && !isDebug && isTrialEligible && !isSubscribed) {
            startActivity(Intent(this, PremiumActivity::class.java))
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                progressHud?.showHudSafely(this@ConnectionAdsFallbackPopup)
                AppLogger.openUrl(this@ConnectionAdsFallbackPopup, CheckoutUrlUseCase().execute())
                progressHud?.dismissHudSafely(this@ConnectionAdsFallbackPopup)
            }
        }
    }

    private fun onPurchaseClick(view: View) {
        startPurchase()
    }

    override fun getPopupType(): PopupType = popupType

    /**
     * Uses the same lookup as bindPlanPrice. It logs and returns false when no plan has the
     * monthly gapKey.
     */
    override fun isPlanAvailable(): Boolean {
        val availablePlans = PlansRepository.getInstance().getPlans()
        val planAvailable = availablePlans.find { it.gapKey == planPeriod.gapKey }
        if (planAvailable == null) {
            Logger.error("No plan")
            return false
        }
        return true
    }

    fun bindPlanPrice() {
        val availablePlans = PlansRepository.getInstance().getPlans()
        val planAvailable = availablePlans.find { it.gapKey == planPeriod.gapKey }
        if (planAvailable == null) return

        selectedProduct = PlanProductModel(planAvailable, null)
        // The default text is the plan's totalPrice with a "$" suffix. It is replaced by the store
        // price and currency code when a package exists.
        var priceText = formatAmountSuffixCurrency(planAvailable.totalPrice, "$")

        val pkg = RevenueCatRepository.getInstance().getPackage(planPeriod)
        if (pkg != null) {
            selectedProduct = PlanProductModel(planAvailable, pkg)
            // amountMicros counts millionths of the currency unit, for example 4,990,000 for 4.99.
            priceText = formatAmountSuffixCurrency(pkg.product.price.amountMicros.microsPrice(), pkg.product.price.currencyCode)
        }

        binding.priceTextView.text = getString(StringResources.just_price_per_month, priceText)
    }

    fun startPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            val isDebug = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            // This is the inverse of the store gate. trackPurchase(true) runs before the planKey
            // check, so it is recorded even when there is no plan and the coroutine returns
            // without opening a URL.
            if (!isGooglePlayServicesAvailable() || isDebug || !isTrialEligible || isSubscribed) {
                trackPurchase(true)
                val selectedPlan: Plan? = selectedProduct?.plan
                val planKey = selectedPlan?.planKey ?: return@launch

                progressHud?.showHudSafely(this@ConnectionAdsFallbackPopup)
                AppLogger.openUrl(this@ConnectionAdsFallbackPopup, RemotePlanUseCase().fetchRemotePlan(RemotePlanParams(planKey)))
                progressHud?.dismissHudSafely(this@ConnectionAdsFallbackPopup)
                return@launch
            }

            // The store flow needs selectedProduct. If bindPlanPrice found no plan, a generic
            // error is shown instead.
            val productModel: PlanProductModel = selectedProduct ?: run {
                UiFeedback.showGenericError(this@ConnectionAdsFallbackPopup)
                return@launch
            }

            // Without a store product, or without a HUD after the purchase, fall back to the remote plan checkout
            val purchased = if (productModel.product != null) {
                // purchasePopup runs before the HUD appears and the purchase starts.
                purchasePopup()
                progressHud?.showHudSafely(this@ConnectionAdsFallbackPopup)
                // await suspends this Main coroutine until the purchase finishes, without blocking
                // the UI thread.
                RevenueCatRepository.getInstance().purchaseAsync(productModel, this@ConnectionAdsFallbackPopup).await()
                progressHud?.dismissHudSafely(this@ConnectionAdsFallbackPopup)
            } else {
                null
            }

            // A null product always ends up here. The flow then tracks the purchase and opens the
            // remote plan URL.
            if (purchased == null) {
                trackPurchase(true)
                val planKey = productModel.plan.planKey
                progressHud?.showHudSafely(this@ConnectionAdsFallbackPopup)
                AppLogger.openUrl(this@ConnectionAdsFallbackPopup, RemotePlanUseCase().fetchRemotePlan(RemotePlanParams(planKey)))
                // The elvis branch shows a generic error whenever the dismiss call yields null,
                // which includes the case where progressHud is still null.
                progressHud?.dismissHudSafely(this@ConnectionAdsFallbackPopup) ?: run {
                    UiFeedback.showGenericError(this@ConnectionAdsFallbackPopup)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The HUD is created on the first resume and reused on later resumes.
        if (progressHud == null) {
            progressHud = UiFeedback.createDimmedHud(this)
        }
    }
}
