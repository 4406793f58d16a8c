/*
 * Shows the location paywall for a country passed in the launching intent, drawn edge to edge,
 * with a purchase button, a close button and a link to the full plans screen. onCreate inflates
 * the layout, pads it for the system bars, wires the clicks, fills the header from intent extras
 * and then subscribes to the view model. A uiState flow drives the progress HUD and the offer
 * text, while a separate events flow carries one-shot actions such as loading, errors or a review
 * prompt. A purchase tap records analytics and hands the view model a lambda that runs the store
 * purchase against this activity.
 */
package com.jalvonia.android.activity.serverList.locationpaywall

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.ActivityLocationPaywallBinding
import logging.Logger
import app.res.StringResources

/**
 * Location paywall activity for a selected country.
 * State and one-time events come from [LocationPaywallViewModel].
 */
class LocationPaywallActivity : BaseVpnActivity() {
    /**
     * Guards the insets listener so the system bar margins are added once, even when insets are
     * dispatched again.
     */
    private var insetsApplied = false

    private lateinit var binding: ActivityLocationPaywallBinding
    /**
     * Created lazily through the factory on first access, which happens in observeState during
     * onCreate.
     */
    private val viewModel: LocationPaywallViewModel by viewModels { createViewModelFactory() }
    private var progressHud: KProgressHUD? = null
    private var countryCode: String? = null
    private var serverName: String? = null

    companion object

    private fun createViewModelFactory() = LocationPaywallViewModel.factory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets the window draw under the status and navigation bars, which is why the insets
        // listener below pushes the content clear of them.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, windowInsets: WindowInsetsCompat ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val marginParams = binding.main.layoutParams as ViewGroup.MarginLayoutParams
            // Only adjusts while the top margin is still 0; for example, a 24 px status bar and a
            // 48 px navigation bar give a top margin of 24 and add 48 to the bottom margin.
            if (!insetsApplied && marginParams.topMargin == 0) {
                insetsApplied = true
                marginParams.setMargins(
                    marginParams.marginStart,
                    marginParams.topMargin + systemBars.top,
                    marginParams.rightMargin,
                    marginParams.bottomMargin + systemBars.bottom
                )
            }
            // Returned unconsumed so child views still receive the insets.
            windowInsets
        }

        bindClickListeners(binding)
        setupHeader()
        observeState()
    }

    /**
     * Setup header views with country info.
     */
    private fun setupHeader() {
        // The HUD is built here, before observeState runs, so it exists when the first Loading
        // state arrives.
        progressHud = UiFeedback.createDimmedHud(this)

        countryCode = intent.getStringExtra("country_code")
        serverName = intent.getStringExtra("server_name")

        // Without a country_code extra, the flag and title keep their layout defaults; serverName
        // may also stay null.
        countryCode?.let { code ->
            val flagResId = AppLogger().getFlagResId(this, code)
            flagResId?.let { binding.ivFlag.setImageResource(it.toInt()) }

            val countryName = AppLogger.getCountryName(this, code)
            binding.tvUnblock.text = getString(StringResources.label_unblock, countryName)
        }
    }

    /**
     * Observe UI state and events from ViewModel.
     */
    private fun observeState() {
        with(viewModel) {
            // Both collections are tied to this activity at Lifecycle.State.STARTED.
            uiState.collectWithLifecycleCoroutine(this@LocationPaywallActivity, Lifecycle.State.STARTED) { state ->
                when (state) {
                    is LocationPaywallViewModel.UiState.Loading -> {
                        progressHud?.showHudSafely(this@LocationPaywallActivity)
                    }

                    is LocationPaywallViewModel.UiState.Content -> {
                        progressHud?.dismissHudSafely(this@LocationPaywallActivity)
                        val offerBlock = state.offer
                        // TRIAL fills the button and the offer text from offerText; FALLBACK only
                        // relabels the button and makes links in tvOffer respond to taps.
                        when (offerBlock.planType) {
                            LocationPaywallViewModel.PlanType.TRIAL -> {
                                binding.btnContinueTrial.text =
                                    getString(StringResources.label_continue_trial)
                                binding.tvOffer.text = getString(
                                    StringResources.label_location_offer,
                                    offerBlock.offerText
                                )
                            }

                            LocationPaywallViewModel.PlanType.FALLBACK -> {
                                binding.btnContinueTrial.text =
                                    getString(StringResources.label_update_premium)
                                binding.tvOffer.movementMethod =
                                    LinkMovementMethod.getInstance()
                            }
                        }
                    }

                    is LocationPaywallViewModel.UiState.Error -> {
                        progressHud?.dismissHudSafely(this@LocationPaywallActivity)
                        UiFeedback.showGenericError(this@LocationPaywallActivity)
                    }
                }
            }

            // Unlike uiState, these are one-shot actions; each branch below decides whether the
            // HUD is hidden first.
            events.collectWithLifecycleCoroutine(this@LocationPaywallActivity, Lifecycle.State.STARTED) { event ->
                when (event) {
                    is LocationPaywallViewModel.UiEvent.ShowLoading -> {
                        progressHud?.showHudSafely(this@LocationPaywallActivity)
                    }

                    is LocationPaywallViewModel.UiEvent.RequestReview -> {
                        progressHud?.dismissHudSafely(this@LocationPaywallActivity)
                        // The HUD is dismissed first so the review prompt does not sit behind the
                        // dimmed overlay.
                        InAppReviewManager.instance.requestReview(this@LocationPaywallActivity)
                    }

                    is LocationPaywallViewModel.UiEvent.ShowError -> {
                        progressHud?.dismissHudSafely(this@LocationPaywallActivity)
                        UiFeedback.showToast(event.message)
                    }

                    is LocationPaywallViewModel.UiEvent.NoSelectedPlan -> {
                        Logger.log("No selected plan")
                        UiFeedback.showGenericError(this@LocationPaywallActivity)
                    }
                }
            }
        }
    }

    /**
     * Purchase the selected plan.
     */
    private fun purchaseSelectedPlan() {
        with(viewModel) {
            // Tracking runs before startPurchase; the lambda receives the repository and plan from
            // the view model and suspends on purchaseAsync until the store result is available,
            // using this activity as the purchase host.
            trackPurchaseClick(serverName, countryCode)
            startPurchase { revenueCatRepository, selectedPlan ->
                revenueCatRepository.purchaseAsync(
                    selectedPlan, this@LocationPaywallActivity
                ).await()
            }
        }
    }

    /**
     * Bind click listeners.
     */
    private fun bindClickListeners(binding: ActivityLocationPaywallBinding) {
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnContinueTrial.setOnClickListener {
            purchaseSelectedPlan()
        }
        binding.tvViewPlans.setOnClickListener {
            // Opens the plans screen on top of this one without finishing it, so going back
            // returns to the paywall.
            val intent = Intent(this, PremiumActivity::class.java)
            startActivity(intent)
        }
    }
}
