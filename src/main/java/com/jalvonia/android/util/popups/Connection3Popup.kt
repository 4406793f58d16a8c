/*
 * Runs a paywall popup screen for the six-month plan with a trial. It shares the layout flow of
 * its sibling popups: onCreate inflates, pads for system bars once, and calls loadPrices, which
 * records selectedProduct and fills the monthly and total price texts. Tapping go calls
 * startPurchase. When the user is in a trial or paid, when preferences say a trial was had before,
 * or when no store package exists, it fetches a remote plan URL and opens it. Otherwise it runs
 * the RevenueCat purchase and then asks for a review. The progress HUD is created in onResume.
 */
package com.jalvonia.android.util.popups

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.plans.PlansRepository
import com.jalvonia.android.databinding.PopupConnection3Binding
import kotlinx.coroutines.Dispatchers
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanPeriod
import com.jalvonia.android.usecase.RemotePlanUseCase
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.popups.Popups.PopupType
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import app.res.StringResources

@StabilityInferred(parameters = 0)
class Connection3Popup : PopupAbstract() {
  /**
   * Guards the one-time inset margin update in the listener below.
   */
  private var insetsApplied = false

  private lateinit var binding: PopupConnection3Binding
  /**
   * Read in startPurchase for the flag that a trial was had before.
   */
  private val preferences = Preferences()
  /**
   * Null until loadPrices finds the trial plan; while null, startPurchase shows a generic error
   * and stops.
   */
  private var selectedProduct: PlanProductModel? = null

  private var progressHud: KProgressHUD? = null

  override fun getPopupType(): PopupType = PopupType.CONNECTION_3

  private val sixMonthTrialPlanKey = PlanPeriod.SIX_MONTH_7D_TRIAL

  /**
   * Checks only the plans list for the trial gapKey; no store package is needed.
   */
  override fun isPlanAvailable(): Boolean {
    val sixMonth = PlansRepository.getInstance().plans.find { it.gapKey == sixMonthTrialPlanKey.gapKey }
    return if (sixMonth != null) {
      true
    } else {
      Logger.log("No plan")
      false
    }
  }

  /**
   * priceTextView shows a per-month figure and totalPriceTextView the full amount charged after the
   * trial. With a package, the monthly figure is the store total divided by plan.getLengthMonths(), so
   * a 60.00 six-month total shows 10.00. Without one, it shows plan.price with "$".
   */
  fun loadPrices() {
    val sixMonthPlan = PlansRepository.getInstance().plans.find { it.gapKey == sixMonthTrialPlanKey.gapKey }
    sixMonthPlan?.let { plan ->
      selectedProduct = PlanProductModel(plan, null)
      // Starts as the plan's totalPrice with "$" and is replaced by the store price when a package
      // exists, then used for the billed-after-trial text.
      var price = formatAmountSuffixCurrency(plan.totalPrice, "$")
      RevenueCatRepository.getInstance().getPackage(sixMonthTrialPlanKey)?.let { rcPackage ->
        selectedProduct = PlanProductModel(plan, rcPackage)
        price = nanosToMillis(rcPackage.product.price.amountMicros).let {
          formatAmountSuffixCurrency(
            it,
            rcPackage.product.price.currencyCode
          )
        }
        binding.priceTextView.text = getString(
          StringResources.price_per_month,
          nanosToMillis(rcPackage.product.price.amountMicros).let {
            formatAmountSuffixCurrency(it / plan.getLengthMonths(), rcPackage.product.price.currencyCode)
          }
        )
      } ?: run {
        binding.priceTextView.text = getString(
          StringResources.price_per_month,
          formatAmountSuffixCurrency(plan.price, "$")
        )
      }
      // Set for both branches; when no trial plan is found, neither price view is touched.
      binding.totalPriceTextView
        .text = getString(StringResources.billed_after_terial_ends, price)
    }
  }

  /**
   * Takes the link path when the user is already trial or paid, had a trial before, or the
   * selection has no store package. Otherwise it runs the in-app purchase and then asks for a
   * review.
   */
  fun startPurchase() {
    CoroutineScope(Dispatchers.Main).launch {
      // Paid users count as trial here, so they also take the link path.
      val isTrial = AppLogger.isTrialUser() || AppLogger.isPaidUser()
      val hadTrialBefore = preferences.getAsIfHadTrialBefore()
      val productModel = selectedProduct ?: run {
        UiFeedback.showGenericError(this@Connection3Popup)
        return@launch
      }
      if (isTrial || hadTrialBefore || productModel.product == null) {
        // The link path calls purchasePopup with true, while the purchase path calls it with no
        // argument.
        purchasePopup(true)
        val planKey = productModel.plan.planKey
        progressHud?.showHudSafely(this@Connection3Popup)
        // The URL is looked up by the plan's planKey while the HUD shows, and the link opens
        // before the HUD is dismissed.
        val url = RemotePlanUseCase().fetchRemotePlan(RemotePlanUseCase.RemotePlanParams(planKey))
        AppLogger.openLink(this@Connection3Popup, url)
        progressHud?.dismissHudSafely(this@Connection3Popup) ?: run {
          UiFeedback.showGenericError(this@Connection3Popup)
        }
      } else {
        purchasePopup()
        progressHud?.showHudSafely(this@Connection3Popup)
        val product = RevenueCatRepository.getInstance().purchaseAsync(productModel, this@Connection3Popup).await()
        progressHud?.dismissHudSafely(this@Connection3Popup)
        // The review request follows once the awaited purchase returns.
        InAppReviewManager.instance.requestReview(this@Connection3Popup)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // binding is lateinit and must be set before loadPrices writes the price views.
    binding = PopupConnection3Binding.inflate(layoutInflater)
    setContentView(binding.root)

     // allow system to draw edge-to-edge
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
      )

    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      // The cast requires main's layout params to be margin params; the margins are added only
      // while the top margin is still 0.
      val currentLayoutParams = binding.main.layoutParams as ViewGroup.MarginLayoutParams
      // check if the margin is already set 0 to avoid setting it again on configuration changes
      if (!insetsApplied && currentLayoutParams.topMargin == 0) {
        insetsApplied = true
        currentLayoutParams.setMargins(
          currentLayoutParams.marginStart,
          currentLayoutParams.topMargin + systemBars.top,
          currentLayoutParams.rightMargin,
          currentLayoutParams.bottomMargin + systemBars.bottom
        )
      }
      insets
    }
    showPopup()
    loadPrices()

    binding.closeButton.setOnClickListener {
      closePopup()
      finish()
    }
    binding.goButton.setOnClickListener {
      // purchasePopup is not called here; startPurchase calls it with the argument for whichever
      // path it takes.
      startPurchase()
    }
  }

  override fun onResume() {
    super.onResume()
    // Keeps a single HUD across resumes instead of creating a new one each time.
    if (progressHud == null) {
      progressHud = UiFeedback.createDimmedHud(this@Connection3Popup)
    }
  }
}
