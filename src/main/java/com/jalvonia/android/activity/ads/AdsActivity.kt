/*
 * Runs a paywall screen that shows an auto-scrolling pager of ad pages, two subscription cards
 * with prices and selection state, and buttons for purchase, restore, privacy and close. onCreate
 * inflates the binding, wires the clicks, sets up the pager and HUD, starts the scroll timer and
 * then subscribes to the view model. The view model's state, status and events flows all drive the
 * shared progress HUD: some cases show it and others dismiss it. Prices and card backgrounds come
 * only from the Success state.
 */
package com.jalvonia.android.activity.ads

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.adapter.AdsAdapter
import app.ui.binding.AdsActivityBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import app.res.DrawableIds
import app.res.StringResources

class AdsActivity : BaseVpnActivity() {
    val viewModel: PurchaseViewModel by viewModels()

    private lateinit var binding: AdsActivityBinding
    /**
     * Stays null until initViews creates it, so every use goes through a safe call.
     */
    private var progressHud: KProgressHUD? = null

    /**
     * Built on first access, which happens in initViews when the pager is given its adapter.
     */
    val adapter by lazy { createAdapter() }

    private fun createAdapter() = AdsAdapter()

    /** Sets up the pager, its tab indicator and the progress HUD. */
    private fun initViews() {
        binding.vpAds.adapter = adapter
        // The mediator makes one tab per adapter page and keeps the selected tab in step with the
        // pager.
        TabLayoutMediator(binding.tlAds, binding.vpAds) { tab: TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }.attach()
        // The adapter supplies its own items, so the page list comes from inside the adapter.
        adapter.submitList(adapter.items)
        // Keeps two pages on each side of the current one laid out, so auto-scroll moves to a page
        // that is already built.
        binding.vpAds.offscreenPageLimit = 2
        // Created before observeState runs in onCreate, so the first Idle state can already show
        // the HUD.
        progressHud = UiFeedback.instance.createDimmedHud(this)
    }

    // Tabs only serve as page indicators; nothing is configured per tab.
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    /** Starts the purchase of the selected product and waits until it completes. */
    private fun launchPurchase() =
        viewModel.purchase { repository, product ->
            repository.purchaseAsync(product, this).await()
        }

    /**
     * Closes only this screen; nothing is passed back to the caller.
     */
    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") navigationAction: View) = finish()

    private fun onSelectPlanClick(@Suppress("UNUSED_PARAMETER") restoreAction: View) =
        viewModel.observePurchaseResult()

    private fun onRestoreClick(@Suppress("UNUSED_PARAMETER") annualPlanAction: View) =
        viewModel.toggleSelection()

    private fun onSkipClick(@Suppress("UNUSED_PARAMETER") monthlyPlanAction: View) =
        viewModel.toggleSelection()

    private fun onPurchaseClick(@Suppress("UNUSED_PARAMETER") purchaseAction: View) = launchPurchase()

    /** Opens the privacy page, using the short URL when the view model provides an argument for it. */
    private fun onPrivacyClick(@Suppress("UNUSED_PARAMETER") privacyAction: View) {
        // When fetchZoogAddress returns null, the full privacy URL is used with no argument.
        val url =
            viewModel.fetchZoogAddress()?.let { address ->
                getString(StringResources.url_privacy_short, address)
            } ?: getString(StringResources.url_privacy)
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    }

