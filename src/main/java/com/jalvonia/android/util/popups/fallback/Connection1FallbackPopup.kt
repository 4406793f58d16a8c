/*
 * Shows a fallback popup that offers the monthly plan, shows its price, and buys it either through
 * in-app billing via RevenueCatRepository or by opening a fetched checkout URL. onCreate inflates
 * the layout, pads it for the system bars, shows the popup and calls checkProduct. checkProduct
 * looks up the month plan and stores the PlanProductModel that startPurchase reads later. The
 * progress HUD is created only in onResume, so HUD calls made before then are skipped by the
 * null-safe calls. The same eligibility test picks the route both in startPurchase and in the
 * other-plans button.
 */
package com.jalvonia.android.util.popups.fallback

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.plans.PlansRepository
import app.ui.binding.PopupFallbackConnection1Binding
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
import com.jalvonia.android.util.popups.PopupTypes.PopupType
import coroutines.Dispatchers
import coroutines.launch
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.res.StringResources

class Connection1FallbackPopup : PopupAbstract() {
    /**
     * Set once the bar insets have been added to the margins, so later inset passes don't add them
     * again.
     */
    private var insetsApplied = false

    override fun getPopupType(): PopupType = PopupType.CONNECTION_1

    private lateinit var binding: PopupFallbackConnection1Binding
    private var progressDialog: KProgressHUD? = null
    /**
     * Fixed month period; its gapKey is the key that isPlanAvailable and checkProduct match plans
     * against.
     */
    private val period = RevenueCatRepository.PlanPeriod.MONTH
    /**
     * Stays null until checkProduct finds a matching plan; its product part stays null when
     * billing has no package for the period.
     */
    private var productModel: PlanProductModel? = null
    private val preferences = Preferences()
    /**
     * Read from Preferences on each access, so a value saved elsewhere counts at the next check.
     */
    private val hasPremium: Boolean
        get() = preferences.getAsIfHadTrialBefore()
    private val isLoggedIn: Boolean
        get() = preferences.getGoogleServicesManualAvailability()

    /**
     * True only when the repository holds a plan whose gapKey equals the month period's; otherwise
     * it logs and returns false.
     */
    override fun isPlanAvailable(): Boolean {
        val plan =
            PlansRepository.getInstance().plans.firstOrNull { plan -> plan.gapKey == period.gapKey }
        return if (plan != null) {
            true
        } else {
            Logger.instance.log("No plan")
            false
        }
    }

    /**
     * With no matching plan it returns early, so the model stays null and the price text keeps its
     * layout value.
     */
    fun checkProduct() {
        Logger.instance.log("Check product")
        val plan =
            PlansRepository.getInstance().plans.firstOrNull { it.gapKey == period.gapKey }
                ?: return
        // Stored first without a product, so the web checkout still has a planKey when the billing
        // package lookup returns null.
        productModel = PlanProductModel(plan = plan, product = null)
        val product =
            RevenueCatRepository.getInstance().getPackage(period)
        // A billing package's own price and currency win over the plan's totalPrice and currency.
        if (product != null) {
            productModel = PlanProductModel(plan = plan, product = product)

            product.let {
                val price = nanosToMillis(it.product.price.amountMicros)
                binding.priceTextView.text =
                    getString(
                        StringResources.just_price_per_month,
                        price.formatAmountSuffixCurrency(it.product.price.currencyCode),
                    )
            }
        } else {
            binding.priceTextView.text =
                getString(
                    StringResources.just_price_per_month,
                    plan.totalPrice.formatAmountSuffixCurrency(plan.currency),
                )
        }
    }

