/*
 * Full-screen paywall activity that lists purchase plans and turns PlanPurchaseViewModel output
 * into list updates, a progress HUD, dialogs, toasts and navigation. onCreate inflates the
 * binding, draws edge to edge, then builds the list, wires the buttons and starts three
 * collectors, so the binding, adapter and HUD exist before any emission is handled. Clicks and
 * plan taps call into the view model, and its answers return through the state, sideEffects and
 * purchaseEvents flows, each collected with Lifecycle.State.STARTED. The HUD is shown when loading
 * or a purchase starts and dismissed when results, URLs or errors arrive.
 */
package com.jalvonia.android.util.popups.ads.ads3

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
import app.res.ColorResources
import app.res.StringResources
import app.ui.binding.Ads3PaywallBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.hideView
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import purchase.PurchaseModel

class Ads3Paywall : PopupAbstract(), PlansAdapter.IOnPlanItemClickListener {
    /**
     * Keeps the system-bar insets from being added to mainLayout's margins more than once when the
     * listener runs again on a later insets dispatch.
     */
    private var insetsApplied = false

    private lateinit var binding: Ads3PaywallBinding

    /**
     * Created lazily on first access and scoped to this activity, using the factory from
     * createViewModelFactory.
     */
    private val viewModel: PlanPurchaseViewModel by viewModels { createViewModelFactory() }

    /**
     * Built on first access, which happens in setupPlansList, with this activity as its click
     * listener.
     */
    private val adapter: PlansAdapter by lazy { createPlansAdapter() }

    override fun getPopupType(): PopupTypes.PopupType = PopupTypes.PopupType.FIRST

    override fun isPlanAvailable() = true

    /**
     * Stays null until setupPlansList runs, which is why every use goes through a safe call.
     */
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = Ads3PaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Together with FLAG_LAYOUT_NO_LIMITS this lets the layout draw behind the status and
        // navigation bars, so applyWindowInsets must push the content clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        setupPlansList()
        bindClickListeners()
        observeViewModel()

        showPopup()
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // The cast requires mainLayout's layout params to be margin params; any other type throws
        // ClassCastException.
        with(binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams) {
            // Insets are added only while the top margin is still unset
            if (!insetsApplied && topMargin == 0) {
                insetsApplied = true
                // With all margins at zero, a 24px status bar and a 48px navigation bar give a top
                // margin of 24 and a bottom margin of 48.
                setMargins(
                    marginStart,
                    topMargin + systemInsets.top,
                    rightMargin,
                    bottomMargin + systemInsets.bottom
                )
            }
        }

