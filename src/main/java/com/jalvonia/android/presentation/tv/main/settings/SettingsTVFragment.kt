/*
 * Builds the TV settings screen, which mirrors view-model state onto switches and labels and sends
 * user clicks back to the view model as requested changes. onViewCreated wires focus and click
 * listeners first, then starts one lifecycle-bound collector per view-model flow. Click handlers
 * mostly pass the negation of a switch's current checked state to a view-model setter. The
 * switches themselves change only when a flow emits, except the Shadow switch, which is flipped
 * locally on an Applied event. Protocol and Amnezia changes can end in a restart dialog that
 * applies the choice and restarts the app.
 */
package com.jalvonia.android.presentation.tv.main.settings

import alert.AlertDialogBuilder
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ViewBindingFragment
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.presentation.tv.paywall.streaming.StreamingPaywallTVActivity
import com.jalvonia.android.presentation.tv.preferences.PreferencesActivityTV
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonTvActivity
import com.jalvonia.android.presentation.tv.tunneling.BririRaActivityTV
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.ConnectionStateTracker
import com.jalvonia.android.util.showDialogSafely
import com.jalvonia.android.util.showToast
import app.ui.binding.SettingsTvBinding
import app.dialog.ProtocolDialog
import app.dialog.RestartDialog
import kotlinx.coroutines.launch
import app.res.DrawableIds
import app.res.StringResources

class SettingsTVFragment : ViewBindingFragment<SettingsTvBinding>(SettingsTvBinding::inflate) {
    /**
     * Created through SettingsTvViewModel.FACTORY and scoped to this fragment, so the instance
     * outlives view recreation within the same fragment.
     */
    val viewModel: SettingsTvViewModel by viewModels(
        factoryProducer = { SettingsTvViewModel.FACTORY }
    )