    fun startPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            // The in-app route needs Play services, neither trial nor paid state in AppLogger, the
            // manual availability flag set and the earlier-trial flag clear; any other case goes
            // straight to the web checkout.
            if (
                isGooglePlayServicesAvailable() &&
                !(AppLogger.isTrialUser() || AppLogger.isPaidUser()) &&
                isLoggedIn &&
                !hasPremium
            ) {
                val productModel =
                    productModel
                if (productModel == null) {
                    UiFeedback.showGenericError(this@Connection1FallbackPopup)
                    return@launch
                }
                // Stays false when the model has no product, so the web checkout below runs
                // instead of billing.
                var shown = false
                if (productModel.product != null) {
                    trackPurchase()
                    progressDialog?.showHudSafely(this@Connection1FallbackPopup)
                    RevenueCatRepository
                        .getInstance()
                        .purchaseAsync(productModel, this@Connection1FallbackPopup)
                        .await()
                    // Without a HUD to dismiss, the web checkout below runs as well
                    shown = progressDialog?.dismissHudSafely(this@Connection1FallbackPopup) != null
                }
                if (!shown) {
                    trackPurchase(true)
                    val planKey =
                        productModel.plan.planKey
                    progressDialog?.showHudSafely(this@Connection1FallbackPopup)
                    val purchase =
                        RemotePlanUseCase()
                            .fetchRemotePlan(
                                RemotePlanUseCase.RemotePlanParams(
                                    planKey = planKey,
                                ),
                            )
                    AppLogger.openUrl(this@Connection1FallbackPopup, purchase)
                    shown = progressDialog?.dismissHudSafely(this@Connection1FallbackPopup) != null
                }
                // Reached when neither route got a non-null result from dismissing the HUD, for
                // example while progressDialog is still null.
                if (!shown) {
                    UiFeedback.showGenericError(this@Connection1FallbackPopup)
                }
            } else {
                // Here a missing model ends the coroutine quietly, without the generic error the
                // other branch shows.
                trackPurchase(true)
                val planKey =
                    productModel?.plan?.planKey
                        ?: return@launch
                progressDialog?.showHudSafely(this@Connection1FallbackPopup)
                val purchase =
                    RemotePlanUseCase()
                        .fetchRemotePlan(
                            RemotePlanUseCase.RemotePlanParams(
                                planKey = planKey,
                            ),
                        )
                AppLogger.openUrl(this@Connection1FallbackPopup, purchase)
                progressDialog?.dismissHudSafely(this@Connection1FallbackPopup)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupFallbackConnection1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )
        // The window draws edge to edge, so the system bar heights are added to mainLayout's
        // margins once, and only while its top margin is zero. For example, a top margin of 0 and
        // a 24px status bar give a top margin of 24px, and later passes leave it unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
            if (!insetsApplied && params.topMargin == 0) {
                insetsApplied = true
                params.setMargins(
                    params.marginStart,
                    params.topMargin + systemBars.top,
                    params.rightMargin,
                    systemBars.bottom + params.bottomMargin,
                )
            }
            insets
        }
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()

        // checkProduct must run after setContentView because it writes into binding.priceTextView.
        showPopup()
        checkProduct()

        binding.closeButton.setOnClickListener {
            closePopup()
            finish()
        }
        binding.goButton.setOnClickListener {
            startPurchase()
        }
        // Eligible users get PremiumActivity; everyone else gets a checkout URL from
        // CheckoutUrlUseCase opened through AppLogger.openUrl.
        binding.viewOtherPlansButton.setOnClickListener {
            if (isGooglePlayServicesAvailable() &&
                !(AppLogger.isTrialUser() || AppLogger.isPaidUser()) &&
                isLoggedIn &&
                !hasPremium
            ) {
                startActivity(Intent(this, PremiumActivity::class.java))
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    progressDialog?.showHudSafely(this@Connection1FallbackPopup)
                    val purchase = CheckoutUrlUseCase().execute()
                    AppLogger.openUrl(this@Connection1FallbackPopup, purchase)
                    progressDialog?.dismissHudSafely(this@Connection1FallbackPopup)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Builds the dimmed HUD on the first resume only; later resumes reuse the same instance.
        if (progressDialog == null) progressDialog = UiFeedback.instance.createDimmedHud(this)
    }
}