        // Insets are returned unconsumed, so child views can still receive them.
        return insets
    }

    private fun setupPlansList() {
        progressHud = UiFeedback.createDimmedHud(this)
        val color = ContextCompat.getColor(this, ColorResources.yellow)
        // The resolved color int is passed as a format argument, and the HTML markup in the result
        // is then rendered by fromHtml.
        val text = getString(StringResources.label_start_with_trial, color)
        binding.tvTitle.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvViewPlans.paint.isUnderlineText = true
        binding.rvPlans.adapter = adapter
        // With no item animator, switching between one plan and the full list redraws without
        // change animations.
        binding.rvPlans.itemAnimator = null
    }

    private fun bindClickListeners() {
        binding.btnStartTrial.setOnClickListener { onPurchaseClick() }
        binding.tvInfo.setOnClickListener { onPrivacyClick() }
        binding.btnClose.setOnClickListener { onCloseClick() }
        binding.tvRestorePurchase.setOnClickListener { onRefreshClick() }
        binding.tvViewPlans.setOnClickListener { onRestoreClick() }
    }

    private fun hideFeatureViews() {
        binding.tvViewPlans.hideView()
        binding.tvGetAllFeatures.hideView()
        binding.clContent.hideView()
    }

    private fun observeViewModel() {

        viewModel.state.collectWithLifecycleCoroutine(
            this@Ads3Paywall,
            Lifecycle.State.STARTED
        ) { state ->
            when (state) {

                is PlanPurchaseViewModel.UiState.Idle -> {
                    progressHud?.showHudSafely(this@Ads3Paywall)
                }

                is PlanPurchaseViewModel.UiState.Success -> {

                    progressHud?.dismissHudSafely(this@Ads3Paywall)

                    // Expanded shows every product and hides the feature views; otherwise only the
                    // first is shown, so three products collapse to one, and an empty list stays
                    // empty.
                    if (state.isExpanded) {
                        adapter.submitList(state.purchaseProducts)
                        hideFeatureViews()
                    } else {
                        adapter.submitList(state.purchaseProducts.take(1))
                    }
                }
            }
        }

        viewModel.sideEffects.collectWithLifecycleCoroutine(
            this@Ads3Paywall,
            Lifecycle.State.STARTED
        ) { effect ->
            when (effect) {

                is PlanPurchaseViewModel.SideEffect.StartPurchase -> {
                    progressHud?.showHudSafely(this@Ads3Paywall)
                }

                is PlanPurchaseViewModel.SideEffect.PurchaseFinished -> {
                    progressHud?.dismissHudSafely(this@Ads3Paywall)
                    // A review prompt is requested once the purchase flow reports it has finished.
                    InAppReviewManager.instance.requestReview(this@Ads3Paywall)
                }

                is PlanPurchaseViewModel.SideEffect.OpenUrl -> {
                    progressHud?.dismissHudSafely(this@Ads3Paywall)
                    AppLogger.openUrl(this@Ads3Paywall, effect.url)
                }

                is PlanPurchaseViewModel.SideEffect.NoPlanSelected -> {
                    // Only an error is shown here; the HUD is left as it is.
                    UiFeedback.showGenericError(this@Ads3Paywall)
                }
            }
        }

        viewModel.purchaseEvents.collectWithLifecycleCoroutine(
            this@Ads3Paywall,
            Lifecycle.State.STARTED
        ) { event ->

            when (event) {

                is PlanPurchaseViewModel.PurchaseEvent.Started ->
                    progressHud?.showHudSafely(this@Ads3Paywall)

                is PlanPurchaseViewModel.PurchaseEvent.Succeeded -> {
                    progressHud?.dismissHudSafely(this@Ads3Paywall)
                    // The lambda is handed to the dialog helper and, when invoked, starts
                    // SplashActivity with refresh_data set to true; this activity is not finished
                    // here.
                    UiFeedback.showPurchasesRestored({
                        val intent = Intent(this@Ads3Paywall, SplashActivity::class.java)
                        intent.putExtra("refresh_data", true)
                        startActivity(intent)
                    }, this@Ads3Paywall)
                }

                is PlanPurchaseViewModel.PurchaseEvent.Error -> {
                    progressHud?.dismissHudSafely(this@Ads3Paywall)
                    UiFeedback.showToast(getString(StringResources.error_restore_purchase))
                }

                is PlanPurchaseViewModel.PurchaseEvent.Empty -> {
                    progressHud?.dismissHudSafely(this@Ads3Paywall)
                    UiFeedback.showToast(getString(StringResources.purchases_not_found))
                }

                is PlanPurchaseViewModel.PurchaseEvent.WrongAccount -> {
                    progressHud?.dismissHudSafely(this@Ads3Paywall)
                    UiFeedback.showRestoreFailedEmail(this@Ads3Paywall)
                }
            }
        }
    }

    private fun createPlansAdapter(): PlansAdapter {
        // Setting the listener routes row taps to onPlanClick.
        return PlansAdapter().apply { listener = this@Ads3Paywall }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // Returns the view model's shared factory unchanged.
        return PlanPurchaseViewModel.factory
    }

    // ---------------- UI ACTIONS ----------------

    private fun onPurchaseClick() {
        // The view model supplies revenueCat and the purchase, and await() holds the lambda until
        // purchaseAsync completes for this activity.
        viewModel.startPurchase { revenueCat, purchase ->
            revenueCat.purchaseAsync(purchase, this).await()
        }
    }

    private fun onRestoreClick() {
        // Bound to tvViewPlans in bindClickListeners.
        viewModel.observePurchaseResult()
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onRefreshClick() {
        // Bound to tvRestorePurchase in bindClickListeners.
        viewModel.clearSelection()
    }

    private fun onPrivacyClick() {
        val address = viewModel.fetchZoogAddress()
        // A null address falls back to the plain privacy URL; otherwise the address is formatted
        // into the short URL string.
        val privacyUrl = if (address != null) {
            getString(StringResources.url_privacy_short, address)
        } else {
            getString(StringResources.url_privacy)
        }

        // The URL is opened with an implicit ACTION_VIEW intent, not through the OpenUrl side
        // effect used elsewhere.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)))
    }

    // ---------------- Adapter ----------------

    override fun onPlanClick(item: PurchaseModel) {
        // The tapped plan is forwarded to the view model; the activity keeps no selection of its
        // own.
        viewModel.selectPlan(item)
    }
}
