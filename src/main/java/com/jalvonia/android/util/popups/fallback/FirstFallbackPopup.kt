/*
 * Shows a two-card offer for a monthly and a yearly plan, prices each card, and starts either a
 * Google Play purchase through RevenueCat or a web checkout for the chosen card. onCreate lays the
 * window out edge to edge, loads prices into planProducts, then binds the title, flag and card
 * click handlers. Tapping a card sets the observable selectedModel, whose observer restyles both
 * cards. The loading HUD is created only in onResume, and every HUD call goes through a safe call,
 * so none of them does anything before then.
 */
package com.jalvonia.android.util.popups.fallback

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.usecase.CheckoutUrlUseCase
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.FibRemoteConfig
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import app.ui.binding.PopupFallbackFirstBinding
import kotlin.properties.Delegates.observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository
import app.remote.RemoteAddressRepository
import app.res.ColorResources
import app.res.StringResources

class FirstFallbackPopup : PopupAbstract() {
    /**
     * Inflated in onCreate; the selectedModel observer and every view access assume that has
     * already happened.
     */
    private lateinit var binding: PopupFallbackFirstBinding
    private var progressHud: KProgressHUD? = null
    private var checkoutJob: Job? = null

    override fun getPopupType() = PopupTypes.PopupType.FIRST
    /**
     * Index 0 drives the first card and index 1 the second, for both prices and highlighting, so
     * the order of this list fixes which card shows which period.
     */
    private val planTypes = listOf(
        RevenueCatRepository.PlanPeriod.MONTH,
        RevenueCatRepository.PlanPeriod.YEAR
    )
    /**
     * Filled by loadPrices in planTypes order, skipping any period with no matching plan, so it
     * holds 0 to 2 items and an index here need not match an index in planTypes.
     */
    private val planProducts = arrayListOf<PlanProductModel>()
    /**
     * The observer only checks whether the new plan is the second period; any other value, null
     * included, highlights the first card. The highlighted card gets the accent stroke at 4 dp and
     * the other card the outline stroke at 2 dp.
     */
    private var selectedModel by observable<PlanProductModel?>(null) { _, old, new ->
        if (new?.plan?.getPlanType() == planTypes[1]) {
            binding.run {
                //change border color on plans
                firstPlanCardView.strokeColor = getColor(this@FirstFallbackPopup, ColorResources.colorOutline)
                secondPlanCardView.strokeColor = getColor(this@FirstFallbackPopup, ColorResources.colorAccent)
                //background of discount label in different color
                discountTextView.backgroundTintList = ColorStateList.valueOf(getColor(this@FirstFallbackPopup, ColorResources.colorAccent))
                discountView.backgroundTintList = ColorStateList.valueOf(getColor(this@FirstFallbackPopup, ColorResources.colorAccent))

                firstPlanCardView.strokeWidth = 2.dpToPx()
                secondPlanCardView.strokeWidth = 4.dpToPx()
            }
        } else {
            //change border color on plans
            binding.run {
                firstPlanCardView.strokeColor = getColor(this@FirstFallbackPopup, ColorResources.colorAccent)
                secondPlanCardView.strokeColor = getColor(this@FirstFallbackPopup, ColorResources.colorOutline)
                //background of discount label in different color
                discountTextView.backgroundTintList =
                    ColorStateList.valueOf(getColor(this@FirstFallbackPopup, android.R.color.transparent))
                // With the first card chosen, the discount text tint is transparent and the view
                // behind it takes the outline colour, so the label is only accented when the
                // second card is chosen.
                discountView.backgroundTintList = ColorStateList.valueOf(getColor(this@FirstFallbackPopup, ColorResources.colorOutline))

                firstPlanCardView.strokeWidth = 4.dpToPx()
                secondPlanCardView.strokeWidth = 2.dpToPx()
            }
        }
    }

    /**
     * Reads the manual Google services availability preference; both purchase paths combine it
     * with the Play services check.
     */
    private fun isPremiumUser(): Boolean = Preferences().getGoogleServicesManualAvailability()

