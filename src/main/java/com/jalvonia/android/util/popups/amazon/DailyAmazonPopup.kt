/*
 * Shows a daily offer popup that sells one fixed plan period. onCreate inflates the layout and
 * stretches the window edge to edge. It then matches a plan to the plan type and wires the close,
 * buy and skip buttons. Buying launches a coroutine on the main thread that needs planProduct from
 * loadPlan and the HUD created in onResume. Close and skip both close the popup and finish the
 * activity.
 */
package com.jalvonia.android.util.popups.amazon

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.plans.PlansRepository
import app.ui.binding.PopupDailyBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class DailyAmazonPopup : PopupAbstract() {
    /**
     * Keeps the system-bar margins from being added more than once, since the insets listener can
     * fire repeatedly.
     */
    private var insetsApplied = false

    override fun getPopupType() = PopupTypes.PopupType.DAILY
    private val planType = RevenueCatRepository.PlanPeriod.TWO_YEAR_3_MONTH_NON_SUBS

    private lateinit var binding: PopupDailyBinding

    private var planProduct: PlanProductModel? = null

    private var progressHud: KProgressHUD? = null

    /**
     * Moves mainLayout down by the status bar height and up by the navigation bar height. For
     * example, with a top margin of 0 and insets of 24 top and 48 bottom, the margins become 24
     * and 48. The insets are returned unconsumed, so child views still receive them.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        val lp = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams

        if (!insetsApplied && lp.topMargin == 0) {
            insetsApplied = true
            lp.setMargins(lp.marginStart, lp.topMargin + insets.top, lp.rightMargin, lp.bottomMargin + insets.bottom)
        }

        return windowInsets
    }

    private fun onCancelClick(view: View) {
        closePopup()
        finish()
    }

    private fun onBuyClick(view: View) {
        purchasePopup()
        purchaseProduct()
    }

    private fun onDismissClick(view: View) {
        closePopup()
        finish()
    }

    /**
     * Returns true only when some plan's aapKey equals the plan type's identifier, and logs when
     * none does.
     */
    override fun isPlanAvailable(): Boolean {
        val plan = PlansRepository.getInstance().plans.firstOrNull { plan ->
            plan.aapKey == planType.identifier
        }
        return if (plan == null) {
            Logger.log("No plan")
            false
        } else
            true
    }

    /**
     * When no plan matches, planProduct stays null, and purchaseProduct then shows a generic error
     * instead of buying.
     */
    fun loadPlan() {
        val plan = PlansRepository.getInstance().plans.firstOrNull { plan ->
            plan.aapKey == planType.identifier
        }
        if (plan != null) {
            val packageToUse = RevenueCatRepository.getInstance().getPackage(planType)
            planProduct = PlanProductModel(plan, packageToUse)
        }
    }

    /**
     * Runs on Dispatchers.Main so the HUD and error UI can be touched directly, while await
     * suspends without blocking the thread. The HUD is dismissed once the purchase result arrives.
     */
    fun purchaseProduct() {
        CoroutineScope(Dispatchers.Main).launch {

            /** If Data are bad show error and exit */
            if ((planProduct == null) || (planProduct?.product == null)) {
                UiFeedback.showGenericError(this@DailyAmazonPopup)
                return@launch
            }

            val pp = planProduct
            pp?.let { planProduct ->
                progressHud?.showHudSafely(this@DailyAmazonPopup)

                // Try to buy
                RevenueCatRepository.getInstance()
                    .purchaseAsync(planProduct, this@DailyAmazonPopup).await().also {
                        /** Close the dimmed hud */
                        progressHud?.dismissHudSafely(this@DailyAmazonPopup) ?: UiFeedback
                            .showGenericError(activity = this@DailyAmazonPopup)
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupDailyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showPopup()

        // Lets the layout draw behind the system bars, which is why applyWindowInsets has to add
        // margins to keep content clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        // Load the primary plan by default
        loadPlan()

        binding.closeButton.setOnClickListener {
            onCancelClick(it)
        }

        binding.goButton.setOnClickListener {
            onBuyClick(it)
        }

        binding.skipButton.setOnClickListener {
            onDismissClick(it)
        }
    }

    /**
     * The HUD is created only once, so a purchase started before the first resume runs without
     * one.
     */
    override fun onResume() {
        super.onResume()
        if (progressHud == null) {
            progressHud = UiFeedback.createDimmedHud(this)
        }
    }
}
