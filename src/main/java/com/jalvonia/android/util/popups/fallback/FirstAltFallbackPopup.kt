/*
 * Shows a full-screen offer for the plan matching billingPeriod, priced from the store package
 * when one exists and from the stored plan otherwise. onCreate inflates the layout, lets it draw
 * under the system bars, pads the main view once by their insets, then loads the price and wires
 * the clickable views. The upgrade and purchase paths both pick between a web checkout URL and
 * in-app billing using the same three checks: Play services present, trial or paid user, and the
 * manual preference. loadPrice fills planModel, which startPurchase buys. progressHud is created
 * only in onResume, so HUD calls made before then are skipped.
 */
package com.jalvonia.android.util.popups.fallback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import app.ui.binding.PopupFirstAltFallbackBinding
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
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.microsPrice
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes.PopupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.StringResources

class FirstAltFallbackPopup : PopupAbstract() {
    /**
     * Guards the margin change so it happens once, even though the insets listener can fire many
     * times.
     */
    private var insetsApplied = false
    lateinit var binding: PopupFirstAltFallbackBinding
    private var progressHud: KProgressHUD? = null

    /**
     * Stays null until loadPrice finds a plan with a matching gapKey. Its package part is null
     * when RevenueCat returned no package for the period.
     */
    private var planModel: PlanProductModel? = null
    var variant = PopupType.FIRST
    /**
     * Read by loadPrice and isPlanAvailable. Changing it after onCreate does not reprice the view
     * unless loadPrice is called again.
     */
    var billingPeriod = PlanPeriod.MONTH
    override fun getPopupType(): PopupType = variant

    private val addressRepository = RemoteAddressRepository.getInstance()

    private fun readPremiumPref(): Boolean = Preferences().getGoogleServicesManualAvailability()

    /**
     * Adds the top and bottom system bar insets to the main view's margins. For example, a top
     * margin of 0 with insets of 48 top and 24 bottom becomes 48 top and bottom plus 24. It
     * returns the insets unconsumed, so other views still receive them.
     */
    private fun applyTopInset(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Assumes binding.main's parent gives it MarginLayoutParams; any other type makes this
        // cast throw.
        val marginParams = binding.main.layoutParams as ViewGroup.MarginLayoutParams
        // Apply the inset only once, while the layout still has no top margin
        if (!insetsApplied && marginParams.topMargin == 0) {
            insetsApplied = true
            marginParams.setMargins(
                marginParams.marginStart,
                marginParams.topMargin + insets.top,
                marginParams.rightMargin,
                marginParams.bottomMargin + insets.bottom
            )
        }
        return windowInsets
    }


