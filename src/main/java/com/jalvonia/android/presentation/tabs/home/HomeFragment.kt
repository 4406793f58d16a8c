/*
 * Draws HomeViewModel's flows into the home views and passes taps back to it. A connect tap goes
 * to onConnectClicked. The resulting Connect event opens Popups with this fragment as callback,
 * and resumeConnect or notifyClosed then calls startVpn. startVpn checks for locations and VPN
 * consent before viewModel.connect. Every flow is collected in its own view-scoped coroutine
 * through collectWithLifecycle at STARTED. A confirmed pick in the location picker restarts the
 * connection through reconnectJob.
 */
package com.jalvonia.android.presentation.tabs.home

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import activity.contract.PassthroughIntentContract
import app.base.ViewBindingFragment
import app.dialog.ZoogAiDialog
import app.res.DrawableIds
import app.res.StringResources
import app.res.ViewIds
import app.ui.binding.FragmentHomeBinding
import com.jalvonia.android.presentation.locations.LocationsActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.ads.AdsManager
import com.cleversolutions.ads.AdViewListener
import com.cleversolutions.ads.android.CASBannerView
import com.jalvonia.android.util.collectWithLifecycle
import com.jalvonia.android.util.popups.Popups
import com.jalvonia.android.util.popups.PopupsInterface
import dialog.AlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.NextAdType
import java.util.Locale

/**
 * The home tab: the connect button with the connection status, timer and address, the selected
 * location (opens the location picker), the protocol row (opens the network settings) and the AI
 * assistant icon.
 */
class HomeFragment : ViewBindingFragment<FragmentHomeBinding>(InflateBindingFunction), PopupsInterface {

