/*
 * Shows a purchase popup with two plans. The first plan is a monthly trial, or plain monthly when
 * the remote config key "monthly_plan_trial" is "false", and the second is a yearly trial. Both
 * come from PlansRepository and are priced from RevenueCat packages when available. onCreate
 * inflates the binding, lays the window edge to edge, and runs setupPlans before bindViews.
 * setupPlans builds productModels and sets the selection, and the selectedModel delegate repaints
 * both cards on every assignment, so binding must exist before any selection is set. The go button
 * either buys the selected package through RevenueCat or, when there is none, opens a URL fetched
 * for the plan key.
 */
package com.jalvonia.android.util.popups

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.FibRemoteConfig
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.PopupFirstBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import res.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FirstPopup: PopupAbstract() {
    /**
     * Set on the first margin adjustment so later inset dispatches do not add the system bar sizes
     * again.
     */
    private var insetsApplied = false

    private lateinit var binding: PopupFirstBinding

    /**
     * Stays null until the first onResume, which is why every use goes through a safe call.
     */
    private var progressHud: KProgressHUD? = null

    /**
     * Not reassigned anywhere here, so getPopupType returns FIRST.
     */
    private var variant: PopupTypes.PopupType = PopupTypes.PopupType.FIRST

    override fun getPopupType(): PopupTypes.PopupType {
        return variant
    }

    /**
     * Slot 0 drives the first card and its price text, and slot 1 drives the second. Slot 0 may be
     * switched to MONTH by isPlanAvailable or setupPlans, and card clicks and the delegate read
     * the list after that.
     */
    private val trialPlanTypes = mutableListOf(RevenueCatRepository.PlanPeriod.MONTH_3D_TRIAL,
        RevenueCatRepository.PlanPeriod.YEAR_3D_TRIAL)

    /**
     * Filled in trialPlanTypes order but skips periods with no plan, so a position here need not
     * match the same position in trialPlanTypes.
     */
    private val productModels = mutableListOf<PlanProductModel>()

    /**
     * Returns true only for exactly two matching plans with different gapKeys. One monthly plus
     * one yearly gives true, while two yearly entries or three matches give false.
     */
    override fun isPlanAvailable(): Boolean {
        val remoteConfig = FibRemoteConfig.instance.remoteConfig

        // Only the exact string "false" swaps the period. A null config or any other value keeps
        // the trial period, and the swap persists in the shared list.
        if (remoteConfig?.getString("monthly_plan_trial") == "false") {
            trialPlanTypes[0] = RevenueCatRepository.PlanPeriod.MONTH
        }

        val types = trialPlanTypes

        Logger.log(FibRemoteConfig.instance.remoteConfig?.getString("monthly_plan_trial").orEmpty())

        val availablePlans = PlansRepository.getInstance().getPlans().filter { types.map { it.gapKey }
            .contains(it.gapKey) }

        var result = false

        if (availablePlans.size == 2 && availablePlans.distinctBy { it.gapKey }.size == 2) {

            result = true

        } else {
            Logger.log("No plan")
        }

        return result
    }

    fun setupPlans() {
        val remoteConfig = FibRemoteConfig.instance.remoteConfig

        if (remoteConfig?.getString("monthly_plan_trial") == "false") {
            trialPlanTypes[0] = RevenueCatRepository.PlanPeriod.MONTH
        }

        // Each period takes the first plan with its gapKey and wraps it in a model with no
        // product. The product is attached below only when RevenueCat returns a package.
        trialPlanTypes.forEachIndexed { index, period ->

            PlansRepository.getInstance().getPlans().find { period.gapKey == it.gapKey }?.let { plan ->
                productModels.add(PlanProductModel(plan, null))
                // Only the first plan sets the badge and button texts. A plan with zero trial days
                // also hides the body text.
                if (index == 0) {
                    plan.let { p ->
                        if (p.trialDays > 0) {
                            binding.discountTextView.text = getString(R.string.discount_70_percent)
                            binding.goButton.text = getString(R.string.start_free_3_day_trial)
                        } else {
                            binding.discountTextView.text = getString(R.string.three_day_free_trial)
                            binding.goButton.text = getString(R.string.start_now)
                            binding.bodyTextView.visibility = View.INVISIBLE
                        }
                    }
                }
                // The model just added is last(), so the package attaches to this iteration's
                // plan.
                RevenueCatRepository.getInstance().getPackage(period)?.let { pack ->
                    productModels.last().product = pack

                    // The micros amount passes through nanosToMillis before it is formatted with
                    // the package's currency code.
                    val productPrice = nanosToMillis(pack.product.price.amountMicros)

                    val price =
                        formatAmountSuffixCurrency(productPrice,
                            pack.product.price.currencyCode)

                    if (index == 0) {
                        binding.run {
                            firstPlanPriceTextView.text =
                                getString(R.string.price_per_month, price)
                        }
                    } else {
                        binding.run {
                            secondPlanPriceTextView.text =
                                getString(R.string.price_per_year, price)
                        }
                    }
                } ?: run {
                    // The fallback formats plan.totalPrice with "$" and leaves product null, which
                    // later sends startPurchase down the URL branch.
                    Logger.log("No find package in RC, set data from Plan")
                    val productPrice = plan.totalPrice

                    val price =
                        formatAmountSuffixCurrency(productPrice,
                            "$")

                    if (index == 0) {
                        binding.run {
                            firstPlanPriceTextView.text =
                                getString(R.string.price_per_month, price)
                        }
                    } else {
                        binding.run {
                            secondPlanPriceTextView.text =
                                getString(R.string.price_per_year, price)
                        }
                    }
                }



            }

        }

        // More than one model means both periods loaded, so the second card starts selected. With
        // fewer, the selection stays null until a card is clicked.
        if (productModels.size > 1) {
            selectedModel = productModels[1]
        }
    }

    /**
     * A delegate that repaints both cards after every assignment, including one that repeats the
     * same value. A new value whose plan type equals slot 1 highlights the second card, and null
     * or any other type highlights the first.
     */
    class SelectedModelObserver(initialValue: PlanProductModel?, val popup: FirstPopup): ObservableProperty<PlanProductModel?>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: PlanProductModel?,
            newValue: PlanProductModel?
        ) {


            // For example, picking the yearly plan gives the second card an accent 4dp stroke, the
            // first an outline 2dp stroke, and tints the badge with the accent color.
            if (newValue?.plan?.getPlanType() == popup.trialPlanTypes[1]) {

                popup.run {
                    binding.firstPlanCardView.strokeColor = ContextCompat.getColor(popup, R.color.colorOutline)
                    binding.secondPlanCardView.strokeColor = ContextCompat.getColor(popup, R.color.colorAccent)
                    binding.discountTextView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(popup, R.color.colorAccent))
                    binding.discountView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(popup, R.color.colorAccent))

                    binding.firstPlanCardView.strokeWidth = dpToPx(2)
                    binding.secondPlanCardView.strokeWidth = dpToPx(4)
                }

            } else {


                popup.run {
                    binding.firstPlanCardView.strokeColor = ContextCompat.getColor(popup, R.color.colorAccent)
                    binding.secondPlanCardView.strokeColor = ContextCompat.getColor(popup, R.color.colorOutline)
                    binding.discountTextView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(popup, android.R.color.transparent))
                    binding.discountView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(popup, R.color.colorOutline))

                    binding.firstPlanCardView.strokeWidth = dpToPx(4)
                    binding.secondPlanCardView.strokeWidth = dpToPx(2)
                }
            }
        }
    }

    /**
     * The initial null does not call afterChange, so the cards keep their layout styling until the
     * first assignment.
     */
    private var selectedModel: PlanProductModel? by SelectedModelObserver(null, this)

    private fun bindViews() {

        // Without a remote address, or without its country name, the title falls back to the
        // generic premium text.
        RemoteAddressRepository.getInstance().getRemoteAddress()?.let { remoteAddress ->
            remoteAddress.countryName?.let {
                // Restricted regions get an empty country argument instead of their country name.
                binding.titleTextView.text = if (!AppLogger().isRestrictedRegion(this)) getString(R.string.get_premium_vpn_for_country, it) else getString(R.string.get_premium_vpn_for_country, "")
            } ?: { binding.titleTextView.text = getString(R.string.get_premium_vpn_title) }()
        } ?: run {
            binding.titleTextView.text = getString(R.string.get_premium_vpn_title)
        }

        // When no flag resource matches the country code, the image view is left unchanged.
        RemoteAddressRepository.getInstance().getRemoteAddress()?.let {
            it.country?.let { flag ->
                AppLogger().getFlagResId(this, flag)?.let {
                    binding.flagImageView.setImageResource(it)
                }
            }
        }

        binding.apply {

            firstPlanCardView.setOnClickListener {
                // Each card selects the model of its own period; a card whose plan was not loaded
                // leaves the selection as it is.
                productModels.find { it.plan.getPlanType() == trialPlanTypes[0] }?.let { selectedModel = it }
            }

            secondPlanCardView.setOnClickListener {
                productModels.find { it.plan.getPlanType() == trialPlanTypes[1] }?.let { selectedModel = it }
            }

            // Lets links inside the conditions text respond to taps.
            tvConditions.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    /**
     * The selection is read when the button is tapped, on the main dispatcher, so a later card
     * click does not change a purchase already started.
     */
    private fun startPurchase() {
        CoroutineScope(Dispatchers.Main).launch {

            val selectedModel = this@FirstPopup.selectedModel

            selectedModel?.let { model ->

                model.product?.let {
                    // In the package path, purchasePopup reports the attempt, the HUD shows while
                    // the RevenueCat purchase is awaited, and a review is requested after the
                    // await returns, whatever the deferred holds.
                    purchasePopup()

                    progressHud?.showHudSafely(this@FirstPopup)

                    val deferred = RevenueCatRepository.getInstance().purchaseAsync(model, this@FirstPopup)

                    deferred.await()

                    progressHud?.dismissHudSafely(this@FirstPopup)
                    InAppReviewManager.instance.requestReview(this@FirstPopup)

                } ?: run {
                    // A model without a product still counts as a purchase attempt. The URL
                    // fetched for the plan key is passed to openUrl.
                    trackPurchase(true)
                    val key = model.plan.planKey

                    progressHud?.showHudSafely(this@FirstPopup)

                    RemotePlanUseCase().fetchRemotePlan(RemotePlanUseCase.RemotePlanParams(key)
                    ).apply {
                        AppLogger.openUrl(this@FirstPopup, this)
                    }

                    // Without a progress HUD this yields null and falls through to the error dialog below
                    progressHud?.dismissHudSafely(this@FirstPopup)
                }
            } ?: run {
                // Reached only when nothing is selected, for example when fewer than two plans
                // loaded and no card was clicked.
                Logger.log("No selected plan")

                UiFeedback.showGenericError(this@FirstPopup)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupFirstBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Drawing behind the system bars is why the inset listener below must push the content in.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            val paramsGraph = binding.main.layoutParams as ViewGroup.MarginLayoutParams

            // For example, a layout with 0/0 margins and insets of 24px top and 48px bottom ends
            // up with margins of 24/48 once. Layouts that already have a top margin are left
            // alone.
            if (!insetsApplied && paramsGraph.topMargin == 0) {
                insetsApplied = true
                // The left margin is set from marginStart while the right keeps rightMargin.
                paramsGraph.setMargins(paramsGraph.marginStart, paramsGraph.topMargin + insets.top, paramsGraph.rightMargin, paramsGraph.bottomMargin + insets.bottom)
            }

            windowInsets
        }

        val remoteConfig = FibRemoteConfig.instance.remoteConfig

        // "Basic" is used only when the remote config object itself is null.
        trackShow(remoteConfig?.getString("popup_first_variant") ?: "Basic")

        // setupPlans must come before bindViews, because the card click handlers look up
        // productModels.
        setupPlans()
        bindViews()
        // Closing reports the dismissal through closePopup before finishing the activity.
        binding.closeButton.setOnClickListener {
            closePopup()
            finish()
        }

        binding.goButton.setOnClickListener {
            startPurchase()
        }
    }

    override fun onResume() {
        super.onResume()

        // The HUD is created once per activity instance and reused on later resumes.
        if (progressHud == null) {
            progressHud = UiFeedback.createDimmedHud(this)
        }
    }
}
