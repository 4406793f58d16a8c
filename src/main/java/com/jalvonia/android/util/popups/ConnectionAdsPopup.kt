/*
 * A popup that offers the plan whose gapKey matches planPeriod, priced from the store package or
 * from the plan. The go button buys it through RevenueCat, but only for users with no trial or
 * paid account, no had-trial-before flag and a loaded package. Everyone else goes to
 * RemotePlanUseCase, whose result is passed to AppLogger.openUrl. onCreate applies the system-bar
 * insets once, then setupPrice fills productModel, and progressHud appears in onResume. The store
 * path ends with an in-app review request.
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
import app.ui.binding.PopupConnectionAdsBinding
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

/**
 * Connection popup offering a trial plan
 * */
internal class ConnectionAdsPopup : PopupAbstract() {
    /**
     * Set after the first inset pass, so the listener firing again does not keep growing the
     * margins.
     */
    private var insetsApplied = false
    /**
     * Product model for purchase purposes
     * */
    private var productModel: PlanProductModel? = null
    override fun getPopupType(): PopupTypes.PopupType = PopupTypes.PopupType.CONNECTION_ADS
    private lateinit var binding: PopupConnectionAdsBinding
    private var progressHud: KProgressHUD? = null
    private val planPeriod = RevenueCatRepository.PlanPeriod.MONTH_7D_TRIAL
    /**
     * Read only in startPurchaseFlow, for the had-trial-before flag.
     */
    private val preferences = Preferences()

    /**
     * Returns true when any plan from PlansRepository has planPeriod's gapKey. Otherwise it logs
     * and returns false.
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
        // Sets a placeholder model first and upgrades it when a store package exists. Each branch
        // sets the price text, either from the store price and currency or from plan.totalPrice
        // with a "$" suffix. If no plan matches, both are left untouched.
        val plan = PlansRepository.getInstance().getPlans()
            .find {
                it.gapKey == planPeriod.gapKey
            }
        if (plan != null) {
            productModel = PlanProductModel(plan, null)
            val package1 =
                RevenueCatRepository.getInstance()
                    .getPackage(planPeriod)
            if (package1 != null) {
                productModel = PlanProductModel(
                    plan = plan,
                    product = package1
                )

                val price = nanosToMillis(package1.product.price.amountMicros)
                val currency = package1.product.price.currencyCode
                val formattedPrice = formatAmountSuffixCurrency(price, currency)

                binding.priceText.text =
                    getString(StringResources.then_price_per_month, formattedPrice)
            } else {
				val formattedPrice = formatAmountSuffixCurrency(
					plan.totalPrice,
					"$"
				)
				binding.priceText.text =
					getString(StringResources.then_price_per_month, formattedPrice)
			}
        }
    }

    private fun startPurchaseFlow() {
        CoroutineScope(Dispatchers.Main).launch {
            // Both flags are read at tap time, so any change in account status after the popup
            // opened is taken into account.
            val hasAccount = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            val isPurchaseRequired = preferences.getAsIfHadTrialBefore()
            // run is called on a nullable receiver, so this may be null. That is why there is an
            // explicit null check that returns from the whole launch.
            productModel.run {
                if (this == null) {
                    UiFeedback.showActivationPendingDialog({ closePopup() }, this@ConnectionAdsPopup)
                    return@launch
                }
                // Any one condition is enough. Example: a trial user with a loaded package still
                // takes this branch, and only a user with no account, no flag and a package
                // reaches the store purchase.
                if (hasAccount || isPurchaseRequired || product == null) {
                    // purchasePopup gets true on this path and no argument on the store path.
                    purchasePopup(true)
                    val pId = plan.planKey
                    progressHud?.showHudSafely(this@ConnectionAdsPopup)
                    // Suspends while the HUD is showing; the HUD is dismissed only after openUrl
                    // returns.
                    val message = RemotePlanUseCase().fetchRemotePlan(
                        RemotePlanUseCase.RemotePlanParams(pId)
                    )
                    AppLogger.openUrl(this@ConnectionAdsPopup, message)

                    // If the HUD is missing, the activation-pending dialog is shown instead of a
                    // dismiss.
                    progressHud?.run {
                        dismissHudSafely(this@ConnectionAdsPopup)
                    } ?: run {
                        UiFeedback.showActivationPendingDialog({ closePopup() }, this@ConnectionAdsPopup)
                    }
                } else {
                    purchasePopup()
                    progressHud?.showHudSafely(this@ConnectionAdsPopup)
                    RevenueCatRepository.getInstance().purchaseAsync(
                        data = this,
                        activity = this@ConnectionAdsPopup
                    ).await()

                    // On this path a null HUD shows no dialog.
                    progressHud?.run {
                        dismissHudSafely(this@ConnectionAdsPopup)
                    }

                    // Requested after the awaited purchase, whatever its result.
                    InAppReviewManager.instance.requestReview(this@ConnectionAdsPopup)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupConnectionAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Example: with a top inset of 24, a bottom inset of 48 and margins of 0 and 8, the new
        // margins are top 24 and bottom 56, applied only once.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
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
        // chance to be set when the flow reads it.
        showPopup()
        setupPrice()

        binding.closeButton.setOnClickListener {
            closePopup()
            finish()
        }
        binding.goButton.setOnClickListener {
            // purchasePopup is not called here; each branch of the flow calls it with its own
            // argument.
            startPurchaseFlow()
        }

    }
	
	override fun onResume() {
		super.onResume()

		//create hud on resume if missing
		if(progressHud == null) {
			// Created once and kept across later resumes; until then the flow's null checks on the
			// HUD apply.
			progressHud = UiFeedback.createDimmedHud(this)
		}
	}
	
	
	
}