    /**
     * Each flow gets its own launched coroutine because collect suspends until its flow completes,
     * so collecting two flows in one coroutine would leave the second one waiting.
     */
    private fun bindObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED. It is cancelled
            // on stop and started again on the next start, and it ends for good when the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.protocolNameState.collect {
                    binding.tvProtocolName.text = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.enabledFlow.collect {
                    binding.msSettingsAutoConnect.isChecked = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ruleFlow.collect {
                    binding.msExcludeHomeCountry.isChecked = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.settingState.collect {
                    binding.msSaveLastServer.isChecked = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.shadowState.collect {
                    // Unsupported asks the user to disconnect rather than changing the switch.
                    // Applied carries no value, so the switch is flipped from its current state.
                    when (it) {
                        is SettingsTvViewModel.ShadowObfuscationState.Unsupported -> {
                            showDisconnectDialog()
                        }

                        is SettingsTvViewModel.ShadowObfuscationState.Applied -> {
                            val isChecked = binding.msObfuscationShadow.isChecked
                            binding.msObfuscationShadow.isChecked = !isChecked
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.obfuscationShadowState.collect {
                    binding.clObfuscationShadow.isVisible = it.isObfuscationShadowAvailable
                    binding.mdObfuscationShadow.isVisible = it.isObfuscationShadowAvailable
                    binding.msObfuscationShadow.isChecked = it.isDoubleObfuscationShadow
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loaded opens a fresh ProtocolDialog on every emission. Choosing a protocol goes
                // to onProtocolSelected, and the purchase action goes to openUpgradeScreen.
                viewModel.protocolStateFlow.collect { state ->
                    when (state) {
                        is SettingsTvViewModel.ProtocolState.Loaded -> {
                            ProtocolDialog(
                                context = requireContext(),
                                protocols = state.protocols,
                                selectedIndex = state.selectedProtocolItemIndex,
                                isPremium = state.isPro,
                                isTrial = state.isLifeTime,
                                saveProtocol = { name, id -> onProtocolSelected(name, id) },
                                purchase = { openUpgradeScreen() }
                            ).show()
                        }
                        is SettingsTvViewModel.ProtocolState.Idle -> {
                            // Idle is treated as "cannot change protocol now" and offers to
                            // disconnect the VPN.
                            showDisconnectDialog()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.wireguardStateFlow.collect { state ->
                    binding.ivAmneziaBanner.isVisible = !state.isAmneziaAvailable
                    binding.msObfuscationAmnezia.isInvisible = !state.isAmneziaAvailable
                    // With shouldShowRestart, the checked state is not written here. It goes to
                    // the restart dialog, which applies it through setShadowEnabled before
                    // restarting.
                    if (state.shouldShowRestart) {
                        showProtocolPicker("", state.isAmnesiaEnable)
                    } else {
                        binding.msObfuscationAmnezia.isChecked = state.isAmnesiaEnable
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        // Each focusable row gets a highlight background when it gains focus, which gives D-pad
        // navigation a visible cursor.
        binding.clProtocol.setOnFocusChangeListener { _, hasFocus -> onProtocolFocusChange(hasFocus) }
        binding.clAutoConnect.setOnFocusChangeListener { _, hasFocus -> onAutoConnectFocusChange(hasFocus) }
        binding.clExcludeHomeCountry.setOnFocusChangeListener { _, hasFocus -> onExcludeHomeCountryFocusChange(hasFocus) }
        binding.clSaveLastServer.setOnFocusChangeListener { _, hasFocus -> onSaveLastServerFocusChange(hasFocus) }
        binding.tvPreferences.setOnFocusChangeListener { _, hasFocus -> onPreferencesFocusChange(hasFocus) }
        binding.clBririRa.setOnFocusChangeListener { _, hasFocus -> onBririRaFocusChange(hasFocus) }

        binding.clObfuscationShadow.setOnFocusChangeListener { _, hasFocus -> onObfuscationShadowFocusChange(hasFocus) }
        binding.clObfuscationAmnezia.setOnFocusChangeListener { _, hasFocus -> onObfuscationAmneziaFocusChange(hasFocus) }

        // Each row's click handler reads the switch inside that row. For example, clAutoConnect
        // toggles from msSettingsAutoConnect, and the request goes to setWireguardFlag.
        binding.clProtocol.setOnClickListener { onProtocolRowClick(it) }
        binding.clAutoConnect.setOnClickListener { onKillSwitchClick(it) }
        binding.clExcludeHomeCountry.setOnClickListener { onExcludeHomeCountryClick(it) }
        binding.clSaveLastServer.setOnClickListener { onSaveLastServerClick(it) }
        binding.clBririRa.setOnClickListener { openBririRa(it) }
        binding.tvPreferences.setOnClickListener { openPreferences(it) }

        binding.clObfuscationShadow.setOnClickListener { onObfuscationShadowClick(it) }
        binding.clObfuscationAmnezia.setOnClickListener { onAmneziaClick(it) }
    }

    private fun onProtocolRowClick(v: View) {
        viewModel.emitProtocolState()
    }

    private fun onProtocolFocusChange(hasFocus: Boolean) {
        // Resource id 0 clears the background, so an unfocused row shows no highlight.
        binding.clProtocol.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun onKillSwitchClick(v: View) {
        // The requested value is the opposite of what the switch shows now. The switch itself
        // updates only when enabledFlow emits.
        viewModel.setWireguardFlag(!binding.msSettingsAutoConnect.isChecked)
    }

    private fun onExcludeHomeCountryClick(v: View) {
        // Negates msExcludeHomeCountry and passes the result to setAutoStartFlag. The switch
        // follows only from ruleFlow.
        viewModel.setAutoStartFlag(!binding.msExcludeHomeCountry.isChecked)
    }

    private fun onSaveLastServerClick(v: View) {
        // Negates msSaveLastServer and passes the result to setAmneziaFlag. The switch follows
        // only from settingState.
        viewModel.setAmneziaFlag(!binding.msSaveLastServer.isChecked)
    }

    private fun openBririRa(v: View) {
        startActivity(Intent(requireContext(), BririRaActivityTV::class.java))
    }

    private fun openPreferences(v: View) {
        startActivity(Intent(requireContext(), PreferencesActivityTV::class.java))
    }

    private fun onObfuscationShadowClick(v: View) {
        viewModel.setShadowObfuscation(!binding.msObfuscationShadow.isChecked)
    }

    private fun onAmneziaClick(v: View) {
        // Accounts that are not pro never reach the view model. They are sent to the upgrade
        // screen instead.
        if (viewModel.isAuthenticationPro) {
            viewModel.setWireguardObfuscation(!binding.msObfuscationAmnezia.isChecked)
        } else {
            openUpgradeScreen()
        }
    }

    private fun onAutoConnectFocusChange(hasFocus: Boolean) {
        binding.clAutoConnect.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun onExcludeHomeCountryFocusChange(hasFocus: Boolean) {
        binding.clExcludeHomeCountry.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun onSaveLastServerFocusChange(hasFocus: Boolean) {
        binding.clSaveLastServer.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun onPreferencesFocusChange(hasFocus: Boolean) {
        binding.tvPreferences.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun onBririRaFocusChange(hasFocus: Boolean) {
        binding.clBririRa.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun onObfuscationShadowFocusChange(hasFocus: Boolean) {
        binding.clObfuscationShadow.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun onObfuscationAmneziaFocusChange(hasFocus: Boolean) {
        binding.clObfuscationAmnezia.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun showDisconnectDialog() {
        // The builder is handed to showDialogSafely along with the host activity. Only the
        // positive button has an action, which asks the view model to disconnect.
        showDialogSafely(
            AlertDialogBuilder(requireContext())
                .setTitle(StringResources.disconnect_alert_title)
                .setMessage(StringResources.disconnect_alert_message)
                .setPositiveButton(StringResources.disconnect) { _, _ ->
                    viewModel.disconnectVpn()
                }
                .setNeutralButton(StringResources.cancel, null),
            requireActivity()
        )
    }

    private fun openUpgradeScreen() {
        // The view is tracked before the paywall opens, from both the protocol dialog's purchase
        // action and the Amezia row.
        viewModel.trackProtocolsViewed()
        // isLifeTimeEnabled picks between the streaming paywall and the Amazon pricing screen.
        if (viewModel.isLifeTimeEnabled) {
            startActivity(Intent(requireContext(), StreamingPaywallTVActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), PricingAmazonTvActivity::class.java))
        }
    }

    // Asks for a restart, applies the chosen protocol (or the amnezia flag when protocol is empty) and restarts.
    private fun showProtocolPicker(
        protocol: String,
        enableAmnesia: Boolean = false
    ) {
        RestartDialog(
            requireContext(),
            {

                // An empty protocol means the call came from the Amnezia restart path, so only the
                // flag is applied.
                if (protocol.isNotEmpty()) {
                    viewModel.setProtocol(protocol)
                } else {
                    viewModel.setShadowEnabled(enableAmnesia)
                }

                // The restart is posted to the main looper 200 ms after the setting is applied,
                // rather than run at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    AppLogger.restartApp(requireContext())
                }, 200)
            }
        ).show()
    }

    private fun onProtocolSelected(protocolName: String, protocolId: String) {
        if (ConnectionStateTracker.isProtocolConnected(protocolId, viewModel.isObfuscationEnabled)) {
            showProtocolPicker(protocolId)
        } else if (viewModel.isPrivacyEnabled && protocolId == VpnProtocol.WIREGUARD.value) {
            val message = getString(StringResources.wireguard_not_available)
            showToast(message)
            viewModel.setProtocol("Auto")
            binding.tvProtocolName.text = getString(StringResources.auto)
        } else {
            // The view model receives the id, while the label shows the display name right away
            // without waiting for protocolNameState.
            viewModel.setProtocol(protocolId)
            binding.tvProtocolName.text = protocolName
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before observers, and both run after super so the view binding exists
        // when they touch it.
        setupListeners()
        bindObservers()
    }
}
