/*
 * Shows a TV paywall for one country location: the country's flag and name, a QR code supplied by
 * the view model, buying instructions, links to the terms and privacy documents, and a
 * restore-purchase action. onCreate inflates the binding first, because every later step reads it,
 * then fills the labels, wires focus and click handlers, and starts collecting the view model's
 * flows. A restore click asks the view model to check purchases, and the events it emits drive a
 * progress HUD and user feedback. On success, the app restarts from the splash screen.
 */
package com.jalvonia.android.presentation.tv.paywall.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.presentation.tv.privacy.PrivacyActivityTV
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.ActivityLocationPaywallTvBinding
import legal.DocumentType
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources

class LocationPaywallTVActivity : BaseVpnActivity() {

    private lateinit var binding: ActivityLocationPaywallTvBinding
    private val viewModel by viewModels<LocationPaywallViewModel>()
    /**
     * Stays null until populateCountryLabels creates it. Every event handler uses a safe call, so
     * an event that arrived before then would show or dismiss nothing.
     */
    private var progressHud: KProgressHUD? = null

    private fun populateCountryLabels() {
        progressHud = UiFeedback.createDimmedHud(this)
        // When this extra is missing, the flag and title keep whatever the layout defines.
        val countryCode = intent.getStringExtra("country_tv_code")
        if (countryCode != null) {
            // A null lookup leaves the flag image unchanged; otherwise the id is converted to Int
            // before it is set.
            AppLogger().getFlagTvBigResId(this, countryCode)?.let {
                binding.ivFlag.setImageResource(it.toInt())
            }
            binding.tvTitle.text = getString(
                StringResources.label_unblock_location,
                AppLogger.getCountryName(this, countryCode),
            )
        }
        // The resolved colour int is passed as a format argument into the string, and the result
        // is parsed as HTML on the next assignment.
        val buyText = getString(
            StringResources.label_browser_buy,
            ContextCompat.getColor(this, ColorResources.olive),
        )
        binding.tvInstructionBuy.text = HtmlCompat.fromHtml(buyText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun observeState() {
        // Collection runs only while the activity is at least STARTED. A null bitmap is ignored,
        // so the last QR code shown stays in place.
        viewModel.qrCode.collectWithLifecycleCoroutine(this@LocationPaywallTVActivity, Lifecycle.State.STARTED) { bitmap ->
            bitmap?.let { binding.ivQrCode.setImageBitmap(it) }
        }

        // Loading shows the HUD, and every other event dismisses it before giving its own
        // feedback.
        viewModel.events.collectWithLifecycleCoroutine(this@LocationPaywallTVActivity, Lifecycle.State.STARTED) { event ->
            when (event) {
                is LocationPaywallViewModel.PurchaseEvent.Loading -> progressHud?.showHudSafely(this)
                is LocationPaywallViewModel.PurchaseEvent.Success -> {
                    progressHud?.dismissHudSafely(this)
                    // Once the restore is confirmed, restart from the splash screen with refreshed data
                    UiFeedback.showPurchasesRestored(
                        after = {
                            openSplash(this)
                        },
                        context = this,
                    )
                }

                is LocationPaywallViewModel.PurchaseEvent.Error -> {
                    progressHud?.dismissHudSafely(this)
                    UiFeedback.showToast(getString(StringResources.error_restore_purchase))
                }

                is LocationPaywallViewModel.PurchaseEvent.Empty -> {
                    progressHud?.dismissHudSafely(this)
                    UiFeedback.showToast(getString(StringResources.purchases_not_found))
                }

                is LocationPaywallViewModel.PurchaseEvent.WrongAccount -> {
                    progressHud?.dismissHudSafely(this)
                    UiFeedback.showRestoreFailedContact(this)
                }
            }
        }
    }

    private fun setupListeners() {
        binding.ivBack.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onCircleFocusChanged(view = view, hasFocus = hasFocus)
        }
        listOf(
            binding.tvTerms,
            binding.tvPrivacy,
            binding.tvRestorePurchase,
        ).forEach {
            // The captured list item and the listener's view are the same object, and only the
            // TextView argument is used for the background change.
            it.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onTextFocusChanged(view = it, itemView = view, hasFocus = hasFocus)
            }
        }
        // The method references fit View.OnClickListener, and none of the handlers reads its view
        // argument.
        binding.ivBack.setOnClickListener(::onBackClick)
        binding.tvTerms.setOnClickListener(::onTermsClick)
        binding.tvPrivacy.setOnClickListener(::onPrivacyClick)
        binding.tvRestorePurchase.setOnClickListener(::onRestoreClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationPaywallTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        populateCountryLabels()
        setupListeners()
        observeState()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onTermsClick(view: View) {
        startActivity(Intent(this, PrivacyActivityTV::class.java).apply {
            putExtra("terms_privacy_key", DocumentType.TERMS)
        })
    }

    private fun onPrivacyClick(view: View) {
        startActivity(Intent(this, PrivacyActivityTV::class.java).apply {
            putExtra("terms_privacy_key", DocumentType.PRIVACY)
        })
    }

    private fun onRestoreClick(view: View) {
        // The outcome is not returned here; it arrives later as a PurchaseEvent in observeState.
        viewModel.checkPurchase()
    }

    private fun onCircleFocusChanged(view: View, hasFocus: Boolean) {
        // Focus on the back icon swaps the drawable of the separate ivBackground view, not of the
        // icon itself.
        binding.ivBackground.setBackgroundResource(
            if (hasFocus) DrawableIds.focused_circle else DrawableIds.not_focused_circle,
        )
    }

    private fun onTextFocusChanged(view: TextView, itemView: View, hasFocus: Boolean) {
        // Passing 0 removes the background when the text loses focus.
        view.setBackgroundResource(if (hasFocus) DrawableIds.bg_spindle else 0)
    }

    private fun openSplash(ctx: Context) {
        ctx.startActivity(
            Intent(ctx, SplashActivity::class.java).apply {
                // Asks the splash screen to reload data, so the restored purchase is picked up.
                putExtra("refresh_data", true)
            },
        )
    }
}
