/*
 * A full-screen popup activity that offers the monthly plan and starts its purchase. onCreate lays
 * the content out edge to edge, fills in the price, and wires the close, go and other-plans
 * buttons. showPlanPrice stores the matching plan in selectedProduct, together with the store
 * package when one exists, and startPurchaseFlow later reads it. When Google Play services are
 * available and the manual-availability preference is set, the purchase goes through the store
 * package. Otherwise a URL is fetched and opened instead. progressDialog only exists after the
 * first onResume, so earlier HUD calls do nothing.
 */
package com.jalvonia.android.util.popups.fallback

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.CheckoutUrlUseCase
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import app.ui.binding.PopupFallbackConnectionBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository
import app.res.StringResources as Strings

class Connection4FallbackPopup : PopupAbstract() {
    /**
     * Set the first time the margins are adjusted, so that later inset dispatches do not add the
     * system bar sizes again.
     */
    private var insetsApplied = false

    override fun getPopupType(): PopupTypes.PopupType = PopupTypes.PopupType.CONNECTION_4
    /**
     * The gapKey of this period picks the plan in isPlanAvailable and showPlanPrice, and the
     * period is also passed to getPackage for the store package.
     */
    private val planPeriod = RevenueCatRepository.PlanPeriod.MONTH

    private lateinit var binding: PopupFallbackConnectionBinding
    /**
     * Null when no plan matches the period, and its product is null when getPackage returned
     * nothing; startPurchaseFlow branches on both cases.
     */
    private var selectedProduct: PlanProductModel? = null
    /**
     * Stays null until onResume runs, so the safe calls make showing or dismissing the HUD a no-op
     * before then.
     */
    private var progressDialog: KProgressHUD? = null

    /**
     * Returns true only when a plan with the monthly gapKey exists, and logs an error otherwise.
     */
    override fun isPlanAvailable(): Boolean {
        val plan = PlansRepository.instance.getPlans()
            .find { it.gapKey == planPeriod.gapKey }
        if (plan != null) return true
        else {
            Logger.error("No plan")
            return false
        }
    }

    private fun hasPremiumPreference() = Preferences().getGoogleServicesManualAvailability()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupFallbackConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Content now draws behind the system bars, and the inset listener below pushes mainLayout
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Shift the main layout by the insets only once, while its top margin is still unset
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlp = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Example: a 24px status bar and a 48px navigation bar on zero margins give a top
            // margin of 24 and a bottom margin of 48. Later dispatches skip this step because the
            // flag is set.
            if (!insetsApplied && mlp.topMargin == 0) {
                insetsApplied = true
                mlp.setMargins(mlp.marginStart, mlp.topMargin + systemBarsInsets.top, mlp.rightMargin, mlp.bottomMargin + systemBarsInsets.bottom)
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        binding.conditionsText.movementMethod = LinkMovementMethod.getInstance()
        showPopup()
        showPlanPrice()

        binding.closeButton.setOnClickListener {
            closePopup()
            finish()
        }

        binding.goButton.setOnClickListener {
            purchasePopup()
            startPurchaseFlow()
        }

        binding.otherPlansButton.setOnClickListener {
            // Uses the same test as startPurchaseFlow: the store screen opens only when both
            // conditions hold, and otherwise a checkout URL is fetched and passed to
            // AppLogger.openUrl.
            if (isGooglePlayServicesAvailable() && hasPremiumPreference()) {
                startActivity(Intent(this, PremiumActivity::class.java))
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    progressDialog?.showHudSafely(this@Connection4FallbackPopup)
                    val result = CheckoutUrlUseCase().execute()
                    AppLogger.openUrl(this@Connection4FallbackPopup, result)
                    progressDialog?.dismissHudSafely(this@Connection4FallbackPopup)
                }
            }
        }

    }

    fun showPlanPrice() {
        val plansRepository = PlansRepository.instance.getPlans()
        val plan = plansRepository.find { it.gapKey == planPeriod.gapKey }
        // Stays at this value when no plan matches, but in that case priceText is never assigned
        // and keeps its layout text.
        var price = "$"
        plan?.let { plan ->
            selectedProduct = PlanProductModel(plan = plan, product = null)
            // The plan's totalPrice is shown by default. A store package, when present, overrides
            // it with its own amount converted by nanosToMillis and its own currency code.
            price = plan.totalPrice.formatAmountSuffixCurrency("$")
            RevenueCatRepository.instance.getPackage(planPeriod)?.let { product ->
                selectedProduct = PlanProductModel(plan = plan, product = product)
                price = nanosToMillis(product.product.price.amountMicros)
                    .formatAmountSuffixCurrency(product.product.price.currencyCode)
            }
            binding.priceText.text = getString(Strings.just_price_per_month, price)

        }
    }

    fun startPurchaseFlow() {

        CoroutineScope(Dispatchers.Main).launch {
            // If user is using G-Play plans, start the purchase flow
            if (isGooglePlayServicesAvailable() && hasPremiumPreference()) {
                // Both the missing-plan case and the missing-package case show the same generic
                // error, and no purchase starts.
                if (selectedProduct == null) {
                    UiFeedback.showGenericError(this@Connection4FallbackPopup)
                } else if (selectedProduct?.product == null) {
                    UiFeedback.showGenericError(this@Connection4FallbackPopup)
                } else {
                    progressDialog?.showHudSafely(this@Connection4FallbackPopup)
                    selectedProduct?.let { pr ->
                        RevenueCatRepository.instance.purchaseAsync(
                            pr,this@Connection4FallbackPopup
                        ).await()
                    }
                    progressDialog?.dismissHudSafely(this@Connection4FallbackPopup) ?: UiFeedback.showGenericError(this@Connection4FallbackPopup)
                }

            } else {
                // The non-store route needs a planKey. If the plan or its key is null, nothing
                // happens and no feedback is shown.
                val plan = selectedProduct?.plan
                 plan?.planKey?.let { planKey ->
                    progressDialog?.showHudSafely(this@Connection4FallbackPopup)
                    // Suspends while the URL for this planKey is fetched; the result is then
                    // opened and the HUD dismissed.
                    val result = RemotePlanUseCase().fetchRemotePlan(
                        RemotePlanUseCase.RemotePlanParams(planKey = planKey)
                    )
                    AppLogger.openUrl(this@Connection4FallbackPopup, result)
                    progressDialog?.dismissHudSafely(this@Connection4FallbackPopup)
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The HUD is created once and reused on every later resume.
        if (progressDialog == null) {
            progressDialog = UiFeedback.createHud(this)
        }
    }

}
