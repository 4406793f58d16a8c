/*
 * Shows a free-trial offer for a three-day-trial monthly plan, reporting the remote-config variant
 * through trackShow and filling in the title and the price line shown after the trial. loadPlan
 * finds the plan by gapKey and shows the store package price when there is one, or the plan's
 * totalPrice otherwise. purchase then picks a path: an in-app store purchase for users who are
 * neither trial nor paid and have a store product, or a checkout link fetched by planKey for
 * everyone else. The skip text closes the popup and the subscription text opens a privacy policy
 * address.
 */
package com.jalvonia.android.util.popups

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.AppUtils
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.FibRemoteConfig
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.popups.Popups.PopupType
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.PopupFirstAltBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import res.R

class FirstAltPopup : PopupAbstract() {
    private var insetsApplied = false
    private lateinit var binding: PopupFirstAltBinding
    private var popupType = PopupType.FIRST
    private var progressHud: KProgressHUD? = null
    private var planProduct: PlanProductModel? = null
    private var productType = RevenueCatRepository.PlanPeriod.MONTH_3D_TRIAL
    private val addressProvider = RemoteAddressRepository.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupFirstAltBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }
        // When remote config is not available, the variant reported to trackShow is "Basic".
        val variant = FibRemoteConfig.instance.remoteConfig
            ?.getString("popup_first_variant") ?: "Basic"
        trackShow(variant)
        showTrialTitle()
        loadPlan()
        bindClickListeners()
    }

    override fun getPopupType(): PopupType {
        return popupType
    }

    override fun isPlanAvailable(): Boolean {
        val plan =
            PlansRepository.getInstance().getPlans().firstOrNull { it.gapKey == productType.gapKey }
        if (plan != null) return true
        return false
    }

    fun loadPlan() {
        val plan =
            PlansRepository.getInstance().getPlans().firstOrNull { it.gapKey == productType.gapKey }
        if (plan != null) {
            // planProduct is set with a null product first, so a matching plan without a store
            // package still reaches purchase and goes to web checkout.
            planProduct = PlanProductModel(plan, null)
            val product = RevenueCatRepository.getInstance().getPackage(productType)
            if (product != null) {
                planProduct = PlanProductModel(plan, product)
                // The store price in micros goes through nanosToMillis and is formatted with the
                // store's currency code into then_price_per_month.
                val amount = formatAmountSuffixCurrency(
                    nanosToMillis(product.product.price.amountMicros),
                    product.product.price.currencyCode
                )
                binding.tvTrialPrice.text = getString(R.string.then_price_per_month, amount)
            } else {
                // Without a store package the shown price is the plan's own totalPrice with a
                // dollar sign rather than the store's price and currency.
                val amount = formatAmountSuffixCurrency(plan.totalPrice, "$")
                binding.tvTrialPrice.text = getString(R.string.then_price_per_month, amount)
            }
        }
    }

    fun purchase() {
        CoroutineScope(Dispatchers.Main).launch {
            // Web checkout is used for a trial or paid user, and also whenever the store product is
            // missing.
            val webPurchase = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            val selectedProduct = planProduct
            if (selectedProduct == null) {
                UiFeedback.showGenericError(this@FirstAltPopup)
                return@launch
            }
            // Example: a new user with a store product takes this branch; a trial user, a paid
            // user, or anyone whose product is null takes the web branch.
            if (!webPurchase && selectedProduct.product != null) {
                purchasePopup()
                progressHud?.showHudSafely(this@FirstAltPopup)
                RevenueCatRepository.getInstance()
                    .purchaseAsync(selectedProduct, this@FirstAltPopup)
                    .await()
                progressHud?.dismissHudSafely(this@FirstAltPopup)
                // The review request is made only after await returns from the store purchase.
                InAppReviewManager.instance.requestReview(this@FirstAltPopup)
            } else {
                // Web checkout: fetch a purchase link for the plan and open it
                trackPurchase(true)
                // The plan's planKey, not its gapKey, identifies the plan to the remote checkout
                // request.
                val planKey = selectedProduct.plan.planKey
                progressHud?.showHudSafely(this@FirstAltPopup)
                // fetchRemotePlan suspends while the HUD is shown, and its result is opened as a
                // URL.
                val deepLink = RemotePlanUseCase().fetchRemotePlan(RemotePlanUseCase.RemotePlanParams(planKey))
                AppUtils.openUrl(this@FirstAltPopup, deepLink)
                progressHud?.dismissHudSafely(this@FirstAltPopup) ?: UiFeedback.showGenericError(this@FirstAltPopup)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (progressHud == null) progressHud = UiFeedback.createDimmedHud(this@FirstAltPopup)
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = binding.main.layoutParams as ViewGroup.MarginLayoutParams
        // insetsApplied and the zero top margin check keep the bar sizes from being added more
        // than once when insets are dispatched again.
        if (!insetsApplied && lp.topMargin == 0) {
            insetsApplied = true
            lp.setMargins(lp.marginStart, lp.topMargin + insets.top, lp.rightMargin, lp.bottomMargin + insets.bottom)
        }
        return windowInsets
    }

    private fun showTrialTitle() {
        val yellow = ContextCompat.getColor(this, R.color.yellow)
        // The colour int is passed as a format argument into the title string, which is then
        // parsed as HTML so the markup in it can colour part of the title.
        val title = getString(R.string.label_start_free_trial_title, yellow)
        binding.tvTitle.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun bindClickListeners() {
        binding.btnStartFreeTrial.setOnClickListener { onPurchaseClicked(it) }
        binding.tvSubscriptionInfo.setOnClickListener { openPrivacyPolicy(it) }
        binding.tvSkip.setOnClickListener { onCloseClicked(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    fun openPrivacyPolicy(view: View) {
        // When a remote address with a zoogAddress exists it is formatted into url_privacy_short;
        // otherwise the fixed url_privacy string is opened.
        val address = addressProvider.getRemoteAddress()?.zoogAddress
        AppUtils.openUrl(this@FirstAltPopup, address?.let { getString(R.string.url_privacy_short, it) } ?: getString(
            R.string.url_privacy
        ))
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCloseClicked(view: View) {
        closePopup()
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onPurchaseClicked(view: View) {
        purchase()
    }
}
