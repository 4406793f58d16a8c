/*
 * Shows a popup that offers the monthly plan for a locked protocol and sends the user either to a
 * store purchase through RevenueCat or to a web checkout URL. onCreate inflates the layout, lays
 * it out edge to edge with system bar margins, shows the popup and loads the plan product.
 * onResume creates the progress HUD, so HUD calls made before the first resume are skipped. The go
 * button relies on planProduct having been set by loadPlanProduct. The other-plans button uses the
 * same eligibility test as the purchase path to choose between PremiumActivity and a checkout URL.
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
import app.plans.PlansRepository
import app.ui.binding.PopupFallbackLockProtocolBinding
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
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Popup shown for a locked protocol, offering the monthly plan.
 */
class LockProtocolFallbackPopup : PopupAbstract() {
    /**
     * Set on the first insets pass so that later passes of the listener do not add the bar heights
     * again.
     */
    private var insetsApplied = false

    /**
     * Its gapKey picks the plan in both isPlanAvailable and loadPlanProduct, and it also selects
     * the RevenueCat package.
     */
    private val period = RevenueCatRepository.PlanPeriod.MONTH
    private lateinit var binding: PopupFallbackLockProtocolBinding
    /**
     * Stays null when no plan matches the period; connectOrPurchase then shows a generic error on
     * the store path and does nothing on the web path.
     */
    private var planProduct: PlanProductModel? = null
    /**
     * Null until onResume runs, and every use goes through a safe call.
     */
    private var progressHud: KProgressHUD? = null
    /**
     * Never reassigned in this class, so getPopupType always reports LOCK_WIREGUARD.
     */
    private var protocol: PopupTypes.PopupType = PopupTypes.PopupType.LOCK_WIREGUARD
    private val preferences = Preferences()

    private fun hasPremium() = preferences.getAsIfHadTrialBefore()

    private fun checkTrialAccess() = preferences.getGoogleServicesManualAvailability()

    override fun getPopupType() = protocol

    override fun isPlanAvailable(): Boolean {
        // Gives true exactly when some plan's gapKey equals the monthly one, and logs before
        // giving false.
        val plan = PlansRepository.getInstance().plans.firstOrNull { it.gapKey == period.gapKey }
        return plan?.let { _ ->
            true
        } ?: run {
            Logger.log("No plan")
            false
        }
    }

    fun loadPlanProduct() {
        val plan = PlansRepository.getInstance().plans.firstOrNull { it.gapKey == period.gapKey }
        // With no matching plan, planProduct keeps its previous value.
        plan?.let {
            // A model without a store product is set first so that the web checkout path still has
            // a plan key if no package exists.
            planProduct = PlanProductModel(it, null)
            val productPackage = RevenueCatRepository.getInstance().getPackage(period)
            productPackage?.let { pkg -> planProduct = PlanProductModel(it, pkg) }
        }
    }

    /**
     * Each tap launches a new coroutine on the main thread, and the fetch and purchase calls
     * suspend there.
     */
    fun connectOrPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            val isAuthenticated = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            // Web checkout is used when any of these holds: no Play Services, on trial or paid,
            // store billing off, or a trial had before. Only otherwise is the store
            // purchase tried.
            if (!isGooglePlayServicesAvailable() || isAuthenticated || !checkTrialAccess() || hasPremium()) {
                trackPurchase(true)
                // A null plan key skips the checkout entirely without showing the HUD.
                planProduct?.plan?.planKey?.let { plan ->
                    progressHud?.showHudSafely(this@LockProtocolFallbackPopup)
                    val extraData = RemotePlanUseCase.RemotePlanParams(plan)
                    val url = RemotePlanUseCase().fetchRemotePlan(extraData)
                    AppLogger.openUrl(this@LockProtocolFallbackPopup, url)
                    progressHud?.dismissHudSafely(this@LockProtocolFallbackPopup)
                }
            } else {
                planProduct?.let { model ->
                    val purchaseHandled = if (model.product != null) {
                        purchasePopup()
                        progressHud?.showHudSafely(this@LockProtocolFallbackPopup)
                        val purchase = RevenueCatRepository.getInstance().purchaseAsync(model,
                            this@LockProtocolFallbackPopup)
                        // Suspends until RevenueCat completes the purchase, keeping the HUD
                        // visible meanwhile.
                        purchase.await()
                        progressHud?.dismiss()
                    } else {
                        null
                    }
                    // Web checkout when there is no store product or no progress HUD after the purchase
                    purchaseHandled ?: run {
                        trackPurchase(true)
                        val plan = model.plan.planKey
                        progressHud?.showHudSafely(this@LockProtocolFallbackPopup)
                        val extraData = RemotePlanUseCase.RemotePlanParams(plan)
                        val url = RemotePlanUseCase().fetchRemotePlan(extraData)
                        AppLogger.openUrl(this@LockProtocolFallbackPopup, url)
                        progressHud?.dismissHudSafely(this@LockProtocolFallbackPopup)
                    }
                } ?: UiFeedback.showGenericError(this@LockProtocolFallbackPopup)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupFallbackLockProtocolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The window draws behind the system bars, so the inset listener below supplies the
        // spacing instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = binding.main.layoutParams as ViewGroup.MarginLayoutParams
            // Only add the system bar insets while no top margin has been applied yet
            if (!insetsApplied && params.topMargin == 0) {
                insetsApplied = true
                // For example, a zero top margin, a 24 px status bar, a 48 px navigation bar and a
                // 16 px bottom margin give a top of 24 and a bottom of 64.
                params.setMargins(
                    params.marginStart,
                    params.topMargin + insets.top,
                    params.rightMargin,
                    insets.bottom + params.bottomMargin
                )
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }

        // Makes the links inside the conditions text respond to taps.
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()
        showPopup()
        loadPlanProduct()

        binding.closeButton.setOnClickListener {
            closePopup()
            finish()
        }
        binding.goButton.setOnClickListener { connectOrPurchase() }
        binding.viewOtherPlansButton.setOnClickListener {
            val isAuthenticated = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            // This test is the exact negation of the web checkout condition in connectOrPurchase,
            // so only users who would buy through the store reach PremiumActivity.
            if (isGooglePlayServicesAvailable() && !isAuthenticated && checkTrialAccess() && !hasPremium()) {
                startActivity(Intent(this@LockProtocolFallbackPopup, PremiumActivity::class.java))
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    progressHud?.showHudSafely(this@LockProtocolFallbackPopup)
                    // Whatever the use case returns is passed straight to openUrl as the URL.
                    val tokenData = CheckoutUrlUseCase().execute()
                    AppLogger.openUrl(this@LockProtocolFallbackPopup, tokenData)
                    progressHud?.dismissHudSafely(this@LockProtocolFallbackPopup)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Creates the HUD once and reuses it on later resumes.
        if (progressHud == null) {
            progressHud = UiFeedback.createDimmedHud(this)
        }
    }
}
