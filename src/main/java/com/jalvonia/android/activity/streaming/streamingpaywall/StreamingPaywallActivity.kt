/*
 * Binds the streaming paywall screen to StreamingPaywallViewModel: the state flow drives the HUD
 * and the offer copy, and the event flow drives purchase feedback. onCreate inflates the binding,
 * draws edge to edge with a one-time inset margin, wires clicks, creates the HUD and only then
 * starts collecting. The continue button hands the view model a lambda that buys the chosen plan
 * through the repository with this activity and awaits the result.
 */
package com.jalvonia.android.activity.streaming.streamingpaywall

import android.content.Intent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.activity.streaming.streamingpaywall.StreamingPaywallViewModel.PaywallEvent
import com.jalvonia.android.activity.streaming.streamingpaywall.StreamingPaywallViewModel.PaywallState
import com.jalvonia.android.activity.streaming.streamingpaywall.StreamingPaywallViewModel.PlanType
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.StreamingPaywallBinding
import logging.Logger
import app.res.StringResources

/**
 * Streaming paywall: shows trial or premium offer copy and purchases the selected plan through RevenueCat.
 *
 * Flow:
 * - Show the offer copy for the plan type
 * - User taps the continue button -> purchase the selected plan
 * - On purchase success -> request review
 */
class StreamingPaywallActivity : BaseVpnActivity() {
    /**
     * Set once the inset margins are added, so later inset passes do not stack more padding.
     */
    private var insetsApplied = false



    val viewModel: StreamingPaywallViewModel by viewModels {
        StreamingPaywallViewModel.factory
    }

    private lateinit var binding: StreamingPaywallBinding

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StreamingPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no layout limits the window draws under the system bars, which is why the listener
        // below pads binding.main.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val bars = windowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            val params = binding.main.layoutParams as ViewGroup.MarginLayoutParams
            // Apply the system bar insets only once
            if (!insetsApplied && params.topMargin == 0) {
                insetsApplied = true
                // Example: topMargin 0, bars.top 48 and bottomMargin 16 with bars.bottom 24 give
                // top 48 and bottom 40; marginStart is reused as the left value.
                params.setMargins(params.marginStart, params.topMargin + bars.top, params.rightMargin, bars.bottom + params.bottomMargin)
            }
            // Insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        bindClickListeners(binding)

        // The HUD is created before collecting starts; otherwise an early Loading state would hit
        // a null HUD and show nothing.
        createProgressHud()
        observeViewModel()
    }

    private fun observeViewModel() {
        // State carries what the screen shows, while events below are one-shot reactions to
        // purchase actions.
        viewModel.state.collectWithLifecycleCoroutine(this@StreamingPaywallActivity) { state ->
            when (state) {
                is PaywallState.Loading -> {
                    progressHud?.showHudSafely(this@StreamingPaywallActivity)
                }

                is PaywallState.Ready -> {
                    progressHud?.dismissHudSafely(this@StreamingPaywallActivity)
                    when (state.offer.type) {
                        PlanType.TRIAL -> {
                            binding.tvTryFree.text = getString(StringResources.label_try_free)
                            binding.btnContinueTrial.text = getString(StringResources.start_free_trial)
                            binding.tvOffer.text = getString(StringResources.label_location_offer, state.offer.location)
                        }

                        // The fallback copy sets no offer text here; the movement method only
                        // makes links already in tvOffer clickable.
                        PlanType.FALLBACK -> {
                            binding.tvTryFree.text = getString(StringResources.label_try_premium)
                            binding.btnContinueTrial.text = getString(StringResources.label_update_premium)
                            binding.tvOffer.movementMethod = android.text.method.LinkMovementMethod.getInstance()
                        }
                    }
                }

                is PaywallState.Error -> {
                    progressHud?.dismissHudSafely(this@StreamingPaywallActivity)
                    UiFeedback.showGenericError(this@StreamingPaywallActivity)
                }
            }
        }
        // One-shot events: Loading shows the HUD again during a purchase, and the other cases
        // dismiss it or report a problem.
        viewModel.events.collectWithLifecycleCoroutine(this@StreamingPaywallActivity) { event ->
            when (event) {
                is PaywallEvent.Loading -> progressHud?.showHudSafely(this@StreamingPaywallActivity)
                is PaywallEvent.PurchaseSuccess -> {
                    progressHud?.dismissHudSafely(this@StreamingPaywallActivity)
                    InAppReviewManager.instance.requestReview(this@StreamingPaywallActivity)
                }
                is PaywallEvent.ShowError -> {
                    progressHud?.dismissHudSafely(this@StreamingPaywallActivity)
                    // ShowError only logs the message; the user sees no message for it.
                    AppLogger.logError(javaClass.simpleName, event.message)
                }
                is PaywallEvent.NoPlanSelected -> {
                    // Raised when no plan is chosen at purchase time; a generic error is shown and
                    // the HUD is left as it is.
                    Logger.warn("No selected plan")
                    UiFeedback.showGenericError(this@StreamingPaywallActivity)
                }
            }
        }
    }


    /**
     * Nullable until createProgressHud runs, so every use goes through a safe call.
     */
    private var progressHud: KProgressHUD? = null

    private fun createProgressHud() {
        progressHud = UiFeedback.createDimmedHud(this)

    }


    /**
     * The lambda suspends on await until the purchase's Deferred completes, and the activity is
     * passed as the purchase context.
     */
    private fun startPurchase() {
        viewModel.runPurchase { repository, plan ->
            repository.purchaseAsync(
                plan,
                this
            ).await()
        }
    }


    fun bindClickListeners(binding: StreamingPaywallBinding) {
        binding.btnClose.setOnClickListener { finish() }
        binding.btnContinueTrial.setOnClickListener { startPurchase() }
        // Opens the full plan list on top of this screen without finishing it.
        binding.tvViewPlans.setOnClickListener { startActivity(Intent(this, PremiumActivity::class.java)) }
    }

}
