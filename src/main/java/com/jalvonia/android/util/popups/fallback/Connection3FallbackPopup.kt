/*
 * A full-screen popup that offers the six-month plan and sends the user to either store billing or
 * a web checkout. When the popup is created, it lays the content out edge to edge and adds the
 * system bar insets to the main layout's margins once. It then fills the price labels and wires
 * the close, go and other-plans buttons. updatePriceText sets selectedProduct, which startPurchase
 * reads later. The progress HUD is only created in onResume, so every HUD call uses a null-safe
 * call and does nothing before that.
 */
package com.jalvonia.android.util.popups.fallback

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.plans.PlansRepository
import app.ui.binding.FallbackConnectionPopupBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanPeriod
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.res.StringResources

class Connection3FallbackPopup : PopupAbstract() {
    /**
     * Guard so the inset margins are added only once; the insets listener can run many times, and
     * without this flag each run would grow the margins again.
     */
    private var insetsApplied = false

    private lateinit var binding: FallbackConnectionPopupBinding
    private var popupType = PopupTypes.PopupType.CONNECTION_3
    private var selectedProduct: PlanProductModel? = null
    private var progressHud: KProgressHUD? = null
    /**
     * Its gapKey picks the plan from PlansRepository, and it is also passed to
     * RevenueCatRepository to look up the matching store package.
     */
    private val planPeriod = PlanPeriod.SIX_MONTH

    private val preferences = Preferences()

    /**
     * Both flags are read from Preferences on every access, so each purchase check sees the
     * current stored values.
     */
    private val isPremium: Boolean
        get() = preferences.getAsIfHadTrialBefore()

    private val isTrialEligible: Boolean
        get() = preferences.getGoogleServicesManualAvailability()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FallbackConnectionPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Turning off system window fitting together with FLAG_LAYOUT_NO_LIMITS lets content draw
        // under the status and navigation bars, which is why the insets listener below must push
        // the main layout back in.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, insetsCompat: WindowInsetsCompat ->
            val systemBars = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams

            layoutParams.let { params ->
                if (!insetsApplied && params.topMargin == 0) {
                    insetsApplied = true
                    params.setMargins(
                        params.marginStart,
                        params.topMargin + systemBars.top,
                        params.rightMargin,
                        params.bottomMargin + systemBars.bottom
                    )
                }
            }

