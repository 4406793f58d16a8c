/*
 * Shows a fallback streaming paywall drawn full screen and sends its upgrade button either to
 * PremiumActivity or to a URL request. onCreate must inflate binding before the insets listener,
 * the click listeners and the observer are set up, since all of them read it. The view model's
 * events drive the progress HUD: Loading shows it, and OpenUrl hides it and opens the address.
 * Only the upgrade decision and the URL request go back to the view model.
 */
package com.jalvonia.android.activity.streaming.streamingfallbackpaywall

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
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import app.ui.binding.StreamingFallbackPaywallBinding

import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.showHudSafely

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StreamingFallbackPaywallActivity : BaseVpnActivity() {
    /**
     * Keeps the system bar insets from being added to the margins more than once, since the
     * listener can run again on every insets change.
     */
    private var insetsApplied = false
    private val viewModel: FallbackPaywallViewModel by viewModels()
    lateinit var binding: StreamingFallbackPaywallBinding
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StreamingFallbackPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets the layout extend under the status and navigation bars, which is why
        // applyWindowInsets pushes the main view back in by the bar sizes.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
        setClickListeners(binding)
        initViews()
        observeState()
    }

    private fun initViews() {

        progressHud = UiFeedback.createHud(this)
        // Needed for links inside the conditions text to respond to taps.
        binding.tvConditions.movementMethod = LinkMovementMethod.getInstance()

    }

    private fun observeState() {
        // Collected only while the activity is at least STARTED, so events sent while it is
        // stopped are not handled then.
        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is FallbackPaywallViewModel.UiEvent.Loading -> progressHud?.showHudSafely(this)
                    is FallbackPaywallViewModel.UiEvent.OpenUrl -> {
                        // The HUD shown for Loading is hidden before the URL is opened.
                        progressHud?.dismissHudSafely(this)
                        AppLogger.openUrl(this, event.url)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }


    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = binding.main.layoutParams as ViewGroup.MarginLayoutParams
        // Applies only once, and only if the layout set no top margin; for example, with a 24 px
        // status bar and a 48 px navigation bar, top and bottom margins of 0 become 24 and 48.
        if (!insetsApplied && lp.topMargin == 0) {
            insetsApplied = true
            lp.setMargins(
                lp.marginStart,
                lp.topMargin + insets.top,
                lp.rightMargin,
                lp.bottomMargin + insets.bottom
            )
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    fun closeScreen(view: View) {
        finish()
    }

    fun onUpgradeClicked(view: View) {
        // Both checks must pass to open PremiumActivity; if either fails, the request goes to the
        // view model, and any HUD or URL follows only from the events it emits.
        if (isGooglePlayServicesAvailable(this) && viewModel.hasPremium()) {
            viewModel.setAnalyticsEnabled()
            startActivity(Intent(this, PremiumActivity::class.java))
        } else {
            viewModel.requestUrl()
        }
    }


    /**
     * Wires the close and trial buttons in code to the same public handlers.
     */
    fun setClickListeners(binding: StreamingFallbackPaywallBinding) {
        binding.btnClose.setOnClickListener { closeScreen(it) }
        binding.btnContinueTrial.setOnClickListener { onUpgradeClicked(it) }

    }
}
