/*
 * Shows a paywall screen that offers a streaming location at a price and lets the user buy it,
 * close the screen, or open the full plans screen. The view model drives the screen through two
 * flows, each collected only while the activity is at least started. The state flow toggles the
 * progress HUD and fills in the offer price. The event flow reports purchase progress and errors.
 * The layout is drawn edge to edge, so system-bar insets are added as margins once.
 */
package com.jalvonia.android.activity.streaming.streamingamazonpaywall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import app.ui.binding.StreamingAmazonPaywallBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import logging.Logger
import app.res.StringResources

class StreamingAmazonPaywallActivity : BaseVpnActivity() {
    /**
     * Insets can be dispatched many times, and without this flag the bar heights would be added to
     * the margins on every pass.
     */
    private var insetsApplied = false

    lateinit var binding: StreamingAmazonPaywallBinding
    /**
     * Stays null until initProgressHud runs in onCreate, so every use goes through a null-safe
     * let.
     */
    var progressHud: KProgressHUD? = null

    val viewModel: AmazonPaywallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StreamingAmazonPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Drawing without layout limits puts content under the status and navigation bars, which
        // is why applyWindowInsets has to push the main layout back out.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, windowInsets: WindowInsetsCompat ->
            applyWindowInsets(view, windowInsets)
        }
        bindClickListeners(binding)
        initProgressHud()
        // The HUD is created before the flows are observed, so a first Loading state has a HUD to
        // show.
        observeViewModel()
    }

    private fun initProgressHud() {
        progressHud = UiFeedback.createHud(this)
    }

    private fun observeViewModel() {
        viewModel.uiState.collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) { state ->
            when (state) {
                is AmazonPaywallViewModel.UiState.Loading -> {
                    progressHud?.let { showHudSafely(it, this@StreamingAmazonPaywallActivity) }
                }
                is AmazonPaywallViewModel.UiState.Ready -> {
                    progressHud?.let { dismissHudSafely(it, this@StreamingAmazonPaywallActivity) }
                    // The plan price is formatted into the offer string resource.
                    binding.offerText.text = getString(
                        StringResources.label_location_offer,
                        state.locationStreaming.price
                    )
                }
                is AmazonPaywallViewModel.UiState.PlanMissing -> {
                    // A missing plan only hides the HUD and leaves the offer text unchanged.
                    progressHud?.let { dismissHudSafely(it, this@StreamingAmazonPaywallActivity) }
                }
            }
        }

        viewModel.events.collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) { state ->
            when (state) {
                is AmazonPaywallViewModel.PurchaseState.InProgress -> {
                    progressHud?.let { showHudSafely(it, this@StreamingAmazonPaywallActivity) }
                }
                is AmazonPaywallViewModel.PurchaseState.Finished -> {
                    progressHud?.let { dismissHudSafely(it, this@StreamingAmazonPaywallActivity) }
                }
                is AmazonPaywallViewModel.PurchaseState.Unavailable -> {
                    Logger.log("No selected plan")
                    UiFeedback.showGenericError(this@StreamingAmazonPaywallActivity)
                }
            }
        }
    }

    // Moves the main layout clear of the system bars, only while its top margin is still unset.
    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mainLayoutParams = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a top inset of 24 and a bottom inset of 48 on a layout with zero margins
        // give a top margin of 24 and a bottom margin of 48.
        if (!insetsApplied && mainLayoutParams.topMargin == 0) {
            insetsApplied = true
            mainLayoutParams.setMargins(
                mainLayoutParams.marginStart,
                mainLayoutParams.topMargin + systemBarInsets.top,
                mainLayoutParams.rightMargin,
                systemBarInsets.bottom + mainLayoutParams.bottomMargin
            )
        }
        // The same insets are returned rather than consumed, so child views still receive them.
        return windowInsets
    }

    private fun purchasePlan() {
        // The view model supplies the repository and the selected plan, and awaiting the deferred
        // result keeps the purchase block suspended until the purchase completes.
        viewModel.purchase { repository, plan ->
            repository.purchaseAmazonAsync(plan, this@StreamingAmazonPaywallActivity).await()
        }
    }

    /**
     * The unused View parameter matches the click-listener call shape used in bindClickListeners.
     */
    private fun finishScreen(view: View) {
        finish()
    }

    private fun onPurchaseClicked(view: View) {
        purchasePlan()
    }

    private fun openPremium(view: View) {
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    fun bindClickListeners(binding: StreamingAmazonPaywallBinding) {
        with(binding) {
            closeButton.setOnClickListener { finishScreen(it) }
            continueTrialButton.setOnClickListener { onPurchaseClicked(it) }
            viewPlansText.setOnClickListener { openPremium(it) }
        }
    }
}
