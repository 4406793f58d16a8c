/*
 * Full-screen promotional popup that offers one fixed plan period and starts a store purchase for
 * it. onCreate inflates the layout, calls showPopup, lets the window draw edge to edge, installs
 * the inset listener, resolves the product through loadPlanProduct and wires the two buttons. The
 * progress HUD is created only in onResume, so the purchase code treats it as optional.
 * launchPurchase reads the product field that loadPlanProduct filled, and that field stays null
 * whenever the plan list has no entry with the plan's gapKey.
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
import app.ui.binding.PopupChristmasBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class ChristmasPopup : PopupAbstract() {
    /**
     * Set by the first inset pass that changes the margins, so later inset dispatches do not add
     * the bar sizes a second time.
     */
    private var insetsApplied = false

    override fun getPopupType(): PopupTypes.PopupType = PopupTypes.PopupType.CHRISTMAS

    lateinit var binding: PopupChristmasBinding
    var product: PlanProductModel? = null
    /**
     * Fixed plan period: its gapKey picks the plan in isPlanAvailable and loadPlanProduct, and the
     * period itself is passed to getPackage.
     */
    val planType = RevenueCatRepository.PlanPeriod.TWO_YEAR_3_MONTH_NON_SUBS
    var progressHud: KProgressHUD? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupChristmasBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        showPopup()

        // Because content now draws behind the system bars, applyWindowInsets has to push the main
        // view inward.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        loadPlanProduct()

        binding.closeButton.setOnClickListener { onDismissClicked(it) }
        binding.goButton.setOnClickListener { onPurchaseClicked(it) }
    }

    override fun onResume() {
        super.onResume()
        // Built once per instance; until the first onResume progressHud is null and every HUD call
        // is skipped.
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
        // of 24 and a bottom margin of 48. A non-zero top margin counts as already offset, so it
        // is left unchanged.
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
        purchasePopup()
        launchPurchase()
    }

    override fun isPlanAvailable(): Boolean {
        val plan =
            PlansRepository.getInstance().getPlans().firstOrNull { it.gapKey == planType.gapKey }

        // True only when the current plan list holds an entry whose gapKey equals planType's
        // gapKey.
        return if (plan == null) {
            val logger = Logger.instance
            logger.info("No plan")
            false

        } else {
            true

        }
    }

    fun loadPlanProduct() {
        val plan =
            PlansRepository.getInstance().getPlans().firstOrNull { it.gapKey == planType.gapKey }

        // With no matching plan, product stays null. With a plan but no package, the model is
        // still built with a null package, which launchPurchase rejects.
        if (plan != null) {
            val product = RevenueCatRepository.getInstance().getPackage(planType)
            this.product = PlanProductModel(plan, product)
        }
    }

    fun launchPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            val currentProduct = product
            if (currentProduct == null) {
                UiFeedback.showPurchaseError(this@ChristmasPopup)
                return@launch
            }
            if (currentProduct.product == null) {
                UiFeedback.showPurchaseError(this@ChristmasPopup)
                return@launch
            }

            progressHud?.let {
                it.showHudSafely(this@ChristmasPopup)
            }

            val repository = RevenueCatRepository.getInstance()
            // Suspends on the main-dispatcher coroutine until the purchase Deferred completes; the
            // value it returns is not inspected.
            repository.purchaseAsync(currentProduct, this@ChristmasPopup).await()

            progressHud?.let {
                it.dismissHudSafely(this@ChristmasPopup)
                return@launch
            }
            UiFeedback.showPurchaseError(this@ChristmasPopup)
        }
    }

}
