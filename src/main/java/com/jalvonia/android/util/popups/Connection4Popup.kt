/*
 * A popup that shows the plan whose gapKey matches planPeriod and lets the user buy it, skip it or
 * close it. onCreate inflates the layout and draws it under the system bars, adding the system-bar
 * insets once to the main container's margins. It then calls setupPrice, which fills productModel
 * and the price text. The go button later hands that model to startPurchaseFlow. progressHud is
 * created only in onResume, so the purchase code checks it for null.
 */
package com.jalvonia.android.util.popups

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.plans.PlansRepository
import app.res.StringResources
import app.ui.binding.PopupConnectionBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Connection popup with option to skip
 * */
internal class Connection4Popup : PopupAbstract() {
    /**
     * Set after the first inset pass, so the listener firing again does not keep growing the
     * margins.
     */
    private var insetsApplied = false
    /**
     * Product model for purchase purposes
     * */
    private var productModel: PlanProductModel? = null
    override fun getPopupType(): PopupTypes.PopupType = PopupTypes.PopupType.CONNECTION_4
    private lateinit var binding: PopupConnectionBinding
    private var progressHud: KProgressHUD? = null
    private val planPeriod = RevenueCatRepository.PlanPeriod.MONTH_7D_TRIAL

    /**
     * Returns true when any plan from PlansRepository has planPeriod's gapKey. Otherwise it logs
     * and returns false. setupPrice repeats the same lookup.
     */
    override fun isPlanAvailable(): Boolean {
        val plan = PlansRepository.getInstance().getPlans()
            .find {
                it.gapKey == planPeriod.gapKey
            }
        if (plan != null) {
            return true
        }
        Logger.log("No plan")
        return false
    }

    /**
     * Setup price from RevenueCat
     * */
    private fun setupPrice() {
        // Uses the store package price when it exists and falls back to plan.totalPrice with a "$"
        // suffix. If no plan matches, neither productModel nor the price text is touched.
        val plan = PlansRepository.getInstance().getPlans()
            .find {
                it.gapKey == planPeriod.gapKey
            }
        if (plan != null) {
            productModel = PlanProductModel(plan, null)
            // Computed in advance for the fallback text and not used when a package is found.
            val productPrice = formatAmountSuffixCurrency(
				plan.totalPrice,
				"$"
			)

            val package1 =
                RevenueCatRepository.getInstance()
                    .getPackage(planPeriod)
            if (package1 != null) {
                // Replacing the placeholder with a model that carries the package is what lets
                // startPurchaseFlow go to the store purchase.
                productModel = PlanProductModel(
                    plan = plan,
                    product = package1
                )

                val price = nanosToMillis(package1.product.price.amountMicros)
                val currency = package1.product.price.currencyCode
                val formattedPrice = formatAmountSuffixCurrency(price, currency)

                binding.priceTextView.text =
                    getString(StringResources.then_price_per_month, formattedPrice)
                // Returns early so the fallback dollar price below does not overwrite the store
                // price.
                return
            }

			binding.priceTextView.text =
				getString(StringResources.then_price_per_month, productPrice)
        }
    }

    /**
     * Runs on the main dispatcher so the HUD and dialogs touch views on the UI thread after the
     * await. With no model or no package, the activation-pending dialog is shown. Otherwise the
     * HUD is shown, purchaseAsync is awaited and the HUD is dismissed, and the dialog appears
     * instead only when progressHud is null.
     */
    private fun startPurchaseFlow() {
        CoroutineScope(Dispatchers.Main).launch {
            productModel?.run {
                if (product == null) {
                    UiFeedback.showActivationPendingDialog({ closePopup() }, this@Connection4Popup)
                } else {
                    progressHud?.showHudSafely(this@Connection4Popup)
                    RevenueCatRepository.getInstance().purchaseAsync(
                        data = this,
                        activity = this@Connection4Popup
                    ).await()

                    progressHud?.run {
                        dismissHudSafely(this@Connection4Popup)
                    } ?: run {
                        UiFeedback.showActivationPendingDialog({ closePopup() }, this@Connection4Popup)
                    }
                }
            } ?: run {
                UiFeedback.showActivationPendingDialog({ closePopup() }, this@Connection4Popup)
            }
        }
    }

    private fun setupSkipButton() {
        // Behaves the same as the close button: closePopup, then finish.
        binding.skipButton.setOnClickListener {
            closePopup()
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Drawing under the system bars is why the inset listener below must push the content
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp = binding.main.layoutParams as ViewGroup.MarginLayoutParams
            // Example: with a top inset of 24, a bottom inset of 48 and current margins of 0 and
            // 8, the new margins are top 24 and bottom 56. Later passes are ignored because of the
            // flag.
            if (!insetsApplied && lp.topMargin == 0) { // Apply insets only if no top margin is set yet
                insetsApplied = true
                lp.setMargins(
                    lp.marginStart, lp.topMargin + insets.top, // top
                    lp.rightMargin, insets.bottom + lp.bottomMargin // bottom
                )
            }
            // Returned unconsumed, so child views still receive the insets.
            windowInsets
        }
        // setupPrice runs before the go button is wired, so productModel has already had its
        // chance to be set when startPurchaseFlow reads it.
        showPopup()
        setupPrice()
        setupSkipButton()
        binding.closeButton.setOnClickListener {
            closePopup()
            finish()
        }
        binding.goButton.setOnClickListener {
            // purchasePopup is called before the flow starts, whatever the flow then does.
            purchasePopup()
            startPurchaseFlow()
        }

    }
	
	override fun onResume() {
		super.onResume()

		//create hud on resume if missing
		if(progressHud == null) {
			progressHud = UiFeedback.createDimmedHud(this)
		}
	}
	
	
	
}