    override fun isPlanAvailable(): Boolean {
        // Keeps plans whose gapKey equals the MONTH or YEAR identifier. The result is true only
        // for exactly two such plans with different keys, so two monthly plans (distinct count 1)
        // or a third match (size 3) both give false.
        var status = PlansRepository.getInstance().plans.filter { it.gapKey in planTypes.map { it.identifier } }.let {
            if (it.size == 2 && it.distinctBy { plan -> plan.gapKey }.size == 2) {
                true
            } else {
                Logger.e("No plan")
                false
            }
        }
        return status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PopupFallbackFirstBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Drawing behind the system bars with no layout limits would put content under the
        // navigation bar; the insets listener below moves it back out.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Only the top and bottom margins follow the navigation bar insets. For example, a base
        // bottom margin of 16 px and a 48 px bar give 64 px, and a later pass with the same insets
        // skips setMargins.
        val baseTopMargin = (binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val baseBottomMargin = (binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Apply the insets as margins to the main layout.
            with(binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams) {
                // Margins are computed from the original values so insets are not added again each
                // time the listener fires.
                if (topMargin != baseTopMargin + insets.top || bottomMargin != baseBottomMargin + insets.bottom) {
                    setMargins(marginStart, baseTopMargin + insets.top, rightMargin, baseBottomMargin + insets.bottom)
                }
            }
            // Returning the insets without consuming them lets them still reach the child views.
            windowInsets
        }
        // When remote config is not available, the variant passed to trackShow is "Basic".
        val variant = FibRemoteConfig.instance.remoteConfig?.getString("popup_first_variant") ?: "Basic"
        trackShow(variant)
        // Prices load before bindCountryInfo attaches the card click handlers, so planProducts is
        // already filled when a card can be tapped.
        loadPrices()
        bindCountryInfo()

        binding.run {
            closeButton.setOnClickListener {
                closePopup()
                finish()
            }
            goButton.setOnClickListener {
                startPurchase()
            }
            tvOtherPlans.setOnClickListener {
                // Uses the same condition as the native branch of startPurchase. With Play
                // services and the preference set, PremiumActivity opens; otherwise a checkout URL
                // is fetched and opened in a coroutine.
                if (isGooglePlayServicesAvailable(this@FirstFallbackPopup) && isPremiumUser()) {
                    startActivity(Intent(this@FirstFallbackPopup, PremiumActivity::class.java))
                } else {
                    // Cancelling the earlier job means only the latest tap's URL is opened, even
                    // if a previous fetch is still running.
                    checkoutJob?.cancel()
                    checkoutJob = CoroutineScope(Dispatchers.Main).launch {
                        progressHud?.showHudSafely(this@FirstFallbackPopup)
                        AppLogger.openUrl(this@FirstFallbackPopup, CheckoutUrlUseCase().execute())
                        progressHud?.dismissHudSafely(this@FirstFallbackPopup)
                    }
                }
            }
        }
    }

    /**
     * Cancels a pending checkout fetch so it cannot open a URL or touch the HUD after this screen
     * is gone.
     */
    override fun onDestroy() {
        checkoutJob?.cancel()
        checkoutJob = null
        super.onDestroy()
    }

    /**
     * The HUD is built on the first resume and reused on later ones.
     */
    override fun onResume() {
        super.onResume()
        if (progressHud == null) {
            progressHud = UiFeedback.createDimmedHud(this)
        }
    }

    /**
     * The title names the country from the remote address, with an empty string in its place when
     * the region is restricted. With no remote address or no country name, the generic title is
     * used.
     */
    private fun bindCountryInfo() {
        RemoteAddressRepository.getInstance().remoteAddress?.countryName?.let { countryName ->
            binding.titleTextView.text =
                if (AppLogger().isRestrictedRegion(this)) {
                    getString(
                        StringResources.get_premium_vpn_for_country,
                        ""
                    )
                } else {
                    getString(
                        StringResources.get_premium_vpn_for_country,
                        countryName
                    )
                }
        } ?: run {
            binding.titleTextView.text = getString(StringResources.get_premium_vpn_title)
        }

        // The flag is set only when both a country and a matching flag resource exist; otherwise
        // the image view keeps its layout default.
        RemoteAddressRepository.getInstance().remoteAddress?.let {
            it.country?.let { country ->
                AppLogger().getFlagResId(
                    this@FirstFallbackPopup,
                    country
                )?.let { flagDrawable ->
                    binding.flagImageView.setImageResource(flagDrawable)
                }
            }
        }

        // Each card selects the product of its own period; a card whose plan was not loaded
        // leaves the selection as it is.
        binding.firstPlanCardView.setOnClickListener {
            planProducts.find { it.plan.getPlanType() == planTypes[0] }?.let { selectedModel = it }
        }
        binding.secondPlanCardView.setOnClickListener {
            planProducts.find { it.plan.getPlanType() == planTypes[1] }?.let { selectedModel = it }
        }
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * For each period, a matching plan is appended with no product. If RevenueCat has a package
     * for that period, the package becomes the product and its price is shown; otherwise the
     * plan's own total price and currency are shown.
     */
    fun loadPrices() {

        planTypes.forEachIndexed { index, planType ->
            PlansRepository.getInstance().plans.find { planType.identifier == it.gapKey }?.let { plan ->
                planProducts.add(PlanProductModel(plan, null))
                RevenueCatRepository.getInstance().getPackage(planType)?.let { planPackage ->
                    planProducts.last().product = planPackage
                    planPackage.let {
                        val price =
                            formatAmountSuffixCurrency(
                                nanosToMillis(planPackage.product.price.amountMicros),
                                planPackage.product.price.currencyCode
                            )
                        // index is the position in planTypes, not in planProducts, so if the
                        // monthly plan is missing the yearly price still lands on the second card.
                        if (index == 0) {
                            binding.firstPlanPriceTextView.text =
                                getString(StringResources.price_per_month, price)
                        } else {
                            binding.secondPlanPriceTextView.text =
                                getString(StringResources.price_per_year, price)
                        }
                    }
                } ?: run {
                    Logger.e("No find package in RC, set data from Plan")
                    plan.let {
                        val price = formatAmountSuffixCurrency(plan.totalPrice, plan.currency)
                        if (index == 0) {
                            binding.firstPlanPriceTextView.text =
                                getString(StringResources.price_per_month, price)
                        } else {
                            binding.secondPlanPriceTextView.text =
                                getString(StringResources.price_per_year, price)
                        }
                    }
                }
            }
        }
        // With both periods loaded, planProducts[1] is the yearly product, so the yearly card
        // starts selected. With one period or none, nothing is selected until a card is tapped.
        if (planProducts.size > 1) {
            selectedModel = planProducts[1]
        }
    }

    /**
     * Without Play services or with the preference unset, the selected plan's key is turned into a
     * checkout URL and opened. Otherwise a selection with a RevenueCat product is bought in the
     * app, and one without a product uses the web URL.
     */
    fun startPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            if (!isGooglePlayServicesAvailable(this@FirstFallbackPopup) || !isPremiumUser()) {
                // Purchase plan by web url
                trackPurchase(true)
                selectedModel?.plan?.planKey?.let {
                    progressHud?.showHudSafely(this@FirstFallbackPopup)
                    AppLogger.openUrl(this@FirstFallbackPopup, RemotePlanUseCase().fetchRemotePlan(RemotePlanUseCase.RemotePlanParams(it)))
                    progressHud?.dismissHudSafely(this@FirstFallbackPopup)
                }
            } else {
                //Native GP - by product
                selectedModel?.let { model ->
                    model.product?.let {
                        // purchasePopup runs before the HUD appears, and await keeps the HUD up
                        // until purchaseAsync completes.
                        purchasePopup()
                        progressHud?.showHudSafely(this@FirstFallbackPopup)
                        RevenueCatRepository.getInstance().purchaseAsync(model, this@FirstFallbackPopup).await()
                        progressHud?.dismissHudSafely(this@FirstFallbackPopup)
                    } ?: run {
                        // A plan loaded without a RevenueCat package still has its planKey, so it
                        // uses the same web checkout as the first branch.
                        trackPurchase(true)
                        model.plan.planKey.let {
                            progressHud?.showHudSafely(this@FirstFallbackPopup)
                            AppLogger.openUrl(this@FirstFallbackPopup, RemotePlanUseCase().fetchRemotePlan(RemotePlanUseCase.RemotePlanParams(it)))
                            progressHud?.dismissHudSafely(this@FirstFallbackPopup)
                        }
                    }
                } ?: run {
                    // Reached when no card is selected, for example when only one period loaded
                    // and the user has not tapped a card.
                    Logger.e("No selected plan")
                    UiFeedback.showGenericError(this@FirstFallbackPopup)
                }
            }

        }
    }
}
