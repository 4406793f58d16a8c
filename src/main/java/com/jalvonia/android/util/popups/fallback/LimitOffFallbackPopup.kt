/*
 * Shows a popup offering the monthly plan, with buttons to close it, buy that plan, or view other
 * plans. onCreate inflates the layout, pads it for the system bars, and fills in the price from
 * PlansRepository, or from the store price when RevenueCat has a matching package, then wires the
 * buttons. The plan and product chosen there are kept in planProductModel. purchasePlan later
 * reads it to choose between an in-app RevenueCat purchase and a web checkout URL fetched from
 * RemotePlanUseCase. The progress HUD exists only from the first onResume, so HUD calls made
 * before then are skipped.
 */
package com.jalvonia.android.util.popups.fallback

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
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
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.microsPrice
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import app.ui.binding.PopupFallbackLimitOffBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.plans.PlansRepository
import app.res.StringResources

@StabilityInferred(parameters = 0)
class LimitOffFallbackPopup : PopupAbstract() {
    /**
     * Set once the system-bar insets have been added to the image margins, so later inset
     * dispatches do not add them again.
     */
    private var insetsApplied = false
    override fun getPopupType(): PopupTypes.PopupType = PopupTypes.PopupType.LIMIT_OFF

    /**
     * Fixed to the monthly period; both the plan lookup by gapKey and the RevenueCat package
     * lookup use it.
     */
    private val planPeriod: RevenueCatRepository.PlanPeriod = RevenueCatRepository.PlanPeriod.MONTH
    /**
     * Null until loadPlanPrice finds a plan, and holds a store package only when RevenueCat
     * returned one; purchasePlan reads it.
     */
    private var planProductModel: PlanProductModel? = null
    /**
     * Created in onResume, so it is null while onCreate runs; every use goes through ?. and is
     * skipped while null.
     */
    private var progressHud: KProgressHUD? = null
    private val preferences = Preferences()
    private lateinit var binding: PopupFallbackLimitOffBinding

    /**
     * Read from preferences on every access, so a change made while the popup is open is seen by
     * the next click.
     */
    private val isPaidUser: Boolean
        get() = preferences.getAsIfHadTrialBefore()

    /**
     * Like isPaidUser, read from preferences on every access; purchasePlan and the other-plans
     * button both take false as a reason to use web checkout.
     */
    private val isTrialEligible: Boolean
        get() = preferences.getGoogleServicesManualAvailability()