    private fun bindClicks() {
        // The continue button starts a purchase directly, while the plans button takes the upgrade
        // path.
        binding.btnContinue.setOnClickListener { onRetryClick(it) }
        binding.btnViewPlans.setOnClickListener { onUpgradeClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvSubscriptionInfo.setOnClickListener { onPrivacyClick(it) }
    }

    private fun onUpgradeClick(it: View) {
        val isLoggedInAndSubscribed = AppLogger.isTrialUser() || AppLogger.isPaidUser()
        // The web checkout is used when Play services are missing, when either login check is
        // true, or when store billing is switched off; otherwise the native PremiumActivity
        // opens.
        if (!isGooglePlayServicesAvailable() ||
            isLoggedInAndSubscribed ||
            !readPremiumPref()
        ) {
            // Each click starts its own main-thread coroutine. The HUD is shown before the
            // checkout URL is fetched and dismissed after the URL is opened.
            CoroutineScope(Dispatchers.Main).launch {
                progressHud?.showHudSafely(this@FirstAltFallbackPopup)
                val url = CheckoutUrlUseCase().execute()
                AppLogger.openUrl(this@FirstAltFallbackPopup, url)
                progressHud?.dismissHudSafely(this@FirstAltFallbackPopup)
            }
        } else {
            startActivity(Intent(this, PremiumActivity::class.java))
        }

    }

    /**
     * Runs closePopup before the activity finishes.
     */
    private fun onCloseClick(it: View) {
        closePopup()
        this.finish()
    }


    /**
     * Fills the short privacy template with zoogAddress when the repository returns one. When the
     * address or zoogAddress is null, it uses the fixed privacy URL instead.
     */
    private fun onPrivacyClick(it: View) {
        val url = addressRepository.getRemoteAddress2()?.zoogAddress
            ?.let { base -> getString(StringResources.url_privacy_short, base) }
            ?: getString(StringResources.url_privacy)

        AppLogger.openUrl(this, url)
    }

    private fun onRetryClick(it: View) {
        startPurchase()
    }

    /**
     * Uses the same gapKey match as loadPrice, so a true result means loadPrice will set
     * planModel.
     */
    override fun isPlanAvailable(): Boolean =
        PlansRepository.getInstance().plans.any { it.gapKey == billingPeriod.gapKey }

    /**
     * planModel is first set without a package and then replaced when one exists. When no plan
     * matches, both planModel and the price text keep their previous values.
     */
    fun loadPrice() {
        val currentPlanModel =
            PlansRepository.getInstance().plans.firstOrNull { it.gapKey == billingPeriod.gapKey }
        if (currentPlanModel != null) {
            planModel = PlanProductModel(currentPlanModel, null)
            val planPackage = RevenueCatRepository.getInstance().getPackage(billingPeriod)
            if (planPackage != null) {
                planModel = PlanProductModel(currentPlanModel, planPackage)
                // The package price is in micros and is converted by microsPrice before
                // formatting. The fallback branch formats the plan's own totalPrice and currency.
                val price = formatAmountSuffixCurrency(
                    planPackage.product.price.amountMicros.microsPrice(),
                    planPackage.product.price.currencyCode
                )
                binding.tvTrialPrice.text = getString(StringResources.just_price_per_month, price)
            } else {
                val price = formatAmountSuffixCurrency(
                    currentPlanModel.totalPrice,
                    currentPlanModel.currency
                )
                binding.tvTrialPrice.text = getString(StringResources.just_price_per_month, price)
            }

        }

    }

    fun startPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            val isLoggedInAndSubscribed = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            if (!isGooglePlayServicesAvailable() ||
                isLoggedInAndSubscribed ||
                !readPremiumPref()
            ) {
                // The purchase is tracked before the plan key is checked, so it is recorded even
                // when planKey is null and nothing opens.
                trackPurchase(true)
                val planKey = planModel?.plan?.planKey
                if (planKey != null) {
                    progressHud?.showHudSafely(this@FirstAltFallbackPopup)
                    val url =
                        RemotePlanUseCase().fetchRemotePlan(RemotePlanParams(planKey))

                    AppLogger.openUrl(this@FirstAltFallbackPopup, url)
                    progressHud?.dismissHudSafely(this@FirstAltFallbackPopup)
                }
            } else {
                val model = planModel
                // On the in-app path a missing plan shows an error and stops; no web fallback is
                // tried.
                if (model == null) {
                    UiFeedback.showGenericError(this@FirstAltFallbackPopup)
                    return@launch
                }
                // With a store package, the purchase is awaited and the method returns once the
                // HUD is dismissed. If progressHud is null, execution falls through to the web
                // checkout below.
                if (model.product != null) {
                    purchasePopup()
                    progressHud?.showHudSafely(this@FirstAltFallbackPopup)
                    val job = RevenueCatRepository.getInstance()
                        .purchaseAsync(model, this@FirstAltFallbackPopup)
                    job.await()
                    val hud = progressHud
                    if (hud != null) {
                        hud.dismissHudSafely(this@FirstAltFallbackPopup)
                        return@launch
                    }
                }
                // Reached when the plan has no store package, or after a purchase when no HUD
                // exists.
                trackPurchase(true)
                val planKey = model.plan.planKey
                progressHud?.showHudSafely(this@FirstAltFallbackPopup)
                val url =
                    RemotePlanUseCase().fetchRemotePlan(RemotePlanParams(planKey))
                AppLogger.openUrl(this@FirstAltFallbackPopup, url)
                val hud = progressHud
                if (hud != null) {
                    hud.dismissHudSafely(this@FirstAltFallbackPopup)
                    return@launch
                }
                // Shown only when progressHud is null, after the URL has already been opened.
                UiFeedback.showGenericError(this@FirstAltFallbackPopup)
            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupFirstAltFallbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Together with FLAG_LAYOUT_NO_LIMITS, this lets content draw under the system bars, which
        // is why applyTopInset adds the bar sizes back as margins.
        @Suppress("DEPRECATION")
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyTopInset(view, windowInsets)
        }
        showPopup()
        // The price is loaded only here, so planModel and the shown price reflect billingPeriod as
        // it stood at creation.
        loadPrice()
        bindClicks()
    }


    override fun onResume() {
        super.onResume()
        // The HUD is created on the first resume and reused on later ones.
        if (progressHud == null) progressHud = UiFeedback.createDimmedHud(this)
    }

}
