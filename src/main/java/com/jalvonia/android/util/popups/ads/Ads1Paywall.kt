/*
 * A full-screen paywall activity that shows a trial or fallback plan and lets the user buy it,
 * restore purchases, open the privacy page or close the screen. onCreate inflates the layout and
 * switches to edge-to-edge drawing. It then wires the insets listener, title, click handlers and
 * three flow collectors before calling showPopup. Every collector runs only while the activity is
 * STARTED and drives one shared progress HUD: loading events show it, and most outcome events
 * dismiss it. A purchase goes through viewModel.purchase with a suspending callback that awaits
 * purchaseAsync for the chosen plan.
 */
package com.jalvonia.android.util.popups.ads

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.util.Alerts
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.activity.ads.AdsViewModel
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.Ads1PaywallBinding
import kotlinx.coroutines.launch
import res.R

class Ads1Paywall : PopupAbstract() {
    /**
     * Makes applyWindowInsets add the system-bar margins at most once, because inset callbacks can
     * fire many times.
     */
    private var insetsApplied = false
    private lateinit var binding: Ads1PaywallBinding
    /**
     * Created in setupTrialLabel and shared by all three collectors, so whichever event is handled
     * last decides whether the HUD is visible.
     */
    private var progressHud: KProgressHUD? = null

    override fun getPopupType() = PopupTypes.PopupType.FIRST

    override fun isPlanAvailable() = true

    /**
     * Created lazily on first access through the factory from createViewModelFactory, and kept
     * across configuration changes by the activity's ViewModel store.
     */
    val viewModel: AdsViewModel by viewModels {
        createViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Ads1PaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With decor fitting off, content draws behind the status and navigation bars, and
        // applyWindowInsets pushes the main container back out from under them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }

        // Runs before observeViewModel, so the HUD already exists when the first Loading state is
        // collected.
        setupTrialLabel()
        bindClickListeners()
        observeViewModel()
        showPopup()
    }

