/*
 * Drives the TV home screen that shows the VPN connection state, the chosen location and the
 * protocol, and passes user actions on to HomeTvViewModel. Clicks and focus changes on the bound
 * views call view-model methods. The view model answers through flows collected in
 * observeViewModel, which redraw the screen or open dialogs and activities. Every connect attempt
 * goes through startVpn, which asks the system for VPN consent through an activity-result launcher
 * before calling connect. The fields vpnPermissionGranted, isConnected and wasDisconnecting carry
 * state from one vpnState emission to the next, so what they do depends on the order in which
 * states arrive.
 */
package com.jalvonia.android.presentation.tv.main.home

import dialog.AlertDialogBuilder
import com.shashank.sony.fancytoastlib.FancyToast
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.activity.bririra.BririRaActivity
import app.auth.AuthenticationRepository
import app.ui.binding.HomeTvBinding
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.presentation.tv.location.LocationActivityTV
import com.jalvonia.android.presentation.tv.paywall.streaming.StreamingPaywallTVActivity
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonTvActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.ConnectionStateTracker
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.showDialogSafely
import com.jalvonia.android.util.download.DownloadState
import com.jalvonia.android.util.hideView
import com.jalvonia.android.util.showView
import app.dialog.ProtocolDialog
import app.dialog.RestartDialog
import app.base.ViewBindingFragment
import logging.Logger
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources
import premium.ProtocolDialog as UpgradeDialog
import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class HomeTVFragment : ViewBindingFragment<HomeTvBinding>(HomeTvBinding::inflate) {

    /**
     * Set to true when consent is known to be granted (launcher result, auto-connect, server
     * selection, location change). The Connecting branch reads it once to choose how the loading
     * button starts, then resets it to false.
     */
    private var vpnPermissionGranted = false
    /**
     * Makes showConnectedState show the button and fade in the connected background only on the
     * first Connected emission after a Connecting one; the Connecting branch clears it.
     */
    private var isConnected = false
    /**
     * Set by the Disconnecting state and read by the next showDisconnectedState, which uses it to
     * choose its reset path and then clears it.
     */
    private var wasDisconnecting = false

    /**
     * viewModels scopes the view model to this fragment, so the factory runs only when no instance
     * exists yet and the instance survives configuration changes.
     */
    val viewModel: HomeTvViewModel by viewModels { HomeTvViewModel.provideFactory() }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; it receives the result of the system VPN consent screen that
     * startVpn launches.
     */
    private var vpnPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                vpnPermissionGranted = true
                // The grant reaches the view model after a 100 ms delay inside the fragment's
                // lifecycle scope, so the call is dropped if the fragment is destroyed in the
                // meantime.
                lifecycleScope.launch {
                    delay(100)
                    viewModel.onVpnPermissionGranted()
                }
            } else {
                // A denial is only reported and nothing is retried, so the user has to press the
                // connect button again.
                AlertDialogBuilder(requireContext())
                    .setTitle(StringResources.title_error)
                    .setMessage(StringResources.vpn_permission_denied)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }

    /**
     * Receives the result of the location picker; only RESULT_OK leads to a reconnect, and a
     * cancelled picker leaves the current connection alone.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                vpnPermissionGranted = true
                // Focus returns to the connect button so D-pad navigation lands there after the
                // picker closes.
                binding.cbLoading.requestFocus()
                lifecycleScope.launch {
                    delay(50)
                    // connectAfterDelay disconnects first, so picking a location while connected
                    // reconnects through the new one.
                    connectAfterDelay()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back is intercepted for the whole life of the fragment. It moves the whole task to the
        // background instead of popping this screen or finishing the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().moveTaskToBack(true)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the destruction of the fragment itself, not of its view, so the view model is
        // notified once per fragment instance.
        viewModel.onFragmentDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainBinding = true
        showAppVersion()
        bindClickListeners()
        // The collectors use viewLifecycleOwner, so they are cancelled when the view is destroyed
        // and started again on the next onViewCreated.
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // The view model receives the same pause and resume sequence as the fragment.
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Premium state is refreshed on every resume, for example after returning from a paywall.
        // If the application is not a JalvoNiaApp, the refresh is skipped.
        refreshIfPremium()
    }

    /**
     * Reads the stored authentication through the repository singleton. A null authentication and
     * a non-pro one both skip the refresh.
     */
    fun refreshIfPremium() {
        val app = requireActivity().application as? JalvoNiaApp ?: return
        if (AuthenticationRepository.getInstance().getAuthentication()?.isPro() == true) {
            viewModel.refreshPremiumState()
        }
    }

    private fun showAppVersion() {
        binding.tvVersion.text =
            getString(StringResources.label_version, "4.9.0")
        // The connect button gets focus at startup so the D-pad has a starting point on the TV
        // screen.
        binding.cbLoading.requestFocus()
    }

    private fun showDisconnectDialog() {
        // showDialogSafely receives the activity together with the builder. Only the positive
        // button disconnects; the neutral button just closes the dialog.
        showDialogSafely(
            AlertDialogBuilder(requireContext())
                .setTitle(StringResources.disconnect_alert_title)
                .setMessage(StringResources.disconnect_alert_message)
                .setPositiveButton(StringResources.disconnect) { _, _ ->
                    viewModel.disconnect()
                }
                .setNeutralButton(StringResources.cancel, null),
            requireActivity()
        )
    }

    private fun showUpgradeDialog() {
        // The callback leads to the same paywall as the premium button.
        UpgradeDialog(requireContext()) {
            openPaywallActivity()
        }.show()
    }

    private fun openPaywallActivity() {
        // The view model is notified first, then its streaming-paywall flag decides the screen:
        // true opens StreamingPaywallTVActivity and false opens PricingAmazonTvActivity.
        viewModel.onPaywallOpened()
        val intent = if (viewModel.isStreamingPaywallEnabled()) {
            Intent(requireContext(), StreamingPaywallTVActivity::class.java)
        } else {
            Intent(requireContext(), PricingAmazonTvActivity::class.java)
        }
        startActivity(intent)
    }

    /**
     * Used when the chosen protocol is the one currently connected; the change takes effect
     * through an app restart.
     */
    private fun showProtocolDialog(protocol: String) {
        RestartDialog(requireContext()) {
            viewModel.setProtocol(protocol)
            // The restart is posted 200 ms after setProtocol on the main looper; requireContext
            // throws if the fragment has been detached by the time it runs.
            Handler(Looper.getMainLooper()).postDelayed({
                AppLogger.restartApp(requireContext())
            }, 200)
        }.show()
    }

    private fun bindClickListeners() {
        // On TV, focus stands in for touch, so each focus listener swaps a background or a color
        // and undoes it when focus leaves.
        binding.tvUpdatePremium.setOnFocusChangeListener { _, hasFocus ->
            binding.tvUpdatePremium.setBackgroundResource(
                if (hasFocus) DrawableIds.bg_border_golden_yellow_8
                else DrawableIds.bg_border_yellow_8
            )
        }

        binding.clLocation.setOnFocusChangeListener { _, hasFocus ->
            binding.apply {
                ivCountryFlag.alpha = if (hasFocus) 1.0f else 0.7f
                tvLocationCountry.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (hasFocus) ColorResources.aliceBlueDark else ColorResources.botticelli
                    )
                )
                tvLocationCity.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (hasFocus) ColorResources.aliceBlueDark else ColorResources.botticelli
                    )
                )

                // compoundDrawables index 2 is the end-side (right) drawable; the safe call skips
                // tinting when the city label has none.
                tvLocationCity.compoundDrawables[2]?.setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        if (hasFocus) ColorResources.aliceBlueDark else ColorResources.botticelli
                    )
                )
            }
        }

        binding.tvConnectionStatus.setOnFocusChangeListener { _, hasFocus ->
            binding.tvConnectionStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (hasFocus) ColorResources.olive else ColorResources.botticelli
                )
            )
        }

        // The focus ring image is visible only while the connect button holds focus.
        binding.cbLoading.setOnFocusChangeListener { _, hasFocus ->
            binding.ivBtnFocusIndicator.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.tvUpdatePremium.setOnClickListener { openPaywallActivity() }

        binding.clProtocol.setOnFocusChangeListener { _, hasFocus ->
            binding.clProtocol.setBackgroundResource(
                if (hasFocus) DrawableIds.bg_border_8_white_20
                else DrawableIds.bg_border_white_8
            )
        }
        // A click only signals the view model; the dialog that appears depends on what
        // protocolEvent emits next.
        binding.clProtocol.setOnClickListener { viewModel.onProtocolClicked() }

        binding.ivAlreTia.setOnFocusChangeListener { _, hasFocus ->
            binding.ivBackgroundAlreTia.setBackgroundResource(
                if (hasFocus) DrawableIds.focused_circle_green
                else DrawableIds.not_focused_circle
            )
        }
        binding.ivAlreTia.setOnClickListener {
            startActivity(Intent(requireContext(), BririRaActivity::class.java))
        }

        binding.clLocation.setOnClickListener {
            // Started through locationLauncher rather than startActivity so that its OK result
            // triggers the reconnect.
            locationLauncher.launch(Intent(requireContext(), LocationActivityTV::class.java))
        }
        binding.cbLoading.setOnClickListener { toggleConnection() }
    }

    private fun toggleConnection() {
        viewModel.onConnectionButtonClicked()
    }

    /**
     * While loading, the connect button and location row become INVISIBLE rather than GONE, so
     * they keep their space and the layout does not shift, but they cannot be focused.
     */
    private fun setLoadingState(loading: Boolean) {
        binding.apply {
            pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
            tvLoading.visibility = if (loading) View.VISIBLE else View.GONE
            cbLoading.visibility = if (loading) View.INVISIBLE else View.VISIBLE
            clLocation.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }

        // Focus is restored only when loading ends, because the invisible button could not hold
        // it.
        if (!loading) {
            binding.cbLoading.requestFocus()
        }
    }

    private fun observeViewModel() {
        // The location, timer, premium, protocol and loading collectors run only while the view is
        // at least STARTED. The autoConnectEvent, vpnState and downloadState collectors use
        // CREATED, so they keep reacting while the screen is stopped.
        viewModel.locationState.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is HomeTvViewModel.LocationState.Selected -> {
                    // A selected server that is disabled is drawn the same way as the Auto state.
                    if (state.server.enabled) {
                        binding.ivCountryFlag.setImageResource(
                            AppLogger().getFlagResId(requireContext(), state.server.countryCode)
                        )
                        // The server name is split at its first hyphen, so "Germany - Berlin"
                        // gives "Germany" and "Berlin". A name with no hyphen appears whole in
                        // both fields, because substringBefore and substringAfter return the full
                        // string when the delimiter is missing.
                        binding.tvLocationCountry.text =
                            state.server.name.substringBefore("-").trim()
                        binding.tvLocationCity.text = state.server.name.substringAfter("-").trim()
                        binding.tvLocationCity.showView()
                        val data = state.pingQuality
                        // Any label other than the three listed, including an unknown one, falls
                        // back to the low icon, the same as "Slow".
                        val ivPingId = when (data) {
                            "Slow" -> DrawableIds.ic_ping_low
                            "Fast" -> DrawableIds.ic_ping_top
                            "Medium" -> DrawableIds.ic_ping_medium
                            else -> DrawableIds.ic_ping_low
                        }
                        binding.ivPing.setImageResource(ivPingId)
                        binding.tvPing.text = getString(StringResources.label_ping_value, state.ping)
                        binding.ivPing.showView()
                        binding.tvPing.showView()
                    } else {
                        binding.ivCountryFlag.setImageResource(DrawableIds.ic_location_on_white_24dp)
                        binding.tvLocationCountry.text = getString(StringResources.auto)
                        binding.tvLocationCity.hideView()
                        binding.ivPing.hideView()
                        binding.tvPing.hideView()
                    }
                }

                is HomeTvViewModel.LocationState.Auto -> {
                    binding.apply {
                        ivCountryFlag.setImageResource(DrawableIds.ic_location_on_white_24dp)
                        tvLocationCountry.text = getString(StringResources.auto)
                        tvLocationCity.hideView()
                        ivPing.hideView()
                        tvPing.hideView()
                    }
                }
            }
        }

        viewModel.autoConnectEvent.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.CREATED) { event ->
            when (event) {
                is HomeTvViewModel.AutoConnectState.Connect -> {
                    // Auto-connect marks consent as granted before startVpn, so the next
                    // Connecting state calls startLoadingDelayed with false.
                    vpnPermissionGranted = true
                    startVpn()
                }

                is HomeTvViewModel.AutoConnectState.ShowPaywall -> {
                    openPaywallActivity()
                }

                is HomeTvViewModel.AutoConnectState.Idle -> {}
            }
        }

        viewModel.connectionTime.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { time ->
            binding.tvTimer.text =
                String.format(Locale.US, "%02d:%02d:%02d", time.hours, time.minutes, time.seconds)
        }

        viewModel.prepareConnectEvent.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is HomeTvViewModel.PrepareConnectState.ShowPaywall -> {
                    openPaywallActivity()
                }

                is HomeTvViewModel.PrepareConnectState.Ready -> {
                    // Ready gives press feedback on the button, then runs the same consent check
                    // as auto-connect.
                    binding.cbLoading.pressFeedback()
                    startVpn()
                }

                is HomeTvViewModel.PrepareConnectState.ShowUpgradeDialog -> {
                    showUpgradeDialog()
                }
            }
        }

        viewModel.vpnState.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.CREATED) { state ->
            when (state) {
                is HomeTvViewModel.VpnState.Unknown -> {
                    Logger.log("UNKNOWN")
                }

                is HomeTvViewModel.VpnState.Connected -> {
                    Logger.log("CONNECTED")
                    showConnectedState(state.ipAddress, state.protocolName)
                }

                is HomeTvViewModel.VpnState.Disconnecting -> {
                    // Disconnecting fades to the off background straight away and sets
                    // wasDisconnecting, so the next Disconnected state takes the
                    // resetConnectingState path.
                    binding.cbLoading.hideAfterDelay()
                    showDisconnectedLayout()
                    wasDisconnecting = true
                    binding.tvConnectionStatus.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableIds.ic_disconnecting, 0, 0, 0
                    )
                    binding.tvConnectionStatus.text =
                        getString(StringResources.label_disconnecting)
                }

                is HomeTvViewModel.VpnState.Disconnected -> {
                    Logger.log("DISCONNECTED")
                    showDisconnectedState(state.ipAddress, state.protocolName)
                }

                is HomeTvViewModel.VpnState.ServerSelection -> {
                    Logger.log("SERVER SELECT")
                    vpnPermissionGranted = true
                    binding.tvConnectionStatus.text =
                        getString(StringResources.label_server_selection)
                }

                is HomeTvViewModel.VpnState.Connecting -> {
                    Logger.log("CONNECTING")
                    // Either the flag in the state or an earlier grant counts. The loading
                    // animation starts with false when consent is already granted and with true
                    // otherwise.
                    if (state.isPermissionGranted) {
                        vpnPermissionGranted = true
                    }
                    if (vpnPermissionGranted) {
                        binding.cbLoading.startLoadingDelayed(false)
                    } else {
                        binding.cbLoading.startLoadingDelayed(true)
                    }

                    // Both flags are cleared on every Connecting state, so the next Connected
                    // state replays the connected transition, and a later Connecting needs a fresh
                    // grant.
                    vpnPermissionGranted = false
                    isConnected = false
                    binding.tvConnectionStatus.text =
                        getString(StringResources.label_connecting)
                    binding.tvConnectionStatus.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableIds.ic_connecting, 0, 0, 0
                    )
                }

                is HomeTvViewModel.VpnState.ConfigError -> {
                    Logger.log("CONFIG ERROR")
                    binding.apply {
                        tvConnectionStatus.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableIds.ic_disconnected, 0, 0, 0
                        )
                        tvTimer.text = getString(StringResources.zero_timer)
                        tvProtocolName.text = state.protocolName
                        tvConnectionStatus.text =
                            getString(StringResources.label_disconnected)
                        if (!requireActivity().isFinishing) {
                            FancyToast.makeText(
                                requireContext(),
                                getString(StringResources.error_network_connection),
                                1,
                                3,
                                false
                            ).show()
                        }
                    }
                }
            }
        }

        // true shows the premium button and false removes it from the layout.
        viewModel.premiumButtonVisible.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { hide ->
            binding.tvUpdatePremium.visibility = if (hide) View.VISIBLE else View.GONE
        }

        viewModel.alreTiaVisible.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { hide ->
            binding.ivAlreTia.visibility = if (hide) View.VISIBLE else View.GONE
        }

        viewModel.protocolEvent.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is HomeTvViewModel.ProtocolState.RequiresDisconnect -> {
                    showDisconnectDialog()
                }
                is HomeTvViewModel.ProtocolState.ShowSelector -> {
                    val dialog = ProtocolDialog(
                        context = requireContext(),
                        protocols = state.protocols,
                        selectedIndex = state.selectedPosition,
                        isPremium = state.hasActiveSubscription,
                        isTrial = state.isTrial,
                        saveProtocol = { displayName, protocol ->
                            if (ConnectionStateTracker.isProtocolConnected(
                                    protocol, viewModel.currentProtocol()
                                )) {
                                showProtocolDialog(protocol)
                            } else if (viewModel.isWireGuardRestricted() && protocol == VpnProtocol.WIREGUARD.value) {
                                FancyToast.makeText(
                                    requireContext(),
                                    getString(StringResources.wireguard_not_available),
                                    1,
                                    2,
                                    false
                                ).show()
                                viewModel.setProtocol("Auto")
                                binding.tvProtocolName.text = getString(StringResources.auto)
                            } else {
                                viewModel.setProtocol(protocol)
                                binding.tvProtocolName.text = displayName
                            }
                        },
                        purchase = { openPaywallActivity() }
                    )
                    dialog.show()
                }
            }
        }

        // The view model hears about every download state, including the ones the when below
        // ignores.
        viewModel.downloadState.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.CREATED) { event ->
            viewModel.onDownloadStateChanged(event)
            when (event) {
                is DownloadState.Completed -> {
                    viewModel.onConfigsDownloaded {
                        binding.tvProtocolName.text = "Auto"
                    }
                }
                is DownloadState.Failed -> {
                    // The 500 ms pause runs inside the collector, so later download states wait
                    // behind it.
                    delay(500)
                    UiFeedback.showToast(getString(StringResources.no_internet_connecetion))
                    viewModel.onDownloadFailed()
                }
                else -> {}
            }
        }

        viewModel.isLoading.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { isLoading ->
            setLoadingState(isLoading)
        }
    }

    /**
     * The 300 ms pause separates the disconnect request from the new attempt; startVpn itself does
     * not wait for the disconnect to finish.
     */
    private suspend fun connectAfterDelay() {
        viewModel.disconnect()
        delay(300)
        startVpn()
    }

    private fun startVpn() {
        // With no servers, nothing is requested or connected; the call only logs and returns.
        if (viewModel.isServerListEmpty()) {
            Logger.log("Server list is empty")
            return
        }

        // VpnService.prepare returns an intent while the user still has to consent, and null when
        // this app is already the prepared VPN, in which case it connects directly.
        val vpnIntent = VpnService.prepare(requireContext())
        if (vpnIntent != null) {
            vpnPermissionLauncher.launch(vpnIntent)
        } else {
            viewModel.connect()
        }
    }

    /**
     * After a Disconnecting state this takes resetConnectingState. A direct Disconnected, with no
     * Disconnecting before it, hides the button and fades to the off layout. Either way the flag
     * is cleared and the IP, protocol and status text are refreshed.
     */
    private fun showDisconnectedState(ipAddress: String, protocolName: String) {

        binding.apply {
            tvConnectionStatus.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.ic_disconnected, 0, 0, 0
            )
            tvTimer.text = getString(StringResources.zero_timer)

            if (wasDisconnecting) {
                resetConnectingState()
            } else {
                hideDisconnectingState()
                cbLoading.hide()
                showDisconnectedLayout()
            }

            wasDisconnecting = false

            tvIpAddress.text = ipAddress
            tvProtocolName.text = protocolName
            tvConnectionStatus.text = getString(StringResources.label_disconnected)
        }
    }

    private fun hideDisconnectingState() {
    }

    private fun resetConnectingState() {
    }

    /**
     * Starts ViewPropertyAnimator alpha fades with the default duration; showConnectedLayout is
     * the mirror image.
     */
    fun showDisconnectedLayout() {
        binding.ivBackgroundOn.animate().alpha(0.0f)
        binding.ivBackgroundOff.animate().alpha(1.0f)
    }

    private fun showConnectedState(ipAddress: String, protocolName: String) {
        binding.apply {
            tvConnectionStatus.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.ic_connected, 0, 0, 0
            )
            tvIpAddress.text = ipAddress
            tvProtocolName.text = protocolName

            // Repeated Connected emissions, for example with a new IP, update the texts but skip
            // the show and fade.
            if (!isConnected) {
                cbLoading.show()
                showConnectedLayout()
            }
            isConnected = true
            tvConnectionStatus.text = getString(StringResources.label_connected)
        }
    }

    fun showConnectedLayout() {
        binding.apply {
            ivBackgroundOff.animate().alpha(0.0f)
            ivBackgroundOn.animate().alpha(1.0f)
        }
    }
}
