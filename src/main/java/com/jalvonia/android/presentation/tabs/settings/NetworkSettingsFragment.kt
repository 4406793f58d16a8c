/*
 * Builds the network settings screen, where each switch or row either sends a change to
 * `NetworkSettingsViewModel` or opens a dialog, paywall or other activity. `onViewCreated` first
 * adjusts the top spacing for the system bars and creates the progress HUD. It then registers the
 * listeners, starts collecting the view model's flows and sets the rows' starting values. Switch
 * changes go to the view model as calls. Its flows come back as adblocker, shadowing and amnezia
 * states that drive switch values, banners and row visibility. The protocol list is a dialog drawn
 * by the inner `ProtocolAdapter`, and its locked rows follow the same pro/lifetime rules as the
 * click handler.
 */
package com.jalvonia.android.presentation.tabs.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.ViewBindingFragment
import app.dialog.FullWidthRestartDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kaopiz.kprogresshud.KProgressHUD
import com.shashank.sony.fancytoastlib.FancyToast
import com.jalvonia.android.activity.killswitch.KillSwitchActivity
import com.jalvonia.android.databinding.FragmentNetworkSettingsBinding
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.ConnectionStateTracker
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.showSafely
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.hideView
import com.jalvonia.android.util.makeInvisible
import com.jalvonia.android.util.popups.PopupManager
import com.jalvonia.android.util.popups.adblocker.AdBlockerPaywallActivity
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.showView
import errors.ErrorType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.AppStore
import app.res.LayoutIds
import app.res.StringResources
import app.res.ViewIds
import tracking.ProtocolTracker

