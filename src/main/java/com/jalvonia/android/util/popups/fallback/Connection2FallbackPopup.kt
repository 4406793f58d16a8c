/*
 * Shows a full-screen popup that offers the plan keyed by month25OffKey, with the monthKey plan's
 * price shown as the old price, and sends purchases either through RevenueCat or to a web checkout
 * URL. onCreate inflates the binding, offsets the content by the system-bar insets, calls
 * showPopup and then loadProducts, and wires the three buttons. loadProducts fills the price texts
 * and selectedProduct from PlansRepository and RevenueCatRepository, and startPurchaseFlow later
 * reads selectedProduct. progressHud is created in onResume and shown around the network and
 * purchase calls. Both purchase paths choose between Play billing and web checkout with the same
 * availability check.
 */
package com.jalvonia.android.util.popups.fallback

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.plans.PlansRepository
import app.ui.binding.PopupFallbackConnection2Binding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanPeriod
import com.jalvonia.android.usecase.CheckoutUrlUseCase
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.UrlOpener
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class Connection2FallbackPopup : PopupAbstract()
{
    private var currentType: PopupTypes.PopupType = PopupTypes.PopupType.CONNECTION_2

    override fun getPopupType(): PopupTypes.PopupType { return currentType }

    override fun isPlanAvailable(): Boolean
    {
        // True only when PlansRepository holds a plan with month25OffKey's gapKey. It does not
        // check for a RevenueCat package, so it can be true while loadProducts falls back to the
        // plan's own price.
        val hasPlan = PlansRepository.getInstance().getPlans().firstOrNull { it.gapKey == month25OffKey.gapKey } != null
        if (!hasPlan) Logger.log("No plan")
        return hasPlan
    }
    
    private lateinit var binding: PopupFallbackConnection2Binding

    /**
     * Stays null until loadProducts finds the plan. It holds a null package when RevenueCat has
     * none, and startPurchaseFlow treats that as a failure on the Play billing path.
     */
    var selectedProduct: PlanProductModel? = null
    /**
     * Created in onResume, so until then the safe calls on it skip showing and dismissing the HUD.
     */
    var progressHud: KProgressHUD? = null

    private val month25OffKey: PlanPeriod = PlanPeriod.MONTH_25_OFF
    private val monthKey: PlanPeriod = PlanPeriod.MONTH

    /**
     * This stored manual flag is combined with isGooglePlayServicesAvailable to choose between
     * Play billing and web checkout.
     */
    private fun canUsePlayBilling(): Boolean {
        return Preferences().getGoogleServicesManualAvailability()
    }

    fun loadProducts() {
        Logger.log("checkProduct")
        val planModel = PlansRepository.getInstance().getPlans()
            .firstOrNull { it.gapKey == month25OffKey.gapKey }
        if (planModel != null) {
            // Set before the package lookup so the web checkout path, which only needs the plan
            // key, still works when RevenueCat has no package.
            selectedProduct = PlanProductModel(planModel, null)
            val pkg = RevenueCatRepository.getInstance().getPackage(month25OffKey)
            if (pkg != null) {
                selectedProduct = PlanProductModel(planModel, pkg)
                binding.priceTextView.text = formatAmountSuffixCurrency(
                    nanosToMillis(pkg.product.price.amountMicros),
                    pkg.product.price.currencyCode
                )
            } else {
                Logger.log("No package")
                // Without a package, the plan's totalPrice is shown with a fixed "$" currency.
                binding.priceTextView.text = formatAmountSuffixCurrency(planModel.totalPrice, "$")
            }
        } else {
            Logger.log("No plan")
        }

        // The same lookup for monthKey fills oldPriceTextView. When that plan is missing, the text
        // is left as the layout defines it.
        val monthPlanModel = PlansRepository.getInstance().getPlans()
            .firstOrNull { it.gapKey == monthKey.gapKey }
        if (monthPlanModel != null) {
            val pkg = RevenueCatRepository.getInstance().getPackage(monthKey)
            if (pkg != null) {
                binding.oldPriceTextView.text = formatAmountSuffixCurrency(
                    nanosToMillis(pkg.product.price.amountMicros),
                    pkg.product.price.currencyCode
                )
            } else {
                binding.oldPriceTextView.text = formatAmountSuffixCurrency(monthPlanModel.totalPrice, "$")
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // binding must be assigned here, before loadProducts writes to its text views, or the
        // lateinit access throws.
        binding = PopupFallbackConnection2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Content now draws behind the system bars, and the insets listener below moves mainLayout
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        
        var insetsApplied = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            
            // The insets are added only once, and only while the top margin is still 0, so repeated
            // inset passes don't stack. A layout that declares its own nonzero top margin never gets the
            // insets.
            val mlp = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Apply the insets only once
            if (!insetsApplied && mlp.topMargin == 0) {
                insetsApplied = true
                mlp.setMargins(mlp.marginStart, mlp.topMargin + insets.top, mlp.rightMargin, mlp.bottomMargin + insets.bottom)
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }

        // Without this movement method, links in the conditions text don't respond to taps.
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()
        
        showPopup()
        loadProducts()
        
        binding.closeButton.setOnClickListener {
            closePopup()
            finish()
        }
        
        binding.goButton.setOnClickListener {
            purchasePopup()
            startPurchaseFlow()
        }
        
        binding.viewOtherPlansButton.setOnClickListener {
            // Web checkout when Play billing can't be used
            if (!isGooglePlayServicesAvailable(this) || !canUsePlayBilling()) {
                // The HUD stays up while the checkout URL is fetched and is dismissed only after
                // the URL has been handed to UrlOpener.
                CoroutineScope(Dispatchers.Main).launch {
                    progressHud?.showHudSafely(this@Connection2FallbackPopup)
                    val apiResult = CheckoutUrlUseCase().execute()
                    UrlOpener.openUrl(this@Connection2FallbackPopup, apiResult)
                    progressHud?.dismissHudSafely(this@Connection2FallbackPopup)
                }
            } else {
                // When Play billing is usable, the other plans are shown in PremiumActivity rather
                // than on the web.
                val intent = Intent(this, PremiumActivity::class.java)
                startActivity(intent)
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        
        // The HUD is created once and reused across later resumes.
        if (progressHud == null) {
            progressHud = UiFeedback.createDimmedHud(this)
        }
    }
    
    fun startPurchaseFlow() {
        CoroutineScope(Dispatchers.Main).launch {
            // Web path: without a loaded product it returns silently, with no HUD and no message.
            // Otherwise it fetches a checkout URL for the plan's planKey and opens it.
            if (!isGooglePlayServicesAvailable(this@Connection2FallbackPopup) || !canUsePlayBilling()) {
                val selectedPlanKey = selectedProduct?.plan?.planKey ?: return@launch
                progressHud?.showHudSafely(this@Connection2FallbackPopup)
                val apiResult = RemotePlanUseCase().fetchRemotePlan(RemotePlanUseCase.RemotePlanParams(selectedPlanKey))
                UrlOpener.openUrl(this@Connection2FallbackPopup, apiResult)
                progressHud?.dismissHudSafely(this@Connection2FallbackPopup)
            } else {
                // Play billing path: a missing product or a missing RevenueCat package shows the
                // failure message instead of starting a purchase.
                val productModel = selectedProduct ?: run {
                    UiFeedback.showLoadPurchasesFailedCheckout(activity = this@Connection2FallbackPopup)
                    return@launch
                }
                if (productModel.product == null) {
                    UiFeedback.showLoadPurchasesFailedCheckout(activity = this@Connection2FallbackPopup)
                    return@launch
                }
                
                progressHud?.showHudSafely(this@Connection2FallbackPopup)
                // await suspends this Main-thread coroutine without blocking the thread until the
                // RevenueCat purchase completes, so the HUD stays visible for the whole purchase.
                RevenueCatRepository.getInstance().purchaseAsync(productModel, this@Connection2FallbackPopup).await()

                progressHud?.dismissHudSafely(this@Connection2FallbackPopup) ?: UiFeedback.showLoadPurchasesFailedCheckout(activity = this@Connection2FallbackPopup)
            }
        }
    }
}