    /**
     * LazyThreadSafetyMode.NONE takes no lock; the same lazy owner feeds both the store and the
     * creation extras of the view model below.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))

    /**
     * Resolved on first access. HomeViewModel.factory takes the Application from the creation
     * extras and throws if they carry none.
     */
    private val viewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        ViewModelStoreProvider(ownerLazy),
        CreationExtrasProvider(null, ownerLazy),
    ) { HomeViewModel.factory }

    /**
     * The reconnect started by the last location pick; a new pick cancels the previous one before
     * launching its own.
     */
    private var reconnectJob: Job? = null

    /**
     * The system VPN consent screen. Without consent no connection can start, and the user is
     * told so.
     */
    private val vpnPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The location check already ran in startVpn, so consent is the last step before
                // connecting.
                viewModel.connect()
            } else {
                // Nothing is retried after a refusal; the next connect tap reaches
                // VpnService.prepare again, which returns the consent intent once more.
                AlertDialogBuilder(requireContext())
                    .setTitle(StringResources.title_error)
                    .setMessage(StringResources.vpn_permission_denied)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }

    /**
     * The location picker returns RESULT_OK once a location is chosen: a running connection is
     * stopped and the new location is connected.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(PassthroughIntentContract()) { result ->
            viewModel.fetchLocations()
            // The location row above is refreshed for any result; only a confirmed pick
            // reconnects.
            if (result.resultCode == Activity.RESULT_OK) {
                reconnectJob?.cancel()
                reconnectJob = lifecycleScope.launch {
                    // The state is read when the coroutine starts. With a tunnel up,
                    // delayedCallCoroutine runs first; delayedLoadCoroutine runs in both cases.
                    if (viewModel.vpnStateFlow.value is HomeViewModel.VpnState.Connected) {
                        delayedCallCoroutine(this@HomeFragment)
                    }
                    delayedLoadCoroutine(this@HomeFragment)
                }
            }
        }

    fun getViewModelOf(): HomeViewModel = viewModel

    /**
     * Goes through startVpn, so the location and consent checks still apply.
     */
    internal fun connectAfterDelayInternal() {
        startVpn()
    }

    override fun resumeConnect() {
        // requireContext throws once the fragment is detached, so a callback arriving after that
        // is dropped.
        if (isAdded) startVpn()
    }

    override fun notifyClosed(closed: Boolean) {
        // The closed flag is not read: any close of the popup continues the connection, as long as
        // the fragment is attached.
        if (isAdded) startVpn()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainBinding = false
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching swallows any failure of startupCheckCoroutine, so it cannot crash the
            // screen; the coroutine ends with the view's lifecycle.
            runCatching { startupCheckCoroutine() }
        }
        bindClickListeners()
        observeViewModel()
        // Each ad the home banner shows is counted.
        binding.casBanner.setAdListener(object : AdViewListener {
            override fun onAdViewLoaded(view: CASBannerView) = AdsManager.getInstance().trackBannerEvent()
        })
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so a location or protocol changed on another screen shows
        // when the tab returns.
        viewModel.fetchLocations()
        binding.tvProtocolName.text = viewModel.getConnectionLabel()
        // Re-checked on each resume, so the upgrade link disappears as soon as the account counts
        // as paid.
        binding.tvUpdatePremium.visibility = if (AppLogger.isPaidUser()) View.GONE else View.VISIBLE
    }

    private fun bindClickListeners() {
        binding.laBackground.setOnClickListener { viewModel.onConnectClicked() }
        binding.clLocation.setOnClickListener {
            locationLauncher.launch(Intent(requireContext(), LocationsActivity::class.java))
        }
        binding.clProtocol.setOnClickListener {
            findNavController().navigate(ViewIds.navigation_network_settings)
        }
        binding.tvUpdatePremium.setOnClickListener { AppLogger.openUpgradeScreen(requireContext()) }
        // Set once when the listeners are bound. removeAi stores the choice, so later views start
        // with the icon hidden.
        binding.ivAiIcon.visibility = if (viewModel.isAiVisible()) View.VISIBLE else View.GONE
        binding.ivAiIcon.setOnClickListener {
            ZoogAiDialog(
                requireContext(),
                actionOpen = { viewModel.openAi() },
                actionRemove = {
                    viewModel.removeAi()
                    binding.ivAiIcon.visibility = View.GONE
                },
            ).show()
        }
    }

    /**
     * VpnService.prepare returns null once the user has granted VPN consent; otherwise the consent
     * screen opens and the connection goes on in its callback.
     */
    private fun startVpn() {
        // With no enabled location, neither consent nor a connection is requested; only the toast
        // shows.
        if (viewModel.hasNoLocations()) {
            UiFeedback.showToast(getString(StringResources.no_internet_connecetion))
            return
        }
        val intent = VpnService.prepare(requireContext())
        if (intent != null) vpnPermissionLauncher.launch(intent) else viewModel.connect()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow has its own coroutine, so a slow collector does not hold up the others.
            viewModel.vpnStateFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
                showVpnState(state)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each field is padded to two digits, so TimerData(1, 5, 9) shows 01:05:09, while 123
            // hours shows as 123:00:00. Locale.US keeps the digits ASCII on every device.
            viewModel.timerFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { time ->
                binding.tvTimer.text =
                    String.format(Locale.US, "%02d:%02d:%02d", time.hours, time.minutes, time.seconds)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.locationStateFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
                showLocation(state)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The app-open ad the app's return to the foreground found due.
            AdsManager.getInstance().appOpenAdFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { ad ->
                ad?.show(requireActivity())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.aiUrlFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { url ->
                AppLogger.openUrl(requireContext(), url)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.connectEventFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { event ->
                when (event) {
                    // A connect may first show an upsell popup; the connection goes on once no popup
                    // is due (resumeConnect) or the popup is closed (notifyClosed).
                    HomeViewModel.ConnectEvent.Connect -> Popups.getInstance().let {
                        // The callback is set before show, because the popup resumes the
                        // connection through it.
                        it.callback = this@HomeFragment
                        it.show(connecting = true, activity = requireActivity())
                    }
                    // This shows the limit popup instead of connecting.
                    HomeViewModel.ConnectEvent.LimitReached ->
                        Popups.getInstance().show(limitOff = true, activity = requireActivity())
                    // A pro plan that has run out goes straight to the upgrade screen, without a
                    // popup.
                    HomeViewModel.ConnectEvent.Expired -> AppLogger.openUpgradeScreen(requireContext())
                    // A free user's connects run in the ad manager's cycle: an interstitial or the
                    // ads paywall after every third one.
                    HomeViewModel.ConnectEvent.Connected -> if (!AppLogger.isPaidUser()) {
                        val ads = AdsManager.getInstance()
                        // REGULAR shows nothing; the ad manager alone decides which connects bring
                        // an ad or the paywall.
                        when (ads.getNextAdType()) {
                            NextAdType.ADS -> ads.getConnectedInterstitial()?.show(requireActivity())
                            NextAdType.PAYWALL -> Utils.redirectAdsPaywall(requireContext())
                            NextAdType.REGULAR -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun showStatus(text: Int, icon: Int) {
        binding.tvConnectionStatus.setText(text)
        // The icon sits left of the text; a 0 in the other positions leaves those sides without a
        // drawable.
        binding.tvConnectionStatus.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    /**
     * The spinner, its label and the animation are always shown or hidden together.
     */
    private fun showLoading(loading: Boolean) {
        val visibility = if (loading) View.VISIBLE else View.GONE
        binding.pbLoading.visibility = visibility
        binding.tvLoading.visibility = visibility
        binding.laLoading.visibility = visibility
    }

    private fun showVpnState(state: HomeViewModel.VpnState) {
        // Only Connected and Disconnected replace the address and protocol. Connecting and Loading
        // keep whatever was shown before, and Idle leaves the timer text alone.
        when (state) {
            is HomeViewModel.VpnState.Connected -> {
                showLoading(false)
                showStatus(StringResources.label_connected, DrawableIds.ic_connected)
                binding.tvIpAddress.text = state.ipAddress
                binding.tvProtocolName.text = state.protocolName
            }

            is HomeViewModel.VpnState.Connecting -> {
                showLoading(true)
                showStatus(StringResources.label_connecting, DrawableIds.ic_connecting)
            }

            HomeViewModel.VpnState.Loading -> {
                showLoading(true)
                showStatus(StringResources.label_server_selection, DrawableIds.ic_connecting)
            }

            HomeViewModel.VpnState.Idle -> {
                showLoading(false)
                showStatus(StringResources.label_disconnected, DrawableIds.ic_disconnected)
            }

            is HomeViewModel.VpnState.Disconnected -> {
                showLoading(false)
                showStatus(StringResources.label_disconnected, DrawableIds.ic_disconnected)
                // The timer text is set straight to zero, without waiting for the next timerFlow
                // value.
                binding.tvTimer.setText(StringResources.zero_timer)
                binding.tvIpAddress.text = state.ipAddress
                binding.tvProtocolName.text = state.protocolName
            }

            is HomeViewModel.VpnState.ConfigError -> {
                showLoading(false)
                showStatus(StringResources.label_disconnected, DrawableIds.ic_disconnected)
                binding.tvTimer.setText(StringResources.zero_timer)
                binding.tvProtocolName.text = state.protocolName
                // The toast is skipped while the activity is finishing.
                if (!requireActivity().isFinishing) {
                    UiFeedback.showToast(getString(StringResources.error_network_connection))
                }
            }
        }
    }

    private fun showLocation(state: HomeViewModel.LocationState) {
        when (state) {
            is HomeViewModel.LocationState.Selected -> {
                val location = state.location
                binding.ivCountryFlag.setImageResource(AppLogger().getFlagResId(requireContext(), location.countryCode))
                // "Germany - Berlin" shows as "Germany" over "Berlin".
                binding.tvLocationCountry.text = location.name.substringBefore("-").trim()
                // A blank city falls back to the part of the name after "-". A name with no "-" is
                // returned whole by both substringBefore and substringAfter, so "Germany" would
                // show on both lines.
                binding.tvLocationCity.text = location.city.ifEmpty { location.name.substringAfter("-").trim() }
                binding.tvLocationCity.visibility = View.VISIBLE
                // The view model passes an empty label when no ping label exists; that case, like
                // any label other than Fast or Medium, gets the low icon.
                binding.ivPing.setImageResource(
                    when (state.pingQuality) {
                        "Fast" -> DrawableIds.ic_ping_top
                        "Medium" -> DrawableIds.ic_ping_medium
                        else -> DrawableIds.ic_ping_low
                    }
                )
                // The measured ping goes into the label_ping_value string; a failed measurement
                // shows 0.
                binding.tvPing.text = getString(StringResources.label_ping_value, state.ping)
                binding.ivPing.visibility = View.VISIBLE
                binding.tvPing.visibility = View.VISIBLE
            }

            HomeViewModel.LocationState.Auto -> {
                binding.ivCountryFlag.setImageResource(DrawableIds.ic_location_on_white_24dp)
                binding.tvLocationCountry.setText(StringResources.auto)
                // Auto has no city or ping, so those views are hidden instead of showing stale
                // values.
                binding.tvLocationCity.visibility = View.GONE
                binding.ivPing.visibility = View.GONE
                binding.tvPing.visibility = View.GONE
            }
        }
    }
}