            // Returning the insets unchanged leaves them available to child views.
            insetsCompat
        }

        // Lets links inside the conditions text respond to taps.
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()
        showPopup()

        // Runs before the buttons are wired, so selectedProduct is already set when go is tapped;
        // if no plan matches, it stays null.
        updatePriceText()

        binding.closeButton.setOnClickListener {
            closePopup()
            finish()
        }

        binding.goButton.setOnClickListener {
            startPurchase()
        }

        binding.viewOtherPlansButton.setOnClickListener {
            val isDebug = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            // This mirrors the check in startPurchase. Without Play Services, for a trial or paid
            // user, when store billing is off or a trial was had, checkout goes through the URL
            // use case. Otherwise the premium screen opens.
            if (isGooglePlayServicesAvailable().not() ||
                isDebug ||
                isTrialEligible.not() ||
                isPremium
            ) {
                // Runs on the main dispatcher, so the suspend use case can be called and the HUD
                // and URL opening touch the UI directly.
                CoroutineScope(Dispatchers.Main).launch {
                    progressHud?.let {
                        it.showHudSafely(this@Connection3FallbackPopup)
                    }

                    val checkoutUrlResult = CheckoutUrlUseCase().execute()
                    AppLogger.openUrl(this@Connection3FallbackPopup, checkoutUrlResult)


                    progressHud?.let {
                        it.dismissHudSafely(this@Connection3FallbackPopup)
                    }
                }
            } else {
                startActivity(Intent(this@Connection3FallbackPopup, PremiumActivity::class.java))
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The HUD is created once and reused on later resumes.
        if (progressHud == null) {
            progressHud = UiFeedback.createDimmedHud(this)
        }
    }

    override fun getPopupType(): PopupTypes.PopupType {
        return popupType
    }

    override fun isPlanAvailable(): Boolean {
        // True when any repository plan shares the six-month gapKey; otherwise it logs and returns
        // false.
        PlansRepository.getInstance().getPlans().find { it.gapKey == planPeriod.gapKey }?.let {
            return true
        } ?: run {
            Logger.instance.log("No plan")
            return false
        }
    }

    /**
     * If totalPriceValue is 60 and getLengthMonths returns 6, the per-month label shows 10 in the
     * package currency, and the billed-once label shows the full 60.
     */
    fun updatePriceText() {
        val plans = PlansRepository.getInstance().getPlans()
        plans.find { it.gapKey == planPeriod.gapKey }?.let { plan ->
            selectedProduct = PlanProductModel(plan, null)
            // Defaults to the plan's own total in dollars; it is replaced by the store price only
            // when a package exists.
            var priceText =
                plan.totalPrice.formatAmountSuffixCurrency("\$")

            RevenueCatRepository.getInstance().getPackage(planPeriod)?.let { selectedPackage ->
                selectedProduct = PlanProductModel(plan, selectedPackage)
                val totalPriceInMicros = selectedPackage.product.price.amountMicros
                val totalPriceValue = (totalPriceInMicros.microsPrice())
                val totalPrice =
                    totalPriceValue.formatAmountSuffixCurrency(selectedPackage.product.price.currencyCode)

                binding.priceTextView.text = getString(
                    StringResources.price_per_month,
                    (totalPriceValue / plan.getLengthMonths()).formatAmountSuffixCurrency(
                        selectedPackage.product.price.currencyCode
                    )
                )

                priceText = totalPrice
            } ?: run {
                binding.priceTextView.text =
                    getString(
                        StringResources.price_per_month,
                        plan.price.formatAmountSuffixCurrency("\$")
                    )
            }
            // Set in both branches, using whichever total priceText ended up with.
            binding.totalPriceTextView.text = getString(StringResources.label_billed_once, priceText)
        }
    }


    fun startPurchase(){
        CoroutineScope(Dispatchers.Main).launch {
            // The same four-part condition as the other-plans button, so both buttons take the
            // same route for a given user.
            val isDebug = AppLogger.isTrialUser() || AppLogger.isPaidUser()
            if (isGooglePlayServicesAvailable().not() ||
                isDebug ||
                isTrialEligible.not() ||
                isPremium
            ) {
                trackPurchase(true)
                // If there is no product or no plan key, the coroutine ends here with no HUD or
                // URL, after trackPurchase(true) has already run.
                val planKey = selectedProduct?.run {
                    plan?.planKey
                } ?: return@launch

                progressHud?.let {
                    it.showHudSafely(this@Connection3FallbackPopup)
                }

                val activatePlanResult = RemotePlanUseCase().fetchRemotePlan(
                    params = RemotePlanUseCase.RemotePlanParams(planKey = planKey)
                )
                AppLogger.openUrl(this@Connection3FallbackPopup, activatePlanResult)

                progressHud?.let {
                    it.dismissHudSafely(this@Connection3FallbackPopup)
                }

            } else {
                // A local copy lets the compiler smart-cast the mutable property to non-null for
                // the rest of the branch.
                val selectedProductLocalCopy = selectedProduct
                if (selectedProductLocalCopy == null) {
                    UiFeedback.showGenericError(this@Connection3FallbackPopup)
                    return@launch
                }

                // A null product means no store package was found, so the store purchase is
                // skipped and the code falls through to the remote plan flow.
                selectedProductLocalCopy.product?.let { product ->
                    trackPurchase()

                    progressHud?.let {
                        it.showHudSafely(this@Connection3FallbackPopup)
                    }

                    // await suspends until the store purchase finishes; its result is not read
                    // here.
                    RevenueCatRepository.getInstance().purchaseAsync(
                        data = selectedProductLocalCopy,
                        activity = this@Connection3FallbackPopup
                    ).await()

                    // Without a HUD the remote plan flow below runs as well
                    progressHud?.let {
                        it.dismissHudSafely(this@Connection3FallbackPopup)
                        return@launch
                    }
                }

                // Reached when there is no store product, or after a store purchase when no HUD
                // exists.
                trackPurchase(true)
                val planKey = selectedProductLocalCopy.plan.planKey

                progressHud?.let {
                    it.showHudSafely(this@Connection3FallbackPopup)
                }

                val activatePlanResult = RemotePlanUseCase().fetchRemotePlan(
                    params = RemotePlanUseCase.RemotePlanParams(planKey = planKey)
                )
                AppLogger.openUrl(this@Connection3FallbackPopup, activatePlanResult)

                progressHud?.let {
                    it.dismissHudSafely(this@Connection3FallbackPopup)
                    // With a HUD present the coroutine ends here; without one, the generic error
                    // below is shown after the URL has already been opened.
                    return@launch
                }
                UiFeedback.showGenericError(this@Connection3FallbackPopup)
            }
        }
    }
}
