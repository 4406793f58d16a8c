/*
 * Shows a full-screen subscription offer with two plans and keeps it in sync with
 * PurchaseViewModel. onCreate inflates the binding, wires the clicks, then subscribes to three
 * view model streams. uiState draws plan prices and selection, while events and results drive the
 * progress HUD, dialogs, toasts and links. Clicks only call into the view model, which reports
 * back through those streams, so the screen never changes plan state itself. The binding and HUD
 * are set in onCreate before any listener or collector is attached.
 */
package com.jalvonia.android.util.popups.ads

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import app.ui.binding.Ads2PaywallBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.telnotec.sdk.R
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.util.InAppReviewManager
import com.jalvonia.android.util.LinkUtils
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.setRightDrawable
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.PopupTypes
import app.res.ColorResources
import app.res.StringResources

class Ads2Paywall : PopupAbstract() {
    /**
     * Set once the system bar insets have been added to the main layout margins, so later inset
     * passes do not add them again.
     */
    private var insetsApplied = false

    lateinit var binding: Ads2PaywallBinding
    override fun getPopupType() = PopupTypes.PopupType.FIRST
    /**
     * Null until initViews runs; every use goes through ?.let, so a call made before that is
     * skipped.
     */
    private var progressHud: KProgressHUD? = null
    override fun isPlanAvailable() = true

    /**
     * Created lazily on first access through the factory and, as with any viewModels delegate,
     * kept across configuration changes of this activity.
     */
    private val viewModel: PurchaseViewModel by viewModels { PurchaseViewModel.FACTORY }

