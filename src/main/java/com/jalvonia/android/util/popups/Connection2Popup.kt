/*
 * Runs a paywall popup screen that sells the discounted monthly plan and shows the regular monthly
 * price beside it. onCreate inflates the binding and draws edge-to-edge, adding system bar insets
 * to the main view's margins once. It then calls loadPrices, which fills both price views from
 * PlansRepository plans and RevenueCat packages and records selectedProduct. The go button calls
 * purchasePopup and then startPurchase, which uses selectedProduct and the progress HUD that
 * onResume creates. The close and skip buttons both call closePopup and then finish.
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
import app.ui.binding.PopupConnection2Binding
import kotlinx.coroutines.Dispatchers
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository.PlanPeriod
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatAmountSuffixCurrency
import com.jalvonia.android.util.nanosToMillis
import com.jalvonia.android.util.popups.Popups.PopupType
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

@StabilityInferred(parameters = 0)
class Connection2Popup : PopupAbstract() {
  /**
   * Set the first time insets are added to the main view's margins, so later inset dispatches
   * leave the margins as they are.
   */
  private var insetsApplied = false

  private lateinit var binding: PopupConnection2Binding
  /**
   * Null until loadPrices finds the discounted plan; its product part stays null when no store
   * package exists.
   */
  private var selectedProduct: PlanProductModel? = null

  /**
   * Created in onResume, so it is still null during onCreate; every call on it uses ?. and does
   * nothing while it is null.
   */
  private var progressHud: KProgressHUD? = null

  override fun getPopupType(): PopupType = PopupType.CONNECTION_2

  private val monthPlanKey25Off = PlanPeriod.MONTH_25_OFF
  private val monthPlanKey = PlanPeriod.MONTH

  /**
   * Checks only the plans list for the discounted gapKey; a missing store package does not make
   * the plan unavailable.
   */
  override fun isPlanAvailable(): Boolean {
    val monthPlan = PlansRepository.getInstance().plans.find { it.gapKey == monthPlanKey25Off.gapKey }
    return if (monthPlan != null) {
      true
    } else {
      Logger.log("No plan")
      false
    }
  }

  fun loadPrices() {
    Logger.log("checkProduct")
    val monthPlan = PlansRepository.getInstance().plans.find { it.gapKey == monthPlanKey25Off.gapKey }
    if (monthPlan != null) {
      // Stored without a package first, so a plan that has no store package still gives a
      // selection, which startPurchase then rejects with an error.
      selectedProduct = PlanProductModel(monthPlan, null)
      RevenueCatRepository.getInstance().getPackage(monthPlanKey25Off)?.let { rcPackage ->
        selectedProduct = PlanProductModel(monthPlan, rcPackage)
        // The store price and currency code take precedence; without a package the plan's
        // totalPrice is shown with "$".
        binding.priceTextView.text =
          formatAmountSuffixCurrency(
            nanosToMillis(rcPackage.product.price.amountMicros),
            rcPackage.product.price.currencyCode
          )
      } ?: run {
        Logger.log("No package")
        binding.priceTextView.text =
          formatAmountSuffixCurrency(monthPlan.totalPrice, "$")
      }
    } else {
      Logger.log("No plan")
    }

    // The regular monthly plan only fills oldPriceTextView; if no such plan exists, that view
    // keeps its layout text.
    val monthPlan2 = PlansRepository.getInstance().plans.find {
      it.gapKey == monthPlanKey.gapKey
    }
    if (monthPlan2 != null) {
      monthPlan2.let {
        RevenueCatRepository.getInstance().getPackage(monthPlanKey)?.let { rcPackage ->
          binding.oldPriceTextView.text =
            formatAmountSuffixCurrency(
              nanosToMillis(rcPackage.product.price.amountMicros),
              rcPackage.product.price.currencyCode
            )
        } ?: run {
          binding.oldPriceTextView.text =
            formatAmountSuffixCurrency(monthPlan2.totalPrice, "$")
        }
      }
    }
  }

  fun startPurchase() {
    // Runs on the main dispatcher so the HUD and error feedback touch views on the UI thread; each
    // tap makes a new scope.
    CoroutineScope(Dispatchers.Main).launch {
      val productModel = selectedProduct ?: run {
        UiFeedback.showGenericError(this@Connection2Popup)
        return@launch
      }
      // Buys only when loadPrices attached a store package; a selection with only a plan shows a
      // generic error.
      if (productModel.product != null) {
        progressHud?.showHudSafely(this@Connection2Popup)
        // await suspends here until the purchase returns, and the HUD stays visible the whole
        // time.
        val product = RevenueCatRepository.getInstance().purchaseAsync(productModel, this@Connection2Popup).await()
        progressHud?.dismissHudSafely(this@Connection2Popup) ?: run {
          UiFeedback.showGenericError(this@Connection2Popup)
        }
      } else {
        UiFeedback.showGenericError(this@Connection2Popup)
      }
    }
  }

  fun bindClickListeners() {
    binding.skipButton.setOnClickListener {
      closePopup()
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // binding is lateinit and must be assigned before loadPrices and the click listeners read it.
    binding = PopupConnection2Binding.inflate(layoutInflater)
    setContentView(binding.root)

    // allow system to draw edge-to-edge
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.setFlags(
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )

    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      val currentLayoutParams = binding.main.layoutParams as ViewGroup.MarginLayoutParams
      // check if the margin is already set 0 to avoid setting it again on configuration changes
      if (!insetsApplied && currentLayoutParams.topMargin == 0) {
        insetsApplied = true
        // Example: with topMargin 0, a 24px status bar and a 48px navigation bar, the top margin
        // becomes 24 and the bottom margin grows by 48.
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
    // Runs after setContentView, so the price views exist when their text is set.
    loadPrices()
    bindClickListeners()

    binding.closeButton.setOnClickListener {
      closePopup()
      finish()
    }
    binding.goButton.setOnClickListener {
      // purchasePopup runs before startPurchase, so it is called even when startPurchase ends with
      // an error.
      purchasePopup()
      startPurchase()
    }
  }

  override fun onResume() {
    super.onResume()
    if (progressHud == null) {
      progressHud = UiFeedback.createDimmedHud(this@Connection2Popup)
    }
  }
}