    /**
     * Called last in onCreate, after binding is inflated and the price is loaded. The go button
     * calls purchasePopup before purchasePlan starts its coroutine.
     */
    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener {
            closePopup()
            finish()
        }
        binding.goButton.setOnClickListener {
            purchasePopup()
            purchasePlan()
        }
        binding.viewOtherPlansButton.setOnClickListener {
            // Users that AppLogger already reports as trial or paid are sent to web checkout.
            val webCheckout = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            // PremiumActivity opens only when all four checks pass: Play services present, not a
            // web-checkout user, trial-eligible and no earlier trial. Any single failure takes the
            // URL path.
            if (isGooglePlayServicesAvailable() && !webCheckout && isTrialEligible && !isPaidUser) {
                startActivity(Intent(this, PremiumActivity::class.java))
            } else {
                // The checkout URL is fetched in a main-thread coroutine with the HUD shown
                // meanwhile, and the HUD is dismissed after openUrl returns.
                CoroutineScope(Dispatchers.Main).launch {
                    progressHud?.showHudSafely(this@LimitOffFallbackPopup)
                    val plansUrl = CheckoutUrlUseCase().execute()
                    AppLogger.openUrl(this@LimitOffFallbackPopup, plansUrl)
                    progressHud?.dismissHudSafely(this@LimitOffFallbackPopup)
                }
            }
        }
    }

    override fun isPlanAvailable(): Boolean {
        // Matches on the monthly gapKey, the same lookup that loadPlanPrice uses.
        val plan = PlansRepository.getInstance().plans.find {
            it.gapKey == planPeriod.gapKey
        }
        if (plan == null) {
            Logger.log("No plan")
        }
        return null != plan
    }

    fun loadPlanPrice() {
        val plan = PlansRepository.getInstance().plans.find {
            it.gapKey == planPeriod.gapKey
        }
        // With no plan nothing is set: the price text keeps its layout value and planProductModel
        // stays null, so the go button then does nothing or shows a generic error.
        if (plan != null) {
            planProductModel = PlanProductModel(plan = plan, product = null)
            // The plan's own total price with a dollar sign is the fallback when RevenueCat has no
            // package for the period.
            var amount: String =
                plan.totalPrice.formatAmountSuffixCurrency("$")
            val product = RevenueCatRepository.getInstance().getPackage(planPeriod)
            // A store package replaces both the model and the shown amount, taking the price in
            // micros and the package's own currency code.
            if (product != null) {
                planProductModel = PlanProductModel(plan = plan, product = product)
                amount =
                    product.product.price.amountMicros.microsPrice()
                        .formatAmountSuffixCurrency(product.product.price.currencyCode)
            }
            binding.priceTextView.setText(getString(StringResources.only_price_per_month, amount))
        }
    }

    fun purchasePlan() {
        CoroutineScope(Dispatchers.Main).launch {
            // Without Play services or trial eligibility the purchase goes straight to web
            // checkout, and missing plan data ends the coroutine silently.
            if (!this@LimitOffFallbackPopup.isGooglePlayServicesAvailable() || !this@LimitOffFallbackPopup.isTrialEligible) {
                val planModel = this@LimitOffFallbackPopup.planProductModel
                if (planModel == null) {
                    return@launch
                }
                val planKey = planModel.plan?.planKey ?: return@launch
                this@LimitOffFallbackPopup.progressHud?.showHudSafely(this@LimitOffFallbackPopup)
                val plansUrl =
                    RemotePlanUseCase().fetchRemotePlan(RemotePlanUseCase.RemotePlanParams(planKey))
                AppLogger.openUrl(this@LimitOffFallbackPopup, plansUrl)
                this@LimitOffFallbackPopup.progressHud?.dismissHudSafely(this@LimitOffFallbackPopup)
            } else {
                // On this path a missing model is reported to the user with a generic error
                // instead.
                val planModel = this@LimitOffFallbackPopup.planProductModel
                if (planModel == null) {
                    UiFeedback.showGenericError(this@LimitOffFallbackPopup)
                    return@launch
                }
                // A trial or paid user, or one who had a trial before, skips the in-app
                // purchase.
                if (AppLogger.isTrialUser() || AppLogger.isPaidUser() || this@LimitOffFallbackPopup.isPaidUser) {
                    val planKey = planModel.plan!!.planKey
                    this@LimitOffFallbackPopup.progressHud?.showHudSafely(this@LimitOffFallbackPopup)
                    val plansUrl =
                        RemotePlanUseCase().fetchRemotePlan(
                            RemotePlanUseCase.RemotePlanParams(
                                planKey
                            )
                        )
                    AppLogger.openUrl(this@LimitOffFallbackPopup, plansUrl)
                    // The elvis shows a generic error whenever this expression is null, which
                    // includes the case where progressHud was never created.
                    this@LimitOffFallbackPopup.progressHud?.dismissHudSafely(this@LimitOffFallbackPopup)
                        ?: UiFeedback.showGenericError(this@LimitOffFallbackPopup)
                } else {
                    // Only a model carrying a store package can be bought in-app; a plan without
                    // one goes directly to the web checkout below.
                    if (planModel.product != null) {
                        this@LimitOffFallbackPopup.progressHud?.showHudSafely(this@LimitOffFallbackPopup)
                        // await suspends the coroutine until the RevenueCat purchase completes,
                        // with the HUD up meanwhile.
                        RevenueCatRepository.getInstance()
                            .purchaseAsync(data = planModel, activity = this@LimitOffFallbackPopup)
                            .await()
                        // Without a progress HUD the purchase continues through the web checkout below
                        if (this@LimitOffFallbackPopup.progressHud?.dismissHudSafely(this@LimitOffFallbackPopup) != null) {
                            return@launch
                        }
                    }
                    val planKey = planModel.plan!!.planKey
                    this@LimitOffFallbackPopup.progressHud?.showHudSafely(this@LimitOffFallbackPopup)
                    val plansUrl =
                        RemotePlanUseCase().fetchRemotePlan(
                            RemotePlanUseCase.RemotePlanParams(
                                planKey
                            )
                        )
                    AppLogger.openUrl(this@LimitOffFallbackPopup, plansUrl)
                    this@LimitOffFallbackPopup.progressHud?.dismissHudSafely(this@LimitOffFallbackPopup)
                        ?: UiFeedback.showGenericError(this@LimitOffFallbackPopup)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupFallbackLimitOffBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Draws edge to edge, so the inset listener below has to push content clear of the system
        // bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val paramsTop = (binding.imageView15.layoutParams as ViewGroup.MarginLayoutParams)
            // Applies once, and only while the top margin is still zero. For a 24px status bar and
            // a 48px navigation bar, a top margin of 0 becomes 24 and the bottom margin grows by
            // 48; later dispatches leave both unchanged.
            if (!insetsApplied && paramsTop.topMargin == 0) {
                insetsApplied = true
                paramsTop.setMargins(
                    paramsTop.marginStart,
                    paramsTop.topMargin + insets.top,
                    paramsTop.rightMargin,
                    paramsTop.bottomMargin + insets.bottom
                )
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        // Lets links in the conditions text respond to taps.
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()
        showPopup()
        // loadPlanPrice needs the binding set above, and it runs before bindClickListeners so the
        // model exists by the time the go button is wired.
        loadPlanPrice()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Created only once, so later resumes reuse the same HUD.
        if (progressHud == null) {
            progressHud = UiFeedback.createHud(this)
        }
    }
}
