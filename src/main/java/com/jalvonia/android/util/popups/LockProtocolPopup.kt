/*
 * Shows a full-screen popup that offers one fixed trial plan and sends the purchase either to a
 * web checkout or to an in-store purchase. onCreate records the show, resolves the plan into
 * planProduct and wires the buttons. onResume creates the progress HUD that startPurchase later
 * shows and hides. The window draws behind the system bars, so an insets listener adds their size
 * to the root's margins once.
 */
package com.jalvonia.android.util.popups

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.PopupLockProtocolBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository

class LockProtocolPopup : PopupAbstract() {
    private var insetsApplied = false


    var planProduct: PlanProductModel? = null
    /**
     * This is never reassigned here, so every log line and analytics event from the base class is
     * reported under LOCK_WIREGUARD.
     */
    private var popupType: PopupTypes.PopupType = PopupTypes.PopupType.LOCK_WIREGUARD

    /**
     * Its gapKey picks the plan in both isPlanAvailable and loadPlan, and loadPlan also uses it to
     * look up the store package.
     */
    private val trialPlanType: RevenueCatRepository.PlanPeriod = RevenueCatRepository.PlanPeriod.MONTH_3D_TRIAL

    lateinit var binding: PopupLockProtocolBinding

    var progressHud: KProgressHUD? = null

    val preferences = Preferences()

    override fun getPopupType(): PopupTypes.PopupType {
        return popupType
    }

    /**
     * Returns true only when the plan list holds a plan whose gapKey equals the trial period's.
     * Unlike loadPlan, it does not check for a store package.
     */
    override fun isPlanAvailable(): Boolean {
        val plansRepository = PlansRepository.getInstance()
        val allPlans = plansRepository.getPlans()

        val plan: Plan? = allPlans.firstOrNull { plan ->
            plan.gapKey == trialPlanType.gapKey
        }

        if (plan != null) {
            return true
        }else {

            Logger.instance.log("No plan")
        }
        return false
    }


    fun loadPlan() {
        val plansRepository = PlansRepository.getInstance()
        val allPlans = plansRepository.getPlans()

        val plan: Plan? = allPlans.firstOrNull { plan ->
            plan.gapKey == trialPlanType.gapKey
        }

        // With no matching plan, planProduct stays null and startPurchase shows
        // purchases-not-found. With a plan but no package, product stays null and startPurchase
        // takes the web checkout path.
        if (plan != null) {
            planProduct = PlanProductModel(plan, null)
            val revenueCat = RevenueCatRepository.getInstance()
            val offering = revenueCat.getPackage(trialPlanType)
            if (offering != null){
                planProduct = PlanProductModel(plan, offering)
            }
        }

    }

    fun startPurchase(){


        // Runs on the main dispatcher, so the HUD and dialogs can be touched between the awaited
        // calls.
        CoroutineScope(Dispatchers.Main).launch {


            if (planProduct == null){
                UiFeedback.instance.showPurchasesNotFound(context = this@LockProtocolPopup)
                return@launch
            }

            val useWebCheckout = (AppLogger.isTrialUser() || AppLogger.isPaidUser())

            // Web checkout is used when the user is on trial or paid, had a trial before, or
            // no store package was matched for the plan. Only the last case makes the store
            // purchase impossible.
            if (useWebCheckout || preferences.getAsIfHadTrialBefore() || planProduct?.product == null) {
                // web checkout
                trackPurchase( true)

                // The plan's planKey, not its gapKey, is passed to fetch the remote plan model
                // that openUrl receives.
                val gapKey = planProduct!!.plan.planKey
                progressHud?.showHudSafely(this@LockProtocolPopup)
                val params = RemotePlanUseCase.RemotePlanParams(gapKey)
                val useCase = RemotePlanUseCase()
                val planModel = useCase.fetchRemotePlan(params)
                AppLogger.openUrl(this@LockProtocolPopup, planModel)
                progressHud?.dismissHudSafely(this@LockProtocolPopup)
                if (progressHud == null) {
                    // showing error
                    UiFeedback.instance.showPurchasesNotFound(context = this@LockProtocolPopup)
                }

                return@launch
            }


            // The store path is reached only by a user who is neither on trial nor paid, has no
            // earlier trial, and whose plan has a store package.
            trackPurchase( false)

            progressHud?.showHudSafely(this@LockProtocolPopup)
            val purchaseResult = RevenueCatRepository.getInstance().purchaseAsync(planProduct!!, this@LockProtocolPopup)
            purchaseResult.await()
            progressHud?.dismiss()

            // The purchase result is awaited but not inspected, so a review is requested after any
            // outcome.
            InAppReviewManager.instance.requestReview(this@LockProtocolPopup)
        }


    }

    /**
     * The insets are added to binding.main's margins only on the first pass and only while its top
     * margin is still 0. For example, a 24px status bar and a 48px navigation bar turn margins of
     * 0 and 16 into 24 and 64. Later inset passes leave the margins unchanged.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val marginParams = binding.main.layoutParams as ViewGroup.MarginLayoutParams
        // Add the system bar insets only once
        if (!insetsApplied && marginParams.topMargin == 0) {
            insetsApplied = true
            marginParams.setMargins(
                marginParams.marginStart,
                marginParams.topMargin + insets.top,
                marginParams.rightMargin,
                marginParams.bottomMargin + insets.bottom
            )
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    // ON CLICKS

    /* Close button click */
    private fun onCloseClick(view: View) {
        // The popup manager is updated before the activity finishes.
        closePopup()
        finish()
    }

    /* Go button click */
    private fun onPurchaseClick(view: View) {
        startPurchase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupLockProtocolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lets the content extend under the status and navigation bars. The margins from
        // applyWindowInsets keep binding.main clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root){ v: View, windowInsets: WindowInsetsCompat ->
            applyWindowInsets(v, windowInsets)
        }

        trackShow()
        // Runs before the buttons are wired, so planProduct is resolved before any purchase click.
        loadPlan()


        binding.closeButton.setOnClickListener { view ->
            onCloseClick(view)
        }

        binding.goButton.setOnClickListener { view ->
            onPurchaseClick(view)
        }

    }

    override fun onResume() {
        super.onResume()

        // The HUD is created once and kept across resumes. Before the first onResume,
        // startPurchase skips its HUD calls.
        if (progressHud == null) {
            progressHud = UiFeedback.instance.createDimmedHud(this)
        }
    }
}
