/*
 * Shows a popup that offers two Amazon subscription plans, a monthly slot and a yearly slot, and
 * starts a RevenueCat purchase for the chosen one. isPlanAvailable checks the plan repository for
 * both slot keys, and when remote config says so it switches the monthly slot to its no-trial
 * period. onCreate applies system-bar insets, then populatePlans fills planProducts and the price
 * labels in slot order and preselects the yearly entry. bindHeaderViews sets the title and flag
 * and wires card clicks. Every selection goes through an observable property whose change handler
 * restyles the two cards.
 */
package com.jalvonia.android.util.popups.amazon

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.Plan
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanPeriod
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.FibRemoteConfig
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes.PopupType
import app.ui.binding.PopupAmazonFirstBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import app.res.ColorResources
import app.res.StringResources
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FirstAmazonPopup : PopupAbstract() {
    /**
     * Makes sure the system-bar insets are added to the main view's margins only once, even when
     * the insets listener fires again.
     */
    private var insetsApplied = false

    private lateinit var binding: PopupAmazonFirstBinding
    private var progressHud: KProgressHUD? = null
    var variant = PopupType.FIRST
    /**
     * Index 0 is the monthly slot and index 1 the yearly slot. That order ties together card
     * positions, price labels and the annual check. The list is mutable because isPlanAvailable
     * can replace index 0.
     */
    private var amazonPlanTypes = mutableListOf(PlanPeriod.AMAZON_MONTH_7D_TRIAL, PlanPeriod.AMAZON_YEAR_7D_TRIAL)

    override fun getPopupType(): PopupType = variant

    /**
     * Filled in slot order, with no entry for a slot that has no plan. product stays null when
     * RevenueCat has no package for the period.
     */
    var planProducts = mutableListOf<PlanProductModel>()
    /**
     * The initial null does not trigger afterChange, but each later assignment does, even one that
     * sets the same value. afterChange reads binding, so a value can be assigned only after
     * onCreate has inflated the layout.
     */
    private var selectedModel: PlanProductModel? by object :
        ObservableProperty<PlanProductModel?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: PlanProductModel?,
            newValue: PlanProductModel?
        ) {
            // A null value or a monthly plan both fall to the else branch, which highlights the
            // first card.
            val isAnnual = newValue?.plan?.getAmazonPlanType() == amazonPlanTypes[1]

            // The selected card gets the accent colour and a 4dp stroke. The other card gets the
            // outline colour and a 2dp stroke.
            if (isAnnual) {
                binding.firstPlanCardView.strokeColor =
                    ContextCompat.getColor(this@FirstAmazonPopup, ColorResources.colorOutline)
                binding.secondPlanCardView.strokeColor =
                    ContextCompat.getColor(this@FirstAmazonPopup, ColorResources.colorAccent)

                binding.discountTextView.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this@FirstAmazonPopup, ColorResources.colorAccent))
                binding.discountView.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this@FirstAmazonPopup, ColorResources.colorAccent))
                binding.firstPlanCardView.strokeWidth = 2.dpToPx()
                binding.secondPlanCardView.strokeWidth = 4.dpToPx()
            } else {
                binding.firstPlanCardView.strokeColor =
                    ContextCompat.getColor(this@FirstAmazonPopup, ColorResources.colorAccent)
                binding.secondPlanCardView.strokeColor =
                    ContextCompat.getColor(this@FirstAmazonPopup, ColorResources.colorOutline)

                // With monthly selected, the discount text loses its tint and the discount view is
                // tinted with the outline colour.
                binding.discountTextView.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this@FirstAmazonPopup, android.R.color.transparent))
                binding.discountView.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this@FirstAmazonPopup, ColorResources.colorOutline))
                binding.firstPlanCardView.strokeWidth = 4.dpToPx()
                binding.secondPlanCardView.strokeWidth = 2.dpToPx()
            }
        }
    }

    override fun isPlanAvailable(): Boolean {
        // Only the exact string "false" turns the fallback on. When remoteConfig is null, the
        // comparison sees null and the trial period is kept.
        val isFallBackEnabled = FibRemoteConfig.instance.remoteConfig?.getString("monthly_plan_trial") == "false"
        if (isFallBackEnabled) {
            // This change lasts for the life of this instance, so populatePlans and the click
            // handlers look up the no-trial monthly plan after this call.
            amazonPlanTypes[0] = PlanPeriod.AMAZON_MONTH
        }

        Logger.log(FibRemoteConfig.instance.remoteConfig?.getString("monthly_plan_trial").orEmpty())
        val plansList = PlansRepository.instance.getPlans()
        val values = ArrayList<Plan>()
        for (plan in plansList) {
            if (amazonPlanTypes.map { it.aapKey }.contains(plan.aapKey))
                values.add(plan)
        }

        // Exactly two matching plans with distinct keys are required. For example, two monthly
        // copies and no yearly plan give size 2 but one distinct key, so the result is false.
        // Three matches also fail.
        val result = (values.size == 2 && values.distinctBy { it.aapKey }.size == 2)
        if (!result)
            Logger.log("No plan")

        return result
    }

    fun populatePlans() {
        // index advances even when a slot has no plan, so the yearly price always goes to the
        // second label.
        var index = 0
        for (amazonPlan in amazonPlanTypes) {
            val plan = PlansRepository.instance.getPlans().find { it.aapKey == amazonPlan.aapKey }

            if (plan != null) {
                planProducts.add(PlanProductModel(plan, null))

                // The RevenueCat package price wins over the plan's stored price.
                val product = RevenueCatRepository.instance.getPackage(amazonPlan)
                if (product != null) {
                    planProducts.last().product = product
                    val price = formatAmountSuffixCurrency(
                        nanosToMillis(product.product.price.amountMicros),
                        product.product.price.currencyCode
                    )
                    if (index == 0) {
                        binding.firstPlanPriceTextView.text = getString(
                            StringResources.price_per_month,
                            price
                        )
                    } else {
                        binding.secondPlanPriceTextView.text =
                            getString(StringResources.price_per_year, price)
                    }
                } else {
                    Logger.log("No find package in RC, set data from Plan")
                    // Without a package, the label uses the plan's own totalPrice and currency,
                    // and the model keeps a null product, which onPurchaseClick later rejects.
                    val price = formatAmountSuffixCurrency(plan.totalPrice, plan.currency)
                    if (index == 0) {
                        binding.firstPlanPriceTextView.text = getString(
                            StringResources.price_per_month,
                            price
                        )
                    } else {
                        binding.secondPlanPriceTextView.text =
                            getString(StringResources.price_per_year, price)
                    }
                }
            }
            index++
        }

        // The yearly entry is preselected only when both slots were found. If only one plan
        // exists, it sits at index 0 and nothing is selected.
        if (planProducts.size > 1)
            selectedModel = planProducts[1]
    }

    private fun bindHeaderViews() {
        // A known country name puts it into the title template. A missing address falls back to
        // the generic title.
        val countryName = RemoteAddressRepository.instance.remoteAddress2?.countryName
        if (countryName != null) {
            // In restricted regions the country name is replaced with an empty string in the same
            // template.
            val titleText = if (!AppLogger().isRestrictedRegion(this)) {
                getString(
                    StringResources.get_premium_vpn_for_country,
                    countryName
                )
            } else {
                getString(
                    StringResources.get_premium_vpn_for_country,
                    ""
                )
            }

            binding.titleTextView.text = titleText
        } else {
            binding.titleTextView.text = getString(StringResources.get_premium_vpn_title)
        }


        // The flag is set only when the country is known and a resource id is found. Otherwise the
        // layout's own image stays.
        val flagResId = RemoteAddressRepository.instance.remoteAddress2?.country?.let {
            AppLogger().getFlagResId(this, it)
        }

        if (flagResId != null) {
            binding.flagImageView.setImageResource(flagResId)
        }

        // Each card looks up its slot's plan type. If planProducts has no entry for that slot, the
        // current selection stays as it is.
        binding.firstPlanCardView.setOnClickListener {
            planProducts.find { it.plan?.getAmazonPlanType() == amazonPlanTypes[0] }?.let { selectedModel = it }
        }
        binding.secondPlanCardView.setOnClickListener {
            planProducts.find { it.plan?.getAmazonPlanType() == amazonPlanTypes[1] }?.let { selectedModel = it }
        }

        // Makes the links in the conditions text respond to taps.
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()

    }

    fun onPurchaseClick() {
        // Runs on the main dispatcher because it touches dialogs and the HUD around the suspended
        // purchase.
        CoroutineScope(Dispatchers.Main).launch {
            if (selectedModel == null) {
                Logger.log("No selected plan")
                UiFeedback.showGenericError(this@FirstAmazonPopup)
                return@launch
            }
            selectedModel?.let {
                // A null product means RevenueCat had no package for this period, so no purchase
                // is attempted.
                if (it.product == null) {
                    Logger.log("No selected plan")
                    UiFeedback.showGenericError(this@FirstAmazonPopup)
                    return@launch
                }
                progressHud?.showHudSafely(activity = this@FirstAmazonPopup)
                // Suspends until the purchase deferred completes. The HUD is shown first, so the
                // HUD covers the screen for the whole wait.
                RevenueCatRepository.instance.purchaseAsync(it, this@FirstAmazonPopup).await()
                // No HUD to dismiss: show the error dialog instead
                progressHud?.dismissHudSafely(activity = this@FirstAmazonPopup) ?: run {
                    Logger.log("No selected plan")
                    UiFeedback.showGenericError(this@FirstAmazonPopup)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before populatePlans runs, because populatePlans writes labels
        // and sets selectedModel, whose handler styles views.
        binding = PopupAmazonFirstBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Apply window flags for edge-to-edge
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Handle insets for the root view
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Adjust the margins of the main view to prevent overlapping with the insets
            val mainLayoutParams = binding.main.layoutParams as ViewGroup.MarginLayoutParams
            // The topMargin check also skips the adjustment when the layout already has a top
            // margin of its own.
            if (!insetsApplied && mainLayoutParams.topMargin == 0) {
                insetsApplied = true
                mainLayoutParams.setMargins(
                    mainLayoutParams.marginStart,
                    mainLayoutParams.topMargin + insets.top, // Add top inset
                    mainLayoutParams.rightMargin,
                    mainLayoutParams.bottomMargin + insets.bottom // Add bottom inset
                )
            }
            // Return the insets
            windowInsets
        }

        // "Basic" is used only when remoteConfig is null. An empty string from getString passes
        // through unchanged.
        val variantName = FibRemoteConfig.instance.remoteConfig?.getString("popup_first_variant") ?: "Basic"

        trackShow(variantName)

        // Plans are populated before the header is bound, so the card click listeners read an
        // already filled planProducts.
        populatePlans()

        bindHeaderViews()

        binding.closeButton.setOnClickListener {
            // Runs the base class close handling before the activity finishes.
            closePopup()
            finish()
        }

        binding.goButton.setOnClickListener {
            // Runs the base class purchase handling first, then starts the purchase flow.
            purchasePopup()
            onPurchaseClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // The HUD is created once and reused on later resumes.
        if (progressHud == null)
            progressHud = UiFeedback.createDimmedHud(this)
    }
}
