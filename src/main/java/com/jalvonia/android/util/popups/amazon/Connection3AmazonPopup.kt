/*
 * Shows a full-screen popup for the plan named by productKey, giving a per-month price plus the
 * full amount billed after the trial. onCreate inflates the layout, adds system-bar margins and
 * fills the price texts through updatePriceText. That method also stores productModel, pairing the
 * plan with its RevenueCat package when one is loaded. A go click then runs startPurchaseFlow,
 * which buys only when that model holds a product and wraps the purchase in the HUD that onResume
 * creates.
 */
package com.jalvonia.android.util.popups.amazon

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import databinding.PopupAmazonConnection3Binding
import app.plans.PlansRepository
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.microsPrice
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes.PopupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.res.StringResources

@StabilityInferred(parameters = 0)
class Connection3AmazonPopup: PopupAbstract() {
    /**
     * Guards the inset listener so the bar heights are added to the margins at most once.
     */
    private var insetsApplied = false

    private lateinit var binding: PopupAmazonConnection3Binding
    
    private var progressHud: KProgressHUD? = null
    /**
     * Set only by updatePriceText; a null product here means no package was found, and purchase is
     * refused.
     */
    private var productModel: PlanProductModel? = null
    override fun getPopupType(): PopupType = PopupType.CONNECTION_3

    // Single product for Connection3 popup - AMAZON_MONTH_7D_TRIAL
    private val productKey: RevenueCatRepository.PlanPeriod = RevenueCatRepository.PlanPeriod.AMAZON_MONTH_7D_TRIAL

    /**
     * True only when a plan with productKey's aapKey is listed; otherwise logs and returns false.
     */
    override fun isPlanAvailable(): Boolean {
        val plan = PlansRepository.getInstance().getPlans().firstOrNull {
            it.aapKey == productKey.aapKey()
        }
        
        if(plan == null) {
            Logger.instance.log("No plan")
            return false
        }
        return true
    }

    /**
     * Two texts are filled: priceText gets a monthly figure and fourthText the whole amount billed
     * after the trial. If no plan matches, neither text nor productModel is set.
     */
    fun updatePriceText(){
        val plan = PlansRepository.getInstance().getPlans().firstOrNull {
            it.aapKey == productKey.aapKey()
        }
        if(plan != null) {
            var price = ""
            productModel = PlanProductModel(plan, null)
            // Default for fourthText when no package is loaded: the plan's total with a dollar
            // sign.
            price = plan.totalPrice.formatAmountSuffixCurrency("$")
            val productDetails = RevenueCatRepository.getInstance().getPackage(productKey)
            if(productDetails != null) {
                productModel = PlanProductModel(plan, productDetails)
                val productPrice = productDetails.product.price
                val amount = productPrice.amountMicros.microsPrice()
                price = amount.formatAmountSuffixCurrency(productPrice.currencyCode)
                // Spreads the store amount over the plan length; for example, an amount of 30 over
                // a 3-month plan gives 10 per month.
                val perMonth = amount / plan.getLengthMonths()
                binding.priceText.text = this.getString(StringResources.price_per_month, perMonth.formatAmountSuffixCurrency(productPrice.currencyCode))
            } else {
                // Without a package, plan.price is shown as the monthly figure, while fourthText
                // keeps totalPrice from above.
                binding.priceText.text = this.getString(StringResources.price_per_month, plan.price.formatAmountSuffixCurrency("$"))
            }
            binding.fourthText.text = this.getString(StringResources.billed_after_terial_ends, price)
        }
    }

    /**
     * Launched on the main dispatcher so HUD and feedback run on the UI thread; await suspends
     * until the purchase call finishes. A null model or product shows a generic error and stops
     * before the HUD appears.
     */
    fun startPurchaseFlow() {
        CoroutineScope(Dispatchers.Main).launch {
            val model = productModel
            if (model == null) {
                UiFeedback.showGenericError(this@Connection3AmazonPopup)
                return@launch
            }

            if(model.product == null) {
                UiFeedback.showGenericError(this@Connection3AmazonPopup)
                return@launch
            }

            // Skipped when onResume has not yet created the HUD.
            this@Connection3AmazonPopup.progressHud?.let { showHudSafely(it, this@Connection3AmazonPopup) }
            RevenueCatRepository.getInstance().purchaseAsync(
                model,
                this@Connection3AmazonPopup
            ).await()

            // Without a progress HUD the product error is shown instead
            this@Connection3AmazonPopup.progressHud?.let { dismissHudSafely(it, this@Connection3AmazonPopup) }
                ?: UiFeedback.showGenericError(this@Connection3AmazonPopup)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PopupAmazonConnection3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        
        val flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        
        // Passing the flag as both value and mask sets FLAG_LAYOUT_NO_LIMITS alone, leaving other
        // window flags untouched.
        window.setFlags(flags, flags)

        // The listener can fire on every inset change; the insets are returned unconsumed so child
        // views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            
            // Apply the insets as a margin to the view
            val layoutParams = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
            
            // Only set margins if they haven't been set already
            if (!insetsApplied && layoutParams.topMargin == 0) {
                insetsApplied = true
                // Only top and bottom change, each growing by the system-bar inset on that side.
                layoutParams.setMargins(
                    layoutParams.marginStart,
                    layoutParams.topMargin + insets.top, // left, top
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin + insets.bottom // right, bottom
                )
            }

            windowInsets
        }

        showPopup()
        
        // Runs once, so the prices and productModel reflect only what the repositories held when
        // the popup was created.
        updatePriceText()
        
        binding.closeButton.setOnClickListener{
            // closePopup is called before finish ends the activity.
            closePopup()
            finish()
        }

        binding.goButton.setOnClickListener{
            // purchasePopup runs first, then the purchase coroutine is launched.
            purchasePopup()
            startPurchaseFlow()
        }
    }

    override fun onResume() {
        super.onResume()
        
        // Created only on the first resume, so later resumes reuse the same HUD.
        if(this@Connection3AmazonPopup.progressHud == null) {
            this@Connection3AmazonPopup.progressHud = UiFeedback.createDimmedHud(this@Connection3AmazonPopup)
        }
    }
}
