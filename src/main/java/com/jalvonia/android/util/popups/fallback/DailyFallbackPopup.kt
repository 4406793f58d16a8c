/*
 * Shows a popup screen that offers one fixed plan period and starts its purchase. onCreate lays
 * the screen out edge to edge, loads the matching plan into planProduct and wires the three
 * buttons. The go and "other plans" buttons each pick one of two paths. If Google Play services
 * are available and the manual preference is set, they use the in-app flow through
 * RevenueCatRepository or PremiumActivity. Otherwise they fetch a URL from a use case and open it
 * with AppLogger.openUrl. The progress HUD is created in onResume, so it stays null until then.
 */
package com.jalvonia.android.util.popups.fallback

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.PopupFallbackDailyBinding
import app.plans.PlansRepository
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanPeriod
import com.jalvonia.android.usecase.CheckoutUrlUseCase
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.usecase.RemotePlanUseCase.RemotePlanParams
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

@StabilityInferred(parameters = 0)
class DailyFallbackPopup : PopupAbstract() {
    /**
     * Stays true after the first margin adjustment, so later inset passes leave the layout alone.
     */
    private var insetsApplied = false
    override fun getPopupType() = PopupTypes.PopupType.DAILY

    private lateinit var binding: PopupFallbackDailyBinding
    private val productType = PlanPeriod.TWO_YEAR_3_MONTH_NON_SUBS
    private var planProduct: PlanProductModel? = null
    private var progressHud: KProgressHUD? = null

    /**
     * Read from a new Preferences instance on each access, so a changed setting takes effect on
     * the next click.
     */
    private val isPreferenceSet: Boolean
        get() = Preferences().getGoogleServicesManualAvailability()

    /**
     * Adds the system bar insets to mainLayout's top and bottom margins. For example, with a top
     * inset of 24 and a bottom inset of 48, a top margin of 0 becomes 24 and the bottom margin
     * grows by 48. It returns the insets unchanged, so child views still receive them.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        (binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Only apply the insets once
            if (!insetsApplied && topMargin == 0) {
                insetsApplied = true
                setMargins(
                    marginStart,
                    topMargin + insets.top,
                    rightMargin,
                    bottomMargin + insets.bottom
                )
            }
        }
        return windowInsets
    }

    private fun onCloseClick(view: View) {
        closePopup()
        finish()
    }

    /**
     * Wired to goButton; purchasePopup runs before the purchase flow starts.
     */
    private fun onLaterClick(view: View) {
        purchasePopup()
        startPurchase()
    }

    private fun onUpgradeClick(view: View) {
        // If either check fails, it opens the checkout URL instead of PremiumActivity.
        if (!isGooglePlayServicesAvailable() || !isPreferenceSet) {
            CoroutineScope(Dispatchers.Main).launch {
                progressHud?.showHudSafely(this@DailyFallbackPopup)
                val result = CheckoutUrlUseCase().execute()
                AppLogger.openUrl(this@DailyFallbackPopup, result)

                progressHud?.dismissHudSafely(this@DailyFallbackPopup)
            }
        } else {
            startActivity(Intent(this@DailyFallbackPopup, PremiumActivity::class.java))
        }
    }

    /**
     * Returns true only when PlansRepository holds a plan whose gapKey matches productType.
     * Otherwise it logs and returns false.
     */
    override fun isPlanAvailable(): Boolean {
        val plans = PlansRepository.instance.plans
        val plan = plans.find { it.gapKey == productType.gapKey }
        if (plan != null) return true

        Logger.instance.log("No plan")
        return false
    }

    /**
     * If no plan matches, planProduct stays null, and startPurchase later shows an error or does
     * nothing.
     */
    fun loadPlan() {
        val plans = PlansRepository.instance.plans
        val plan = plans.find { it.gapKey == productType.gapKey }

        if (plan != null) {
            // Get product details from RevenueCat
            val pkg = RevenueCatRepository.instance.getPackage(productType)
            planProduct = PlanProductModel(plan, pkg)

        }
    }

    fun startPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            // Uses the same gate as onUpgradeClick. The purchase is awaited before the HUD is
            // dismissed, so the HUD stays up for the whole purchase.
            if (this@DailyFallbackPopup.isGooglePlayServicesAvailable() && isPreferenceSet) {
                val planProduct = planProduct
                if (planProduct == null || planProduct.product == null) {
                    UiFeedback.showGenericError(this@DailyFallbackPopup)
                } else {
                    progressHud?.showHudSafely(this@DailyFallbackPopup)
                    RevenueCatRepository.instance.purchaseAsync(
                        planProduct,
                        this@DailyFallbackPopup
                    ).await()

                    if (progressHud != null) {
                        progressHud?.dismissHudSafely(this@DailyFallbackPopup)
                    } else {
                        UiFeedback.showGenericError(this@DailyFallbackPopup)

                    }
                }
            } else {
                // Without a plan key, the coroutine ends here before the HUD is shown.
                val planKey = planProduct?.plan?.planKey ?: return@launch
                progressHud?.showHudSafely(this@DailyFallbackPopup)
                val result =
                    RemotePlanUseCase().fetchRemotePlan(RemotePlanParams(planKey))
                AppLogger.openUrl(this@DailyFallbackPopup, result)

                progressHud?.dismissHudSafely(this@DailyFallbackPopup)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before the insets listener is registered, because applyWindowInsets
        // reads binding.mainLayout.
        binding = PopupFallbackDailyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showPopup()

        // With this setting, content draws behind the system bars, and applyWindowInsets offsets
        // it back out with margins.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        // Makes links in the conditions text respond to taps.
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()

        // Runs before the click listeners are attached, so planProduct is ready when a button is
        // first pressed.
        loadPlan()

        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.goButton.setOnClickListener(::onLaterClick)
        binding.viewOtherPlansButton.setOnClickListener(::onUpgradeClick)
    }

    override fun onResume() {
        super.onResume()

        // Created once and kept across later resumes. Before this runs, the progressHud?. calls do
        // nothing.
        if (progressHud == null) {
            progressHud = UiFeedback.instance.createDimmedHud(this@DailyFallbackPopup)
        }
    }
}
