package com.jalvonia.android.activity.serverList.locationfallbackpaywall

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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.activity.serverList.locationfallbackpaywall.LocationFallbackPaywallViewModel.UiEvent
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.ActivityLocationFallbackPaywallBinding
import kotlinx.coroutines.launch
import res.R

/**
 * LocationFallbackPaywallActivity displays a location-specific paywall screen.
 *
 * It shows the location details (flag, country name) passed in the intent extras and offers
 * an unlock button that either opens the general premium screen or loads a checkout URL.
 */
class LocationFallbackPaywallActivity : BaseVpnActivity() {
    private var insetsApplied = false

    companion object

    private lateinit var binding: ActivityLocationFallbackPaywallBinding

    val viewModel: LocationFallbackPaywallViewModel by viewModels()

    private var progressHud: KProgressHUD? = null
    private var countryCode: String? = null
    private var serverName: String? = null

    /**
     * Initializes the activity and sets up the UI components.
     * Inflates the view binding, applies window insets, sets click listeners,
     * reads the intent extras and starts observing view model events.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationFallbackPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // NO_LIMITS lets the layout extend under the system bars, so the insets listener below has
        // to set the main layout's margins by hand.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
        setClickListeners(binding)
        bindExtras()
        // Runs after bindExtras, which creates the hud the event handlers show and dismiss; a null
        // hud is skipped.
        observeState()
    }

    private fun bindExtras() {
        progressHud = UiFeedback.createHud(this)
        countryCode = intent.getStringExtra("country_code")
        serverName = intent.getStringExtra("server_name")

        val code = countryCode
        // Without a country_code extra, the flag image and unblock text keep their layout
        // defaults.
        if (code != null) {
            // A null resource id leaves the flag image unchanged.
            AppLogger().getFlagResId(context = this, drawable = code)?.let {
                binding.flagImage.setImageResource(it)
            }
            val countryName = AppLogger.getCountryName(context = this, countryCode = code)
            binding.unblockText.text =
                getString(R.string.label_unblock, countryName)
        }
        // Needed for links in the conditions text to respond to taps.
        binding.conditionsText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun observeState() {
        val events = viewModel.events
        lifecycleScope.launch {
            // Collects only while at least STARTED; collection stops on stop and restarts on the
            // next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { event ->
                    when (event) {
                        is UiEvent.Started -> {
                            progressHud?.showHudSafely(this@LocationFallbackPaywallActivity)
                        }
                        is UiEvent.OpenUrl -> {
                            // Hidden before leaving for the URL so the hud shown on Started does
                            // not stay up on return.
                            progressHud?.dismissHudSafely(this@LocationFallbackPaywallActivity)
                            AppLogger.openUrl(this@LocationFallbackPaywallActivity, event.url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies window insets to ensure content respects system UI.
     * While the main layout's top margin is still zero, the top and bottom insets
     * are added to its top and bottom margins.
     *
     * @param view The root view that received the insets
     * @param windowInsets The window insets containing system UI measurements
     * @return The same window insets, unchanged
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams

        // The listener can run on every insets dispatch; applying only while the top margin is
        // zero, and only once, keeps the insets from being added again once set, even when a zero
        // top inset leaves the top margin zero.
        if (!insetsApplied && params.topMargin == 0) {
            insetsApplied = true
            params.setMargins(
                params.marginStart,
                params.topMargin + systemBarsInsets.top,
                params.rightMargin,
                params.bottomMargin + systemBarsInsets.bottom
            )
        }

        return windowInsets
    }

    /**
     * Handles click on close button.
     * Closes the paywall and returns to the previous screen.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Handles tap on the unlock button.
     *
     * Tracks the click, then:
     * - If Google Play Services are available **and**
     *   [LocationFallbackPaywallViewModel.isFallbackAllowed] returns `true`,
     *   the user is taken to the general premium screen [PremiumActivity].
     * - Otherwise the view model loads the checkout URL.
     *
     * @param view the button that triggered the click
     */
    private fun onUnlockClick(view: View) {
        // Tracked before branching, so both the premium and checkout paths are counted, with null
        // values when the extras are missing.
        viewModel.trackPopupLocationClick(serverName, countryCode)
        val hasPlayServices = isGooglePlayServicesAvailable(this)
        // isFallbackAllowed is asked only when Play Services are present; otherwise the checkout
        // URL is loaded directly.
        if (hasPlayServices && viewModel.isFallbackAllowed()) {
            viewModel.setLoading()
            startActivity(Intent(this, PremiumActivity::class.java))
        } else {
            viewModel.loadCheckoutUrl()
        }
    }

    fun setClickListeners(binding: ActivityLocationFallbackPaywallBinding) {
        binding.apply {
            closeButton.setOnClickListener { view -> onBackClick(view) }
            continueTrialButton.setOnClickListener { view -> onUnlockClick(view) }
        }
    }
}
