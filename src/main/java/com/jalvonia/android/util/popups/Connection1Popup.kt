/*
 * Full-screen popup that shows a monthly price for a trial plan, then either buys the plan through
 * the store or opens a remote plan link. onCreate sets up the edge-to-edge layout and insets,
 * calls showPopup, and runs updatePriceText, which is the only place here that fills product. The
 * progress HUD appears only after onResume. startPurchase picks its path from the user's trial or
 * paid status, a stored preference and whether a store package exists. The store path ends with an
 * in-app review request.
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
import app.ui.binding.PopupConnection1Binding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.res.StringResources

class Connection1Popup : PopupAbstract() {
    /**
     * Set by the first inset pass that changes the margins, so repeated inset dispatches do not
     * add the bar sizes again.
     */
    private var insetsApplied = false

    override fun getPopupType(): PopupTypes.PopupType = PopupTypes.PopupType.CONNECTION_1

    val preferences = Preferences()

    lateinit var binding: PopupConnection1Binding
    var product: PlanProductModel? = null
    /**
     * Its gapKey selects the plan in isPlanAvailable and updatePriceText, and getPackage takes the
     * period itself.
     */
    val planType = RevenueCatRepository.PlanPeriod.MONTH_3D_TRIAL
    var progressHud: KProgressHUD? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupConnection1Binding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        showPopup()
        updatePriceText()

        binding.closeButton.setOnClickListener { onDismissClicked(it) }
        binding.goButton.setOnClickListener { onPurchaseClicked(it) }
    }

    override fun onResume() {
        super.onResume()
        // Created once per instance; before the first onResume progressHud is null and the HUD
        // calls do nothing.
        if (progressHud == null) {
            progressHud = UiFeedback.instance.createDimmedHud(this)
        }
    }

    private fun applyWindowInsets(
        v: View, windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = binding.main.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a 24 px status bar and a 48 px navigation bar on zero margins give a top margin
        // of 24 and a bottom margin of 48. A non-zero top margin is treated as already offset.
        if (!insetsApplied && mlp.topMargin == 0) {
            insetsApplied = true
            mlp.setMargins(
                mlp.marginStart,
                mlp.topMargin + insets.top,
                mlp.rightMargin,
                mlp.bottomMargin + insets.bottom
            )
        }
        return windowInsets
    }

    fun onDismissClicked(view: View) {
        closePopup()
        finish()
    }

    fun onPurchaseClicked(view: View) {
        startPurchase()
    }

    override fun isPlanAvailable(): Boolean {
        val plan =
            PlansRepository.getInstance().getPlans().firstOrNull { it.gapKey == planType.gapKey }

        // False, with a log line, when no plan in the current list has planType's gapKey.
        return if (plan == null) {
            val logger = Logger.instance
            logger.info("No plan")
            false

        } else {
            true

        }
    }

    fun updatePriceText() {
        Logger.instance.info("Check product")
        val plan = PlansRepository.getInstance().getPlans().firstOrNull { it.gapKey == planType.gapKey }

        // When no plan matches, product stays null and the price text keeps its layout value, so
        // startPurchase later shows the purchase error.
        plan?.let {
            // A plan-only model is stored first so that the remote-link paths in startPurchase
            // still have a planKey when no store package exists.
            product = PlanProductModel(it, null)
            val product = RevenueCatRepository.getInstance().getPackage(planType)
            if (product != null) {
                this.product = PlanProductModel(it, product)
                // The store price comes from the package's amountMicros, converted by
                // nanosToMillis, together with the package's currency code.
                val priceText = formatAmountSuffixCurrency(
                    nanosToMillis(product.product.price.amountMicros),
                    product.product.price.currencyCode,
                )
                binding.priceTextView.text = getString(StringResources.then_price_per_month, priceText)

            }else {
                // With no package, the plan's own totalPrice is shown with a fixed dollar sign as
                // its currency.
                val priceText = formatAmountSuffixCurrency(
                    it.totalPrice,
                    "$"
                )
                binding.priceTextView.text = getString(StringResources.then_price_per_month, priceText)

            }

        }
    }

    fun startPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            val logger = AppLogger.instance
            // Either of these flags, or the stored preference read next, sends the user to the
            // remote plan link instead of a store purchase.
            val hasTrialOrPremium = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            val isEligible = preferences.getAsIfHadTrialBefore()

            val currentProduct = product
            if (currentProduct == null) {
                UiFeedback.showPurchaseError(this@Connection1Popup)
                return@launch
            }


            // These users get the remote plan link opened instead of a store purchase
            if (hasTrialOrPremium || isEligible) {
                trackPurchase(true)
                val planKey = currentProduct.plan.planKey

                progressHud?.let {
                    it.showHudSafely(this@Connection1Popup)
                }

                // The stored plan's planKey goes to fetchRemotePlan, and the returned value is
                // opened as a URL while the HUD is showing.
                val planUrl = RemotePlanUseCase().fetchRemotePlan(
                    RemotePlanUseCase.RemotePlanParams(planKey)
                )

                AppLogger.openUrl(this@Connection1Popup, planUrl)


                progressHud?.let {
                    it.dismissHudSafely(this@Connection1Popup)
                } ?: run {
                    UiFeedback.showPurchaseError(this@Connection1Popup)
                }

                return@launch
            }


            // Reached only by users with no trial, no paid status and no stored preference. A
            // model without a store package falls back to the same remote-link flow as above.
            val product = currentProduct.product
            if (product == null) {
                trackPurchase(true)
                val planKey = currentProduct.plan.planKey

                progressHud?.let {
                    it.showHudSafely(this@Connection1Popup)
                }

                val planUrl = RemotePlanUseCase().fetchRemotePlan(
                    RemotePlanUseCase.RemotePlanParams(planKey)
                )

                AppLogger.openUrl(this@Connection1Popup, planUrl)


                progressHud?.let {
                    it.dismissHudSafely(this@Connection1Popup)
                } ?: run {
                    UiFeedback.showPurchaseError(this@Connection1Popup)
                }

                return@launch

            }

            // On the store path, purchasePopup runs before the HUD is shown and before the
            // purchase is awaited.
            purchasePopup()

            progressHud?.let {
                it.showHudSafely(this@Connection1Popup)
            }

            val repository = RevenueCatRepository.getInstance()
            repository.purchaseAsync(currentProduct, this@Connection1Popup).await()


            progressHud?.let {
                it.dismissHudSafely(this@Connection1Popup)
            }

            // The review request follows the awaited purchase whatever its outcome, because the
            // purchase result is never checked.
            val inAppReviewManager = InAppReviewManager.instance
            inAppReviewManager.requestReview(this@Connection1Popup)


        }
    }
}