    private fun initViews() {
        progressHud = UiFeedback.createDimmedHud(this)

        val colorYellow = ContextCompat.getColor(this, ColorResources.yellow)
        // The resolved color int is passed as a format argument to the title string, and the
        // result is parsed as HTML in legacy mode, so markup in the resource is rendered as styled
        // text.
        val bgTitleString = getString(StringResources.label_start_with_trial, colorYellow)
        binding.tvTitle.text = HtmlCompat.fromHtml(bgTitleString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun observeViewModel() {
        viewModel.uiState.collectWithLifecycleCoroutine(this@Ads2Paywall, Lifecycle.State.STARTED) { state ->
            when (state) {
                is PurchaseViewModel.PurchaseState.Idle -> {
                    // Idle shows the HUD; it stays up until a Success state or a later event or
                    // result dismisses it.
                    progressHud?.let { it.showHudSafely(this@Ads2Paywall) }
                }
                is PurchaseViewModel.PurchaseState.Success -> {
                    progressHud?.let { it.dismissHudSafely(this@Ads2Paywall) }

                    val products = state.purchaseProducts
                    // Both plan rows read indexes 0 and 1, so the list must hold at least two
                    // items. With zero or one product nothing on screen is updated and earlier
                    // text stays. Products past index 1 are ignored.
                    if (products.size > 1) {
                        binding.tvPlan1Price.text = getString(
                            StringResources.label_then_price_per_period,
                            products[0].freeDays, products[0].price
                        )

                        // Plan 2 shows the trial text only when it has free days; for example,
                        // freeDays 0 with price "4.99" displays just "4.99".
                        if (products[1].freeDays > 0) {
                            binding.tvPlan2Price.text = getString(
                                StringResources.label_then_price_per_period,
                                products[1].freeDays, products[1].price
                            )
                        } else {
                            binding.tvPlan2Price.text = products[1].price
                        }

                        // Selection is shown by a white stroke on the chosen card and a
                        // transparent stroke on the other. The check icon below follows the same
                        // flag, with 0 passed in place of a drawable id when unselected.
                        binding.cvPlan1.setStrokeColor(ContextCompat.getColor(
                            this@Ads2Paywall,
                            if (products[0].isSelected) ColorResources.colorWhite else ColorResources.transparent))

                        binding.cvPlan2.setStrokeColor(ContextCompat.getColor(
                            this@Ads2Paywall,
                            if (products[1].isSelected) ColorResources.colorWhite else ColorResources.transparent))

                        binding.tvPlan1Name.setRightDrawable(
                            if (products[0].isSelected) R.drawable.ic_check_circle_white_24dp else 0)
                        binding.tvPlan2Name.setRightDrawable(
                            if (products[1].isSelected) R.drawable.ic_check_circle_white_24dp else 0)
                    }
                }
            }
        }
        viewModel.events.collectWithLifecycleCoroutine(this@Ads2Paywall, Lifecycle.State.STARTED) { event ->
            when (event) {
                is PurchaseViewModel.PurchaseEvent.StartPurchase ->
                    { progressHud?.let { it.showHudSafely(this@Ads2Paywall) } }
                is PurchaseViewModel.PurchaseEvent.ShowLoading ->
                    {
                        // ShowLoading hides the HUD and then asks InAppReviewManager for a review
                        // prompt.
                        progressHud?.let { it.dismissHudSafely(this@Ads2Paywall) }
                        InAppReviewManager.instance.requestReview(this@Ads2Paywall)
                    }
                is PurchaseViewModel.PurchaseEvent.Dismiss -> {
                    // The callback passed is empty, so this screen takes no further action from
                    // the dialog.
                    UiFeedback.showActivationPendingDialog({}, this@Ads2Paywall)
                }
                is PurchaseViewModel.PurchaseEvent.OpenUrl -> {
                    progressHud?.let { it.dismissHudSafely(this@Ads2Paywall) }
                    LinkUtils.openUrl(this@Ads2Paywall, event.url)
                }
            }
        }
        viewModel.results.collectWithLifecycleCoroutine(this@Ads2Paywall, Lifecycle.State.STARTED) { result ->
            when (result) {
                is PurchaseViewModel.PurchaseResult2.StartedResult ->
                    { progressHud?.let { it.showHudSafely(this@Ads2Paywall) } }
                is PurchaseViewModel.PurchaseResult2.SuccessResult -> {
                    progressHud?.let { it.dismissHudSafely(this@Ads2Paywall) }
                    UiFeedback.showPurchasesRestored({
                        // SplashActivity is started only from the dialog callback, with
                        // refresh_data set to true; this activity is not finished here.
                        val intent = Intent(this@Ads2Paywall, SplashActivity::class.java)
                        intent.putExtra("refresh_data", true)
                        startActivity(intent)
                    }, this@Ads2Paywall)
                }
                is PurchaseViewModel.PurchaseResult2.ErrorResult -> {
                    // Each failure branch dismisses the HUD before reporting, so the spinner does
                    // not cover the message.
                    progressHud?.let { it.dismissHudSafely(this@Ads2Paywall) }
                    val errorMessage = getString(StringResources.error_restore_purchase)
                    UiFeedback.showToast(errorMessage)
                }
                is PurchaseViewModel.PurchaseResult2.EmptyResult -> {
                    progressHud?.let { it.dismissHudSafely(this@Ads2Paywall) }
                    val notFoundMessage = getString(StringResources.purchases_not_found)
                    UiFeedback.showToast(notFoundMessage)
                }
                is PurchaseViewModel.PurchaseResult2.WrongAccountResult -> {
                    progressHud?.let { it.dismissHudSafely(this@Ads2Paywall) }
                    UiFeedback.showRestoreFailedEmail(this@Ads2Paywall)
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.apply {
            // Both cards call the same toggleSelection with no argument, so which card was tapped
            // is not passed to the view model; the new selection comes back through uiState.
            cvPlan1.setOnClickListener { viewModel.toggleSelection() }
            cvPlan2.setOnClickListener { viewModel.toggleSelection() }
            btnStartTrial.setOnClickListener { purchase() }
            tvInfo.setOnClickListener { openPrivacyPolicy() }
            tvRestorePurchase.setOnClickListener { viewModel.restorePurchases() }
            btnClose.setOnClickListener { finish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, the listeners and the collectors run, since all
        // of them read the lateinit field.
        binding = Ads2PaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Drawing edge to edge lets content go under the system bars; the listener below pushes
        // mainLayout back in by the bar sizes.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Add the system bar insets to the margins only once
            if (!insetsApplied && params.topMargin == 0) {
                insetsApplied = true
                params.setMargins(params.marginStart, params.topMargin + systemInsets.top, params.rightMargin, params.bottomMargin + systemInsets.bottom)
            }
            // The insets are returned unconsumed so child views still receive them.
            insets
        }

        initViews()
        setClickListeners()
        observeViewModel()
        showPopup()
    }

    private fun openPrivacyPolicy() {
        val siteAddress = viewModel.getZoogAddress()
        // With no site address the full privacy URL resource is used; otherwise the address fills
        // the short URL template.
        val url = if (siteAddress == null) {
            getString(StringResources.url_privacy)
        } else {
            getString(StringResources.url_privacy_short, siteAddress)
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    fun purchase() {
        // The lambda passes this activity to purchaseAsync, and await suspends until that deferred
        // purchase completes, so the view model gets the finished result rather than a pending
        // one.
        viewModel.purchase { repo, product -> repo.purchaseAsync(product, this@Ads2Paywall).await() }
    }
}