    /** Collects the view model's state, status and effects while the activity is started. */
    fun observeState() {
        // The Idle and Success branches drive the HUD and the pricing cards; collection is tied to
        // the STARTED lifecycle state.
        viewModel.state.collectWithLifecycleCoroutine(this@AdsActivity, Lifecycle.State.STARTED) { state ->
            when (state) {
                is PurchaseViewModel.PurchaseState.Idle -> {
                    progressHud?.showHudSafely(this@AdsActivity)
                }
                is PurchaseViewModel.PurchaseState.Success -> {
                    progressHud?.dismissHudSafely(this@AdsActivity)
                    // Index 0 fills the monthly card and index 1 the annual one, so at least two
                    // products are needed; with zero or one product the HUD is dismissed but no
                    // text or background changes.
                    if (state.purchaseProducts.size > 1) {
                        binding.tvMonthlyPrice.text =
                            state.purchaseProducts[0].price
                        binding.tvYearPrice.text =
                            state.purchaseProducts[1].price
                        binding.tvYearPricePerMonth.text =
                            getString(
                                StringResources.price_per_month,
                                state.purchaseProducts[1].pricePerMonth,
                            )
                        // Only a selected product gets the bordered background; for example, with
                        // product 0 unselected and product 1 selected, the monthly card is plain
                        // and the annual card is bordered.
                        binding.llMonthly.background =
                            ContextCompat.getDrawable(
                                this@AdsActivity,
                                if (state.purchaseProducts[0].isSelected) {
                                    DrawableIds.bg_round_border_ripple_15
                                } else {
                                    DrawableIds.bg_round_ripple_15
                                },
                            )
                        binding.llAnnual.background =
                            ContextCompat.getDrawable(
                                this@AdsActivity,
                                if (state.purchaseProducts[1].isSelected) {
                                    DrawableIds.bg_round_border_ripple_15
                                } else {
                                    DrawableIds.bg_round_ripple_15
                                },
                            )
                    }
                }
            }
        }

        // Status carries the outcome of the restore flow; Loading shows the HUD and every other
        // status dismisses it before giving feedback.
        viewModel.status.collectWithLifecycleCoroutine(this@AdsActivity, Lifecycle.State.STARTED) { status ->
            when (status) {
                is PurchaseViewModel.PurchaseStatus.Loading -> {
                    progressHud?.showHudSafely(this@AdsActivity)
                }
                is PurchaseViewModel.PurchaseStatus.Succeeded -> {
                    progressHud?.dismissHudSafely(this@AdsActivity)
                    // Once the message is done, the after callback starts SplashActivity with
                    // refresh_data set to true; this activity is not finished here.
                    UiFeedback.showPurchasesRestored(
                        after = {
                            val intent =
                                Intent(this@AdsActivity, SplashActivity::class.java)
                                    .apply { putExtra("refresh_data", true) }
                            startActivity(intent)
                        },
                        context = this@AdsActivity,
                    )
                }
                is PurchaseViewModel.PurchaseStatus.Failed -> {
                    progressHud?.dismissHudSafely(this@AdsActivity)
                    UiFeedback.instance.showToast(
                        getString(StringResources.error_restore_purchase),
                    )
                }
                is PurchaseViewModel.PurchaseStatus.Empty -> {
                    progressHud?.dismissHudSafely(this@AdsActivity)
                    UiFeedback.instance.showToast(
                        getString(StringResources.purchases_not_found),
                    )
                }
                is PurchaseViewModel.PurchaseStatus.WrongAccount -> {
                    progressHud?.dismissHudSafely(this@AdsActivity)
                    UiFeedback.instance.showRestoreFailedEmail(this@AdsActivity)
                }
            }
        }

        // Events carry purchase effects: PurchaseStarted shows the HUD and PurchaseCompleted
        // dismisses it.
        viewModel.events.collectWithLifecycleCoroutine(this@AdsActivity, Lifecycle.State.STARTED) { event ->
            when (event) {
                is PurchaseViewModel.PurchaseEffect.PurchaseStarted -> {
                    progressHud?.showHudSafely(this@AdsActivity)
                }
                is PurchaseViewModel.PurchaseEffect.PurchaseCompleted -> {
                    progressHud?.dismissHudSafely(this@AdsActivity)
                }
                is PurchaseViewModel.PurchaseEffect.NoPlanSelected -> {
                    Logger.instance.debug("No selected plan")
                    // Only logs and shows an error; the HUD state is left as it is.
                    UiFeedback.showPurchaseError(this@AdsActivity)
                }
            }
        }
    }

    /** Binds the screen's click listeners. */
    fun bindClickListeners(binding: AdsActivityBinding) {
        binding.btnClose.setOnClickListener { onCloseClick(it) }
        // The restore text calls observePurchaseResult rather than a restore method.
        binding.tvRestorePurchase.setOnClickListener { onSelectPlanClick(it) }
        // Both plan cards call the same toggleSelection, so the view model is not told which card
        // was tapped.
        binding.llAnnual.setOnClickListener { onRestoreClick(it) }
        binding.llMonthly.setOnClickListener { onSkipClick(it) }
        binding.btnStartTrial.setOnClickListener { onPurchaseClick(it) }
        binding.tvInfo.setOnClickListener { onPrivacyClick(it) }
    }

    /** Advances the pager by one page every ten seconds while the scope is active. */
    fun startAutoScroll() {
        // lifecycleScope is cancelled when the activity is destroyed, which ends the loop during a
        // delay or at the isActive check.
        lifecycleScope.launch {
            if (!isActive) return@launch
            delay(10000)
            while (true) {
                // The target index grows by one on each tick: from page 0 it moves to 1 after ten
                // seconds and to 2 after twenty, with smooth scrolling.
                binding.vpAds.setCurrentItem(binding.vpAds.currentItem + 1, true)
                if (!isActive) break
                delay(10000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any step below, since each one reads views from it.
        binding = AdsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindClickListeners(binding)
        // Runs before startAutoScroll and observeState, so the pager has its adapter and the HUD
        // exists before either one uses them.
        initViews()
        startAutoScroll()
        observeState()
    }

    companion object
}
