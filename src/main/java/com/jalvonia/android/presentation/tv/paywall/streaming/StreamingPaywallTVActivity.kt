/*
 * Runs a TV paywall screen. It shows a QR code supplied by the view model and lets the user
 * restore a purchase, open the terms or privacy document, confirm a completed purchase or go back.
 * onCreate inflates the binding, builds the progress HUD and the buy label, wires the focus and
 * click listeners, then collects two view model flows while the activity is started. The HUD opens
 * when the view model reports an existing subscription and closes on each purchase outcome. A
 * successful restore and the completed-purchase button both launch SplashActivity with a
 * refresh_data extra.
 */
package com.jalvonia.android.presentation.tv.paywall.streaming

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.presentation.tv.privacy.PrivacyActivityTV
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.popups.Popups
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.StreamingPaywallTvBinding
import kotlinx.coroutines.launch
import legal.DocumentType
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources

class StreamingPaywallTVActivity : BaseVpnActivity() {

    private val viewModel: StreamingPaywallViewModel by viewModels()

    private lateinit var binding: StreamingPaywallTvBinding

    /**
     * Set in setupBuyLabel. The event handlers reach it only through safe calls, so a null HUD is
     * skipped rather than failing.
     */
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StreamingPaywallTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run before observeState, because it also creates progressHud, which the event
        // collectors use.
        setupBuyLabel()
        setupListeners()
        observeState()
    }

    private fun setupBuyLabel() {
        progressHud = UiFeedback.createDimmedHud(this)
        // The resolved color int is passed as a format argument to the label string, and the
        // formatted result is then parsed as HTML in legacy mode.
        val colorSpentOf =
            ContextCompat.getColor(this, ColorResources.olive)
        binding.tvInstructionBuy.text = HtmlCompat.fromHtml(
            getString(
                StringResources.label_browser_buy,
                colorSpentOf
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun observeState() {
        // QR code image
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the activity falls below STARTED and
            // restarts it on the next start, so views are not updated while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null bitmap is ignored, which leaves the previously shown QR image in place.
                viewModel.qrCode.collect { bitmap ->
                    if (bitmap != null) binding.ivQrCode.setImageBitmap(bitmap)
                }
            }
        }

        // One-shot events (failure / restore messaging)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is StreamingPaywallViewModel.PaywallEvent.AlreadySubscribed -> {
                            // This only shows the HUD. It stays visible until PurchaseSuccess,
                            // PurchaseError, PurchaseEmpty or WrongAccount dismisses it.
                            // ShowPaywall leaves it untouched.
                            progressHud?.showHudSafely(this@StreamingPaywallTVActivity)
                        }

                        is StreamingPaywallViewModel.PaywallEvent.PurchaseSuccess -> {
                            progressHud?.dismissHudSafely(this@StreamingPaywallTVActivity)
                            // SplashActivity is started from the after callback of the restored
                            // message. This activity is not finished here, unlike the
                            // completed-purchase path.
                            UiFeedback.showPurchasesRestored(
                                after = {
                                    val intent = Intent(
                                        this@StreamingPaywallTVActivity,
                                        SplashActivity::class.java
                                    )
                                    intent.putExtra("refresh_data", true)
                                    startActivity(intent)
                                },
                                context = this@StreamingPaywallTVActivity
                            )
                        }

                        is StreamingPaywallViewModel.PaywallEvent.PurchaseError -> {
                            progressHud?.dismissHudSafely(this@StreamingPaywallTVActivity)
                            UiFeedback.showToast(getString(StringResources.error_restore_purchase))
                        }

                        is StreamingPaywallViewModel.PaywallEvent.PurchaseEmpty -> {
                            progressHud?.dismissHudSafely(this@StreamingPaywallTVActivity)
                            UiFeedback.showToast(getString(StringResources.purchases_not_found))
                        }

                        is StreamingPaywallViewModel.PaywallEvent.WrongAccount -> {
                            progressHud?.dismissHudSafely(this@StreamingPaywallTVActivity)
                            UiFeedback.showRestoreFailedContact(this@StreamingPaywallTVActivity)
                        }

                        is StreamingPaywallViewModel.PaywallEvent.ShowPaywall -> {
                            // No HUD change happens here, so a HUD shown by AlreadySubscribed
                            // stays up through this event.
                            Popups.getInstance().showPaywall(activity = this@StreamingPaywallTVActivity)
                        }
                    }
                }
            }
        }
    }

    private fun setupListeners() {

        binding.ivBack.setOnFocusChangeListener { _, hasFocus ->
            binding.ivBackground.setBackgroundResource(
                if (hasFocus) DrawableIds.focused_circle else DrawableIds.not_focused_circle
            )
        }

        binding.btnCompletedPurchase.setOnFocusChangeListener { _, hasFocus ->
            binding.btnCompletedPurchase.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        if (hasFocus) ColorResources.limerick else ColorResources.olive
                    )
                )
        }

        // The three text links share one focus highlight. Passing resource 0 clears the background
        // when focus leaves.
        val listLinks = listOf(
            binding.tvTerms,
            binding.tvPrivacy,
            binding.tvRestorePurchase
        )
        for (link in listLinks) {
            link.setOnFocusChangeListener { _, hasFocus ->
                link.setBackgroundResource(
                    if (hasFocus) DrawableIds.bg_spindle else 0
                )
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvTerms.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, PrivacyActivityTV::class.java)
            // Terms and privacy open the same activity and differ only in the DocumentType put
            // under terms_privacy_key.
            intent.putExtra(
                "terms_privacy_key",
                DocumentType.TERMS
            )
            startActivity(intent)
        })

        binding.tvPrivacy.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, PrivacyActivityTV::class.java)
            intent.putExtra(
                "terms_privacy_key",
                DocumentType.PRIVACY
            )
            startActivity(intent)
        })

        binding.tvRestorePurchase.setOnClickListener {
            // The outcome of this check arrives later as an event on the events flow, which
            // observeState handles.
            viewModel.checkPurchase()
        }

        binding.btnCompletedPurchase.setOnClickListener {
            val intent = Intent(this@StreamingPaywallTVActivity, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK clears the existing task before SplashActivity
            // starts, so the user cannot navigate back to this screen. finish() is still called
            // afterwards.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("refresh_data", true)
            startActivity(intent)
            finish()
        }
    }
}
