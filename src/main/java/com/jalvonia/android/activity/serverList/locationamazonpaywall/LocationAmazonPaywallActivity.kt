/*
 * Shows a paywall for one country location: the country code in the launching intent sets the flag
 * and unblock text, and the view model's state later fills in the offer price. Two lifecycle-bound
 * collectors share one progress HUD, one for view model state and one for purchase events.
 * onCreate creates the HUD in bindCountryInfo before observeState starts the collectors, which
 * reach the HUD only through null-safe calls. The buttons close the screen, start a purchase
 * through the view model, or open the premium screen.
 */
package com.jalvonia.android.activity.serverList.locationamazonpaywall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ActivityLocationAmazonPaywallBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.launch
import logging.Logger
import app.res.StringResources

class LocationAmazonPaywallActivity : BaseVpnActivity() {
    /**
     * Guards applyWindowInsets so the system bar insets are added to the margins only on the first
     * dispatch, not once per later inset pass.
     */
    private var insetsApplied = false

    val viewModel: AmazonPaywallViewModel by viewModels()
    private lateinit var binding: ActivityLocationAmazonPaywallBinding
    private var progressHud: KProgressHUD? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLocationAmazonPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lets the window draw under the system bars, so applyWindowInsets has to add the bar
        // sizes back as margins.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets -> applyWindowInsets(view, insets) }

        setClickListeners(binding)
        bindCountryInfo()
        observeState()
    }

    private fun bindCountryInfo() {
        progressHud = UiFeedback.createDimmedHud(this)

        // With no country_code extra, the flag and unblock text keep their layout defaults; a code
        // with no flag resource still sets the text.
        intent.getStringExtra("country_code")?.let { code ->
            AppLogger().getFlagResId(this, code)?.let { flag ->
                binding.flagImage.setImageResource(flag)
            }
            binding.unblockText.text =
                getString(StringResources.label_unblock, AppLogger.getCountryName(this, code))
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts when it returns,
            // so the HUD and views are not touched while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is AmazonPaywallViewModel.UiState.Loading ->
                            progressHud?.showHudSafely(this@LocationAmazonPaywallActivity)

                        is AmazonPaywallViewModel.UiState.ShowLocation -> {
                            // ShowLocation and PlanNotFound both hide the HUD, but only
                            // ShowLocation writes the offer text, using the location's price.
                            progressHud?.dismissHudSafely(this@LocationAmazonPaywallActivity)
                            binding.offerText.text =
                                getString(StringResources.label_location_offer, state.location.price)
                        }

                        is AmazonPaywallViewModel.UiState.PlanNotFound ->
                            progressHud?.dismissHudSafely(this@LocationAmazonPaywallActivity)
                    }
                }
            }
        }

        // Uses its own coroutine because collect suspends, so one coroutine could not collect both
        // flows.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AmazonPaywallViewModel.PurchaseEvent.PurchaseStarted ->
                            progressHud?.showHudSafely(this@LocationAmazonPaywallActivity)

                        is AmazonPaywallViewModel.PurchaseEvent.PurchaseCompleted ->
                            progressHud?.dismissHudSafely(this@LocationAmazonPaywallActivity)

                        is AmazonPaywallViewModel.PurchaseEvent.PurchaseFailed -> {
                            // A failed purchase is logged and the user sees a generic error.
                            Logger.log("No selected plan")
                            UiFeedback.showGenericError(this@LocationAmazonPaywallActivity)
                        }
                    }
                }
            }
        }
    }

    // Adds the system bar insets to the main layout's margins once.
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams

        // A top margin already set in the layout also skips the insets. For example, with margins
        // of 0, a top inset of 24 and a bottom inset of 48 give a top margin of 24 and a bottom
        // margin of 48.
        if (!insetsApplied && params.topMargin == 0) {
            insetsApplied = true
            params.setMargins(
                params.marginStart,
                params.topMargin + insets.top,
                params.rightMargin,
                insets.bottom + params.bottomMargin
            )
        }
        // Returns the insets unconsumed, so child views still receive them.
        return windowInsets
    }

    private fun purchasePlan() {
        // The view model supplies the repository and plan; the lambda suspends until the Amazon
        // purchase for this activity completes.
        viewModel.runPurchase { repo, plan ->
            repo.purchaseAmazonAsync(plan, this).await()
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onPurchaseClicked(view: View) {
        purchasePlan()
    }

    private fun onUpgradeClicked(view: View) {
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    fun setClickListeners(binding: ActivityLocationAmazonPaywallBinding) {
        with(binding) {
            // Function references serve as the click listeners, and each handler ignores the view
            // it receives.
            closeButton.setOnClickListener(::onCloseClicked)
            continueTrialButton.setOnClickListener(::onPurchaseClicked)
            viewPlansText.setOnClickListener(::onUpgradeClicked)
        }
    }
}