    private fun setupTrialLabel() {
        progressHud = UiFeedback.instance.createDimmedHud(this)
        val yellowHex = ContextCompat.getColor(this, R.color.yellow)
        // The resolved colour int is passed as a format argument into the string resource, and the
        // formatted text is then parsed as HTML for the title.
        val startWithTrialString = getString(R.string.label_start_with_trial, yellowHex)
        binding.tvTitle.text = HtmlCompat.fromHtml(startWithTrialString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the activity stops and restarts it on
            // the next start, so views are only updated while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is AdsViewModel.PaywallState.Loading -> {
                            progressHud?.showHudSafely(this@Ads1Paywall)
                        }
                        is AdsViewModel.PaywallState.Loaded -> {
                            progressHud?.dismissHudSafely(this@Ads1Paywall)
                            val plan = state.plan
                            // For TRIAL, the button offers a free trial and the price line formats
                            // plan.amount and plan.price together; for FALLBACK, the button offers
                            // a premium update and plan.price is shown as is.
                            when (plan.type) {
                                AdsViewModel.PlanType.TRIAL -> {
                                    binding.btnStartTrial.text = getString(R.string.start_free_trial)
                                    binding.tvPlanPrice.text = getString(R.string.label_then_price_per_period, plan.amount, plan.price)
                                }
                                AdsViewModel.PlanType.FALLBACK -> {
                                    binding.btnStartTrial.text = getString(R.string.label_update_premium)
                                    binding.tvPlanPrice.text = plan.price
                                }
                            }
                        }
                        is AdsViewModel.PaywallState.Error -> {
                            progressHud?.dismissHudSafely(this@Ads1Paywall)
                            UiFeedback.showGenericError(this@Ads1Paywall)
                        }
                    }
                }
            }
        }

        // Observe purchase events
        lifecycleScope.launch {
            // A separate coroutine per flow, so a slow handler in one flow does not hold up the
            // others.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.purchaseEvents.collect { event ->
                    when (event) {
                        is AdsViewModel.PurchaseEvent.Loading -> {
                            progressHud?.showHudSafely(this@Ads1Paywall)
                        }
                        is AdsViewModel.PurchaseEvent.Purchased -> {
                            progressHud?.dismissHudSafely(this@Ads1Paywall)
                            // A successful purchase leads straight into an in-app review request.
                            InAppReviewManager.instance.requestReview(this@Ads1Paywall)
                        }
                        is AdsViewModel.PurchaseEvent.Failed -> {
                            progressHud?.dismissHudSafely(this@Ads1Paywall)
                            Alerts.purchaseError(this@Ads1Paywall, event.message)
                        }
                        is AdsViewModel.PurchaseEvent.NotFound -> {
                            UiFeedback.showGenericError(this@Ads1Paywall)
                        }
                    }
                }
            }
        }

        // Observe restore events
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.restoreEvents.collect { event ->
                    when (event) {
                        is AdsViewModel.RestoreEvent.Loading -> {
                            progressHud?.showHudSafely(this@Ads1Paywall)
                        }
                        is AdsViewModel.RestoreEvent.Restored -> {
                            progressHud?.dismissHudSafely(this@Ads1Paywall)
                            // The restart runs as the dialog's callback, not at once, so the user
                            // sees the confirmation first.
                            UiFeedback.instance.showPurchasesRestored({
                                val intent = Intent(this@Ads1Paywall, SplashActivity::class.java)
                                // The refresh_data extra tells SplashActivity that this launch
                                // follows a restore.
                                intent.putExtra("refresh_data", true)
                                startActivity(intent)
                            }, this@Ads1Paywall)
                        }
                        is AdsViewModel.RestoreEvent.Error -> {
                            progressHud?.dismissHudSafely(this@Ads1Paywall)
                            UiFeedback.instance.showToast(getString(R.string.error_restore_purchase))
                        }
                        is AdsViewModel.RestoreEvent.NotFound -> {
                            progressHud?.dismissHudSafely(this@Ads1Paywall)
                            UiFeedback.instance.showToast(getString(R.string.purchases_not_found))
                        }
                        is AdsViewModel.RestoreEvent.Failed -> {
                            progressHud?.dismissHudSafely(this@Ads1Paywall)
                            // Unlike the Error and NotFound cases, which only show a toast, a
                            // Failed restore gets its own restore-failed email prompt.
                            UiFeedback.instance.showRestoreFailedEmail(this@Ads1Paywall)
                        }
                    }
                }
            }
        }
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = binding.main.layoutParams as ViewGroup.MarginLayoutParams
        // Also skipped when the layout already has a top margin. Example: with 24px top and 48px
        // bottom bar insets and zero margins, the margins become top 24 and bottom 48 on the first
        // call, and later calls change nothing.
        if (!insetsApplied && mlp.topMargin == 0) {
            insetsApplied = true
            mlp.setMargins(mlp.marginStart, mlp.topMargin + systemBars.top, mlp.rightMargin, mlp.bottomMargin + systemBars.bottom)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun bindClickListeners() {
        binding.btnStartTrial.setOnClickListener { startPurchase() }
        binding.tvInfo.setOnClickListener { openPrivacyPolicy() }
        binding.tvRestorePurchase.setOnClickListener { viewModel.restorePurchases() }
        // Closing just finishes the activity; nothing else is reported.
        binding.btnClose.setOnClickListener { finish() }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return AdsViewModel.createFactory()
    }

    /**
     * getPrivacyUrl may return null. With a domain, it is formatted into url_privacy_short;
     * without one, the fixed url_privacy string is used.
     */
    fun openPrivacyPolicy() {
        val domain = viewModel.getPrivacyUrl()
        val url = if (domain != null) {
            getString(R.string.url_privacy_short, domain)
        } else {
            getString(R.string.url_privacy)
        }
        // ACTION_VIEW hands the link to whatever app handles web URLs.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun startPurchase() {
        // viewModel.purchase supplies the plan to this suspending lambda, and await suspends until
        // the Deferred from purchaseAsync completes.
        viewModel.purchase { plan ->
            purchaseAsync(plan, this@Ads1Paywall).await()
        }
    }
}
