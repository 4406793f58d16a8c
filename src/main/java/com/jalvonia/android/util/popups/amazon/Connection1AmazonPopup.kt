/*
 * Shows a full-screen popup that offers the one plan named by productKey and starts its purchase.
 * onCreate inflates the layout, adds system-bar margins and calls updatePriceText. That call finds
 * the plan in PlansRepository, pairs it with the RevenueCat package when one is loaded, and stores
 * the pair in productModel. The go button then runs startPurchaseFlow, which needs that model to
 * hold a product and uses the HUD that onResume creates, so the expected order is onCreate,
 * onResume, then a click.
 */
package com.jalvonia.android.util.popups.amazon

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.PopupAmazonConnection1Binding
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
class Connection1AmazonPopup: PopupAbstract() {
    /**
     * Set once the system-bar margins are added, so later inset passes don't add them a second
     * time.
     */
    private var insetsApplied = false

    private lateinit var binding: PopupAmazonConnection1Binding

    private var progressHud: KProgressHUD? = null
    /**
     * Written only by updatePriceText; its product stays null when RevenueCat had no package, and
     * startPurchaseFlow then refuses to buy.
     */
    private var productModel: PlanProductModel? = null
    override fun getPopupType(): PopupType = PopupType.CONNECTION_1

    // Single product for Connection1 popup - AMAZON_MONTH_7D_TRIAL
    private val productKey: RevenueCatRepository.PlanPeriod = RevenueCatRepository.PlanPeriod.AMAZON_MONTH_7D_TRIAL

    /**
     * True when PlansRepository lists a plan whose aapKey matches productKey's; a miss is logged
     * and gives false.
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
     * When RevenueCat has the package, the store's amountMicros and currency code give the price;
     * otherwise the plan's totalPrice is shown with a dollar sign. With no matching plan nothing
     * is set, so the layout's own text and a null productModel remain.
     */
    fun updatePriceText(){
        Logger.instance.log("Check product")
        val plan = PlansRepository.getInstance().getPlans().firstOrNull {
            it.aapKey == productKey.aapKey()
        }
        if(plan != null) {
            var price = ""
            // Stored without a product first so a model exists even when no package is loaded; it
            // is replaced just below when one is.
            productModel = PlanProductModel(plan, null)
            val productDetails = RevenueCatRepository.getInstance().getPackage(productKey)
            if(productDetails != null) {
                productModel = PlanProductModel(plan, productDetails)
                val productPrice = productDetails.product.price
                price = productPrice.amountMicros.microsPrice().formatAmountSuffixCurrency(productPrice.currencyCode)
                binding.priceText.text = this.getString(StringResources.then_price_per_month, price)
            } else {
                price = plan.totalPrice.formatAmountSuffixCurrency("$")
                binding.priceText.text = this.getString(StringResources.then_price_per_month, price)
            }
        }
    }

    /**
     * Runs on the main dispatcher, so HUD and error feedback touch views on the UI thread while
     * await suspends without blocking it. A missing model or product ends in a generic error
     * before any purchase starts.
     */
    fun startPurchaseFlow() {
        CoroutineScope(Dispatchers.Main).launch {
            val model = productModel
            if (model == null) {
                UiFeedback.showGenericError(this@Connection1AmazonPopup)
                return@launch
            }

            if(model.product == null) {
                UiFeedback.showGenericError(this@Connection1AmazonPopup)
                return@launch
            }

            // Shown only if onResume has already created the HUD.
            this@Connection1AmazonPopup.progressHud?.let { showHudSafely(it, this@Connection1AmazonPopup) }
            RevenueCatRepository.getInstance().purchaseAsync(
                model,
                this@Connection1AmazonPopup
            ).await()

            // Without a progress HUD the product error is shown instead
            this@Connection1AmazonPopup.progressHud?.let { dismissHudSafely(it, this@Connection1AmazonPopup) }
                ?: UiFeedback.showGenericError(this@Connection1AmazonPopup)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PopupAmazonConnection1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Allow content to draw behind system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Let the window extend beyond the screen bounds
        val flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

        // Mask and value are the same flag, so only FLAG_LAYOUT_NO_LIMITS is turned on and other
        // window flags stay as they were.
        window.setFlags(flags, flags)

        // Insets may be dispatched several times; returning them unconsumed lets child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply the insets as a margin to the view
            val layoutParams = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams

            // Only set margins if they haven't been set already
            if (!insetsApplied && layoutParams.topMargin == 0) {
                insetsApplied = true
                // Only top and bottom grow, by the status and navigation bar heights; for example,
                // 0 top plus a 24 px inset gives 24.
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

        // Called once, here, so a package that loads later is not picked up while the popup stays
        // open.
        updatePriceText()

        binding.closeButton.setOnClickListener{
            closePopup()
            finish()
        }

        binding.goButton.setOnClickListener{
            // purchasePopup runs before the purchase coroutine is launched.
            purchasePopup()
            startPurchaseFlow()
        }
    }

    override fun onResume() {
        super.onResume()

        // Created once and kept across later resumes, so the click handler finds one HUD rather
        // than a new one each time.
        if(this@Connection1AmazonPopup.progressHud == null) {
            this@Connection1AmazonPopup.progressHud = UiFeedback.createDimmedHud(this@Connection1AmazonPopup)
        }
    }
}
