/*
 * Shows a daily offer screen for one fixed plan period and lets the user buy it, close it or skip
 * it. On creation it inflates the layout, calls showPopup, draws edge to edge with a one-time
 * margin fix for the system bars, and pairs the matching plan from PlansRepository with the store
 * package from RevenueCatRepository into planProduct. The continue button reads planProduct in
 * purchase, which waits on the main dispatcher for the store purchase while the HUD created in
 * onResume is shown.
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
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.popups.Popups.PopupType
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.PopupDailyBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository

class DailyPopup : PopupAbstract() {
    /**
     * Set on the first inset pass that adds margins, so later inset callbacks do not add the bar
     * heights a second time.
     */
    private var insetsApplied = false
    private lateinit var binding: PopupDailyBinding
    private var popupType = PopupType.DAILY
    /**
     * Created in onResume and null until then, so a purchase started before the first resume shows
     * no HUD.
     */
    private var progressHud: KProgressHUD? = null
    /**
     * Null until loadPlan finds a plan whose gapKey matches productType; its product can still be
     * null when no store package exists.
     */
    private var planProduct: PlanProductModel? = null

    private val productType = RevenueCatRepository.PlanPeriod.TWO_YEAR_3_MONTH_NON_SUBS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupDailyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showPopup()
        // With FLAG_LAYOUT_NO_LIMITS the content draws behind the system bars, which is why
        // applyWindowInsets pushes mainLayout in by their sizes.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }
        loadPlan()
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.goButton.setOnClickListener { onContinueClicked(it) }
        binding.skipButton.setOnClickListener { onDismissClicked(it) }
    }

    override fun getPopupType(): PopupType {
        return popupType
    }

    override fun isPlanAvailable(): Boolean {
        val plan =
            PlansRepository.getInstance().getPlans().firstOrNull { it.gapKey == productType.gapKey }
        if (plan != null) {
            return true
        }

        Logger.instance.info("No plan")
        return false
    }

    fun loadPlan() {
        val plan = PlansRepository.getInstance().getPlans().firstOrNull { it.gapKey == productType.gapKey }
        if (plan != null) {
            val product =
                RevenueCatRepository.getInstance().getPackage(productType)
            planProduct = PlanProductModel(plan, product)
        }
    }

    fun purchase() {
        CoroutineScope(Dispatchers.Main).launch {
            val selectedProduct = planProduct
            if (selectedProduct == null) {
                UiFeedback.showGenericError(this@DailyPopup)
                return@launch
            }
            if (selectedProduct.product == null) {
                UiFeedback.showGenericError(this@DailyPopup)
                return@launch
            }
            progressHud?.showHudSafely(this@DailyPopup)
            // await suspends the coroutine until the store purchase finishes, keeping the HUD up
            // for the whole purchase.
            RevenueCatRepository.getInstance().purchaseAsync(selectedProduct, this@DailyPopup)
                .await()
            progressHud?.dismissHudSafely(this@DailyPopup) ?: UiFeedback.showGenericError(this@DailyPopup)
        }
    }

    override fun onResume() {
        super.onResume()
        if (progressHud == null) progressHud = UiFeedback.createDimmedHud(this@DailyPopup)
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Example: with a top margin of 0, a 24px status bar and a 48px navigation bar give a top
        // margin of 24 and a bottom margin 48 larger; a nonzero top margin leaves the margins as
        // they are.
        if (!insetsApplied && lp.topMargin == 0) {
            insetsApplied = true
            lp.setMargins(lp.marginStart, lp.topMargin + insets.top, lp.rightMargin, lp.bottomMargin + insets.bottom)
        }
        return windowInsets
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCloseClicked(view: View) {
        closePopup()
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onContinueClicked(view: View) {
        // purchasePopup runs before purchase checks planProduct, so it is called even when the
        // purchase ends in the generic error.
        purchasePopup()
        purchase()
    }


    @Suppress("UNUSED_PARAMETER")
    fun onDismissClicked(view: View) {
        closePopup()
        finish()
    }
}
