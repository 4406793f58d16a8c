/*
 * Runs the settings tab. Each row opens a screen, shares the app or copies text, and the view
 * model's state flows decide which views are shown. In onViewCreated it first sets the top spacing
 * for the system bars, then adds the click listeners, then collects four flows that follow the
 * view lifecycle at STARTED. The copy row reads the current channel URL straight from the view
 * model. Confirming the ZoogAi dialog makes the view model emit a URL, which the events collector
 * opens. Navigation goes through navigateTo, which acts only while the settings destination is
 * current.
 */
package com.jalvonia.android.presentation.tabs.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.base.ViewBindingFragment
import app.ui.binding.SettingsBinding
import app.dialog.ZoogAiDialog
import com.jalvonia.android.activity.PreferencesActivity
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.presentation.helpsupport.HelpSupportActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.copyToClipboard
import com.jalvonia.android.util.shareApp
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dpToPx
import app.res.ViewIds

class SettingsFragment :
    ViewBindingFragment<SettingsBinding>(SettingsBinding::inflate) {

    companion object {
        var TAG: String? = SettingsFragment::class.java.canonicalName
    }

    val viewModel: SettingsTabViewModel by viewModels(factoryProducer = { SettingsTabViewModel.provideFactory() })

    private fun observeViewModel() {
        viewModel.updateAvailableState.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { isAvailable ->
            if (isVisible) {
                // The update row changes only while the fragment is visible. clAppUpdate is
                // nullable, so a layout without it is skipped without error.
                binding.contentSettings.clAppUpdate?.apply {
                    visibility = if (isAvailable) View.VISIBLE else View.GONE
                }
            }
        }

        viewModel.telegramChannelUrlState.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { channelUrl ->
            binding.contentSettings.llStayWithUs.apply {
                // Only a null URL hides the stay-with-us block. Any non-null value shows it, even
                // an empty string.
                visibility = when (channelUrl) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }

        viewModel.zoogAiVisibleState.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { isVisible ->
            binding.ivZoogAi.apply {
                // Here isVisible is the lambda parameter, which shadows the Fragment.isVisible
                // checked in the first collector.
                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        viewModel.events.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { url ->
            AppLogger.openUrl(requireContext(), url)
        }
    }

    private fun setupClickListeners() {
        with (binding) {
            contentSettings.accountRow.setOnClickListener(::onAccountClick)
            // The badge is set once, during setup. It shows only when the host is MainActivity and
            // shouldShowBadge returns true.
            contentSettings.vAccountBadge.visibility =
                if ((activity as? MainActivity)?.shouldShowBadge() == true) View.VISIBLE else View.GONE
            contentSettings.networkRow.setOnClickListener(::onNetworkSettingsClick)
            contentSettings.preferencesRow.setOnClickListener(::onPreferencesClick)
            contentSettings.helpRow.setOnClickListener(::onHelpClick)
            contentSettings.shareRow.setOnClickListener(::onShareAppClick)
            // Tapping the ZoogAi icon opens ZoogAiDialog, through the handler named onLogoutClick.
            ivZoogAi.setOnClickListener(::onLogoutClick)
            contentSettings.copyRow.setOnClickListener(::onCopyClick)
        }
    }

    private fun onAccountClick(view: View) = navigateTo(ViewIds.action_settings_to_account)

    private fun onNetworkSettingsClick(view: View) = navigateTo(ViewIds.action_settings_to_network_settings)

    private fun onPreferencesClick(view: View) =
        startActivity(Intent(requireContext(), PreferencesActivity::class.java))

    private fun onHelpClick(view: View) =
        startActivity(Intent(requireContext(), HelpSupportActivity::class.java))

    private fun onShareAppClick(view: View) = AppLogger.shareApp(requireContext())

    private fun onLogoutClick(view: View) = showLogoutDialog()

    private fun onCopyClick(view: View) {
        // Reads the state's current value at tap time. If it is null, nothing is copied.
        viewModel.telegramChannelUrlState.value?.let {
            AppLogger.copyToClipboard(requireContext(), it)
        }
    }

    private fun showLogoutDialog() {
        // Choosing the open action calls sendZoogAiUrlEvent. The URL it emits reaches the events
        // collector, which opens it.
        ZoogAiDialog(
            context = requireContext(),
            actionOpen = { viewModel.sendZoogAiUrlEvent() }
        ).show()
    }

    fun navigateTo(actionId: Int) {
        val navController = findNavController()
        val destination = navController.currentDestination
        // A second tap after the first navigation has left settings would call an action the new
        // destination doesn't have, and NavController throws for that. The check skips such calls.
        if (destination?.id == ViewIds.navigation_settings) {
            navController.navigate(actionId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainBinding = false

        // API levels above Q, so 30 and up, take their spacing from the system bar insets. Lower
        // levels get a fixed padding instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
        } else {
            // Older versions get a fixed top padding instead of inset handling
            binding.root.fitsSystemWindows = false
            // Only the top padding changes: 20dp converted to pixels. The other three sides keep
            // their values.
            binding.root.setPadding(
                binding.root.paddingLeft,
                dpToPx(20),
                binding.root.paddingRight,
                binding.root.paddingBottom
            )
        }

        setupClickListeners()
        observeViewModel()
    }

    private fun applyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The inset is added only while the top margin is still 0, so repeated inset dispatches
        // don't stack. For example, a 24px status bar sets the top margin to 24 once. The bottom
        // margin is forced to 0.
        if (mlp.topMargin == 0) {
            mlp.setMargins(mlp.leftMargin, mlp.topMargin + insets.top, mlp.rightMargin, 0)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