class NetworkSettingsFragment :
    ViewBindingFragment<FragmentNetworkSettingsBinding>(FragmentNetworkSettingsBinding::inflate) {

    companion object {
        /**
         * Nullable because `canonicalName` can return null.
         */
        var TAG: String? = NetworkSettingsFragment::class.java.canonicalName
    }

    /**
     * Scoped to this fragment and built by the view model's own factory.
     */
    val viewModel: NetworkSettingsViewModel by viewModels { NetworkSettingsViewModel.factory }
    /**
     * Stays null until `onViewCreated`, and the collectors reach it only through `?.`, so they
     * never show or dismiss a HUD that doesn't exist.
     */
    private var progressHud: KProgressHUD? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        retainBinding = false
        // Above Q the top margin follows the system-bar inset. Older versions get a fixed 20 dp
        // top padding instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets: WindowInsetsCompat ->
                val toolbarTopMargin =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                    // Adds the inset only while the margin is still 0, so later inset passes don't
                    // stack. With a 24 px status bar the margin becomes 24, and the next pass sees
                    // 24 and leaves it alone. The bottom margin is forced to 0.
                    if (topMargin == 0) {
                        setMargins(marginStart, topMargin + toolbarTopMargin, rightMargin, 0)
                    }
                    return@setOnApplyWindowInsetsListener insets
                }
            }
        } else {
            binding.root.fitsSystemWindows = false
            with(binding.root) {
                setPadding(
                    paddingLeft,
                    dpToPx(20),
                    paddingRight,
                    paddingBottom
                )
            }
        }
        // Created before `observeViewModel` because the adblocker request, success and error
        // states show and dismiss this HUD.
        progressHud = UiFeedback.createDimmedHud(requireActivity())
        setupListeners()
        observeViewModel()

        showKillSwitchRow()
        syncProtocolLabel()
        syncSettingsSwitch()
    }

    private fun observeViewModel() {
        // Available mirrors the saved value. Unavailable hides the switch but keeps its space and
        // shows the paywall banner. Unknown removes the whole row and its divider.
        viewModel.adBlockerStateFlow.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is NetworkSettingsViewModel.AdBlockerState.AdBlockerAvailable -> {
                    binding.content.adBlockerSwitch.isChecked = state.enabled
                }
                is NetworkSettingsViewModel.AdBlockerState.AdBlockerUnavailable -> {
                    binding.content.adBlockerSwitch.makeInvisible()
                    binding.content.adBlockerBanner.showView()
                    binding.content.adBlockerBannerView.showView()
                }
                is NetworkSettingsViewModel.AdBlockerState.AdBlockerUnknown -> {
                    binding.content.adBlockerLayout.hideView()
                    binding.content.divider11.hideView()
                }
            }
        }

        // Request shows the HUD, and every later outcome dismisses it before acting.
        viewModel.enableAdBlockerEvents.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is NetworkSettingsViewModel.EnableAdBlockerState.EnableAdBlockerRequested -> {
                    progressHud?.showHudSafely(requireActivity())
                }
                is NetworkSettingsViewModel.EnableAdBlockerState.EnableAdBlockerSuccess -> {
                    progressHud?.dismissHudSafely(requireActivity())
                }
                is NetworkSettingsViewModel.EnableAdBlockerState.EnableAdBlockerError -> {
                    progressHud?.dismissHudSafely(requireActivity())
                    when (state.value) {
                        ErrorType.TIME_OUT -> {
                            UiFeedback.showToast(getString(StringResources.error_time_out))
                        }

                        ErrorType.NO_INTERNET_CONNECTION -> {
                            UiFeedback.showToast(getString(StringResources.no_internet_connecetion))
                        }

                        else -> {
                            // Any error other than timeout or no connection is shown as an HTTP
                            // error toast built from `state.code`.
                            UiFeedback.showHttpErrorToast(state.code, requireActivity())
                        }
                    }
                }
                is NetworkSettingsViewModel.EnableAdBlockerState.EnableAdBlockerPending -> {
                    // Unchecking a checked switch fires its listener, so
                    // `setAdBlockerEnabled(false)` is also sent before the limit dialog appears.
                    binding.content.adBlockerSwitch.isChecked = false
                    UiFeedback.showLoginLimitDialog(
                        onDismiss = {},
                        message = getString(StringResources.label_ad_blocker_limit),
                        activity = requireActivity()
                    )
                }
            }
        }

        // Each emitted ad is shown 300 ms after it arrives, and null emissions are skipped.
        viewModel.interstitialAdEvents.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) {
            delay(300)
            it?.show(requireActivity())
        }

        // The row and its divider share one visibility flag, so they appear and disappear
        // together.
        viewModel.obfuscationShadowState.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            binding.content.doubleObfuscationLayout.isVisible = state.isObfuscationShadowAvailable
            binding.content.divider16.isVisible = state.isObfuscationShadowAvailable
            binding.content.shadowingSwitch.isChecked = state.isDoubleObfuscationShadow
        }

        viewModel.shadowObfuscationEvents.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is NetworkSettingsViewModel.ShadowObfuscationState.ShadowObfuscationBlocked -> {
                    showDisconnectDialog()
                }
                is NetworkSettingsViewModel.ShadowObfuscationState.ShadowObfuscationApplied -> {
                    binding.content.shadowingSwitch.run {
                        // The switch is flipped locally instead of being set from the event.
                        // `shadowingSwitch` has no checked listener here, so the flip doesn't call
                        // back into the view model.
                        isChecked = !isChecked
                    }
                }
            }
        }

        viewModel.wireguardObfuscation.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // When amnezia is unavailable, the switch becomes invisible but keeps its space, and
            // the banner and its click view are shown. When available, the banners are removed.
            binding.content.amneziaObfuscationSwitch.isInvisible = it.isAmneziaAvailable.not()
            binding.content.amneziaBanner.isGone = it.isAmneziaAvailable
            binding.content.amneziaBannerView.isGone = it.isAmneziaAvailable
            // The empty protocol value makes the restart dialog apply the amnezia flag, not a
            // protocol. Without a restart the switch just mirrors the flag.
            if (it.shouldShowRestart) {
                showProtocolDialog("", it.isAmnesiaEnable)
            } else {
                binding.content.amneziaObfuscationSwitch.isChecked = it.isAmnesiaEnable
            }
        }
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Each checked listener passes the switch itself, so the handlers skip their "flip on
        // layout click" branch and forward the switch's current value.
        binding.content.autoConnectSwitch.setOnCheckedChangeListener { buttonView, _ ->
            autoConnectSwitchChecked(buttonView)
        }
        binding.content.msSwitchRow.setOnCheckedChangeListener { buttonView, _ ->
            toggleSwitchRow(buttonView)
        }
        binding.content.adBlockerSwitch.setOnCheckedChangeListener { buttonView, _ ->
            toggleAdBlocker(buttonView)
        }
        binding.content.msAmnezia.setOnCheckedChangeListener { buttonView, _ ->
            toggleAmnezia(buttonView)
        }
        binding.content.killSwitchLayout.setOnClickListener {
            startActivity(Intent(requireContext(), KillSwitchActivity::class.java))
        }
        // These values are assigned after the listeners above are set, so a value that differs
        // from the layout default fires the handler and is sent back to the view model.
        binding.content.autoConnectSwitch.isChecked = viewModel.isFeatureEnabled
        binding.content.msSwitchRow.isChecked = viewModel.isSwitchRowEnabled
        binding.content.adBlockerBannerView.setOnClickListener {
            startActivity(Intent(requireContext(), AdBlockerPaywallActivity::class.java))
        }

        binding.content.protocolLayout.setOnClickListener { showProtocolPicker() }
        binding.content.doubleObfuscationSwitch.setOnCheckedChangeListener { buttonView, _ ->
            toggleDoubleObfuscation(buttonView)
        }

        binding.content.msAmnezia.isChecked = viewModel.isAmneziaPreferenceEnabled

        binding.content.doubleObfuscationLayout.setOnClickListener {
            viewModel.toggleShadowObfuscation(binding.content.shadowingSwitch.isChecked.not())
        }

        binding.content.amneziaObfuscationLayout.setOnClickListener {
            viewModel.setObfuscationEnabled(binding.content.amneziaObfuscationSwitch.isChecked.not())
        }
        binding.content.amneziaBannerView.setOnClickListener {
            showProtocolsPaywall()
        }
    }

    /**
     * Confirming resets the connection, then requests an interstitial, which reaches the screen
     * through `interstitialAdEvents`. Cancel only closes the dialog.
     */
    private fun showDisconnectDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringResources.disconnect_alert_title)
            .setMessage(StringResources.disconnect_alert_message)
            .setPositiveButton(StringResources.disconnect) { _, _ ->
                viewModel.resetConnection()
                viewModel.requestInterstitialAd()
            }
            .setNeutralButton(StringResources.cancel, null)
            .showSafely(requireActivity())
    }

    /**
     * A non-empty `value` selects that protocol. An empty one applies `amnessia` instead. In both
     * cases `resetConnection` runs on the main looper 200 ms after the setting call.
     */
    fun showProtocolDialog(
        value: String,
        amnessia: Boolean = false
    ) {
        FullWidthRestartDialog(requireContext()) {
            if (value.isNotEmpty()) {
                viewModel.setSelectedProtocol(value)
            } else {
                viewModel.applyAmneziaObfuscation(amnessia)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.resetConnection()
            }, 200)
        }.show()
    }

    /**
     * Flipping the switch for a layout click also fires its checked listener, which calls this
     * method again with the switch as `view`.
     */
    fun toggleAdBlocker(view: View) {
        val toggleSwitch = binding.content.adBlockerSwitch
        if (view == binding.content.adBlockerLayout)
            toggleSwitch.isChecked = toggleSwitch.isChecked.not()
        viewModel.setAdBlockerEnabled(toggleSwitch.isChecked)
    }

    fun syncProtocolLabel() {
        binding.content.protocolText.text = viewModel.getSelectedProtocolName()
    }

    /**
     * Reads the `AppStore` singleton directly, not the view model.
     */
    fun syncSettingsSwitch() {
        binding.content.doubleObfuscationSwitch.isChecked = AppStore.getInstance().isShadowing
    }

    /**
     * Works like `toggleAdBlocker`: a layout click flips the switch, and the resulting value goes
     * to `setSwitchRowEnabled`.
     */
    fun toggleSwitchRow(view: View) {
        val toggleSwitch = binding.content.msSwitchRow
        if (view == binding.content.switchRowLayout)
            toggleSwitch.isChecked = toggleSwitch.isChecked.not()
        viewModel.setSwitchRowEnabled(toggleSwitch.isChecked)
    }

    fun showProtocolPicker() {
        // The picker opens only while the connection is down (disconnected or idle); otherwise
        // the disconnect dialog is shown.
        if (!viewModel.isConnectionBusy && !viewModel.isReconnecting) {
            // Reached when neither `isConnectionBusy` nor `isReconnecting` is true.
            showDisconnectDialog()
        } else {
            // The dialog preselects nothing (-1). The adapter draws the check mark itself from
            // `getSelectedProtocolIndex`.
            val isProUser = viewModel.isProUser
            val isLifetime = viewModel.isLifetimeAuthentication
            MaterialAlertDialogBuilder(requireContext())
                .setSingleChoiceItems(
                    ProtocolAdapter(
                        requireContext(),
                        LayoutIds.protocol_list_item,
                        viewModel.getProtocols(),
                        viewModel.getSelectedProtocolIndex(),
                        isProUser,
                        isLifetime,
                    ),
                    -1
                ) { dialog, which ->
                    with(viewModel.getProtocols()[which]) {
                        // With an active account, a pro protocol chosen by a non-pro user opens
                        // the paywall. So does a non-lifetime protocol when
                        // `isLifetimeAuthentication` is true. Both rules match the locked rows
                        // drawn by the adapter.
                        val lockInByPrefs = viewModel.isAccountActive() && pro && !isProUser
                        val lockInByFlag =
                            viewModel.isAccountActive() && isLifetime && lifetime.not()

                        when {
                            lockInByPrefs || lockInByFlag -> {
                                showProtocolsPaywall()
                            }

                            else -> {
                                // If the tracker says this protocol is already connected,
                                // switching goes through the restart dialog, which also resets the
                                // connection.
                                if (ConnectionStateTracker.isProtocolConnected(
                                        value,
                                        viewModel.getConnectionState()
                                    )
                                ) {
                                    showProtocolDialog(value)
                                } else {
                                    // WireGuard picked while unavailable falls back to "Auto" with
                                    // a warning toast, and the label is set to the auto string.
                                    if (viewModel.isWireguardUnavailable() &&
                                        value == VpnProtocol.WIREGUARD.value
                                    ) {
                                        FancyToast
                                            .makeText(
                                                requireContext(),
                                                getString(StringResources.wireguard_not_available),
                                                FancyToast.LENGTH_LONG,
                                                FancyToast.WARNING,
                                                false
                                            )
                                            .show()
                                        viewModel.setSelectedProtocol("Auto")
                                        binding.content.protocolText.text =
                                            getString(StringResources.auto)
                                    } else {
                                        // The change is tracked, stored and labelled, and the
                                        // double switch is resynced from `AppStore`.
                                        ProtocolTracker.onProtocolChanged(value)
                                        viewModel.setSelectedProtocol(value)
                                        binding.content.protocolText.text = name
                                        syncSettingsSwitch()
                                    }
                                }
                            }
                        }
                    }.also {
                        // Runs after every branch, including the paywall one, so the list always
                        // closes on a tap.
                        dialog.dismiss()
                    }
                }.setTitle(StringResources.settings_title_protocol)
                .showSafely(requireActivity())
        }
    }

    private fun showProtocolsPaywall() {
        // The "protocols" event is recorded before the paywall is shown.
        EventTracking.getInstance().trackPaywallShown("protocols")
        PopupManager.getInstance().showPaywall(
            isProtocolsPaywall = true,
            activity = requireActivity()
        )
    }

    /**
     * Same pattern as `toggleAdBlocker`: a layout click flips the switch, and the value goes to
     * `setAmneziaPreference`.
     */
    fun toggleAmnezia(view: View) {
        val toggleSwitch = binding.content.msAmnezia
        if (view == binding.content.amneziaRowLayout)
            toggleSwitch.isChecked = toggleSwitch.isChecked.not()
        viewModel.setAmneziaPreference(toggleSwitch.isChecked)
    }

    /**
     * The picker passes `isProUser` as `isAmnessia` and `isLifetimeAuthentication` as
     * `isAmnessiaEnable`. A null protocol list counts as zero rows.
     */
    inner class ProtocolAdapter(
        context: Context,
        resource: Int,
        protocols: List<ZoogProtocol>?,
        private val selectedPosition: Int,
        private val isAmnessia: Boolean,
        private val isAmnessiaEnable: Boolean,
    ) : ArrayAdapter<ZoogProtocol>(context, resource) {

        private val itemContext: Context = context
        private val items: List<ZoogProtocol>? = protocols

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        /**
         * A fresh row is inflated on every call and `convertView` is never reused, which is why
         * the ViewHolder lint check is suppressed.
         */
        @SuppressLint("ViewHolder")
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val inflater =
                itemContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // `getCount` returns 0 for a null list, so the list has no rows and this line isn't
            // reached when `items` is null.
            val protocol = items!![position]
            val editionType = viewModel.isAccountActive()
            // An inactive account sees every row unlocked. Otherwise, a pro protocol for a non-pro
            // user is locked, and with the lifetime flag set, any non-lifetime protocol is locked.
            // For example, an active non-pro user sees a pro protocol as locked.
            val row = when {
                !editionType -> {
                    inflater.inflate(
                        LayoutIds.protocol_list_item, parent, false
                    )
                }

                protocol.pro && !isAmnessia -> {
                    inflater.inflate(
                        LayoutIds.protocol_locked_list_item, parent, false
                    )
                }

                isAmnessiaEnable && !protocol.lifetime -> {
                    inflater.inflate(
                        LayoutIds.protocol_locked_list_item, parent, false
                    )
                }

                else -> {
                    inflater.inflate(
                        LayoutIds.protocol_list_item, parent, false
                    )
                }
            }

            val textView = row.findViewById<CheckedTextView>(ViewIds.protocol_name)
            textView.text = protocol.name
            // The check mark comes from the index given at construction, not from the dialog's own
            // selection.
            val checked = selectedPosition == position
            textView.isChecked = checked
            return row
        }
    }

    fun toggleDoubleObfuscation(view: View) {
        // Changes are accepted only while `isConnectionBusy` is true. Otherwise the disconnect
        // dialog is shown.
        if (viewModel.isConnectionBusy) {
            val isAmnesiaEnable = viewModel.getSelectedProtocol().lifetime
            val toggleSwitch = binding.content.doubleObfuscationSwitch
            if (view == binding.content.shadowingLayout)
                toggleSwitch.isChecked = toggleSwitch.isChecked.not()
            viewModel.setDoubleObfuscationEnabled(enabled = toggleSwitch.isChecked)
            // A selected protocol without `lifetime` is replaced by "Auto" after the change, and
            // the label is refreshed.
            if (isAmnesiaEnable.not()) {
                viewModel.setSelectedProtocol("Auto")
                syncProtocolLabel()
            }
        } else {
            showDisconnectDialog()
        }
    }

    private fun autoConnectSwitchChecked(view: View) {
        // Only active accounts can change auto-connect. Others are sent to the upgrade screen,
        // launched in the fragment's lifecycle scope.
        if (viewModel.isAccountActive()) {
            with(binding.content.autoConnectSwitch) {
                if (view == binding.content.autoConnectLayout) {
                    isChecked = !isChecked
                }
                viewModel.setAutoConnectEnabled(isChecked)
            }
        } else {
            lifecycleScope.launch {
                AppLogger.openUpgradeScreen(requireContext())
            }
        }
    }

    fun showKillSwitchRow() {
        // Forces the kill-switch row visible whatever the layout's default.
        binding.content.killSwitchLayout.visibility = View.VISIBLE
    }
}
