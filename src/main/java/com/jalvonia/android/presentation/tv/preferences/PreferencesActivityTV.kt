/*
 * Runs the TV preferences screen. It shows switches for a manual API server address and for log
 * collection, pickers for region and language, and a row that sends logs. Every click goes to
 * PreferencesTvViewModel, and the screen redraws itself from the view model's flows, which are
 * collected only while the activity is at least STARTED. Leaving the screen is a two-step round
 * trip. Back sends the typed address to applyManualAddress, and the activity finishes only when
 * manualIpValid emits true. onCreate must assign the lateinit binding before setupListeners and
 * observeState run, because both read it.
 */
package com.jalvonia.android.presentation.tv.preferences

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.PreferencesTvBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.WindowInsetsHelper
import com.jalvonia.android.util.collectWithLifecycle
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.showQuickToast
import app.dialog.FocusableConfirmDialog
import app.dialog.LanguagesDialog
import app.dialog.RegionDialog
import app.dialog.SkipConfirmDialog
import errors.ErrorType
import kotlinx.coroutines.launch
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources
import com.jalvonia.android.model.RegionType

class PreferencesActivityTV : BaseVpnActivity() {
    private lateinit var binding: PreferencesTvBinding
    /**
     * Created through the view model's own factory and scoped to this activity, so it survives
     * configuration changes while the views are rebuilt.
     */
    private val viewModel: PreferencesTvViewModel by viewModels { PreferencesTvViewModel.factory() }

    /**
     * Stays null until onCreate sets it, so every use goes through a safe call.
     */
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreferencesTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView so the insets apply to the view that is actually attached.
        WindowInsetsHelper.applyInsets(binding.root, this)

        progressHud = UiFeedback.createDimmedHud(this)

        setupDebugViews()
        setupListeners()
        observeState()
    }

    private fun setupDebugViews() {
        // If there is no intent, or the extra is missing, this falls back to false and the
        // send-logs row stays visible.
        val hideSendLogs = intent?.getBooleanExtra("hide_send_logs", false) ?: false
        binding.clDebugModeSend.visibility = if (hideSendLogs) View.GONE else View.VISIBLE
        // mdBottom is hidden and shown together with the send-logs row.
        binding.mdBottom.visibility = if (hideSendLogs) View.GONE else View.VISIBLE
    }

    private fun observeState() {
        observeStateState()
        observeRegions()
        observeServers()
        observeSelectedLanguage()
        observeLanguages()
        observeManualIpValid()
        observeSendLogs()
    }

    /**
     * Redraws every bound control from one state snapshot. The address field and its clear icon
     * can only be used while manual resolution is on.
     */
    private fun observeStateState() {
        lifecycleScope.launch {
            viewModel.state.collectWithLifecycle(this@PreferencesActivityTV, Lifecycle.State.STARTED) { state ->
                binding.msManualResolution.isChecked = state.isManualIpActive
                binding.etDns.isEnabled = state.isManualIpActive
                binding.ivAddressClear.isEnabled = state.isManualIpActive
                // setText fires the TextWatcher set up in setupListeners, which sends this same
                // text back through updateManualAddress.
                binding.etDns.setText(state.manualApiServerAddress)
                binding.msDebugMode.isChecked = state.isCollectLogsActive
                // regionType.type is used as a string resource id.
                binding.tvSelectedRegion.setText(getString(state.regionType.type))
            }
        }
    }

    /**
     * Every emission opens a new RegionDialog. Choosing a region casts the picked item to
     * RegionType, stores it, and then offers a restart.
     */
    private fun observeRegions() {
        lifecycleScope.launch {
            viewModel.regions.collectWithLifecycle(this@PreferencesActivityTV, Lifecycle.State.STARTED) { regions ->
                RegionDialog(
                    context = this@PreferencesActivityTV,
                    regions = regions.regions,
                    selectedIndex = regions.selectedRegionIndex,
                    saveRegion = {
                        viewModel.selectRegion(it as RegionType)
                        showRestartDialog()
                    }
                ).show()
            }
        }
    }

    private fun observeServers() {
        lifecycleScope.launch {
            viewModel.servers.collectWithLifecycle(this@PreferencesActivityTV, Lifecycle.State.STARTED) { }
        }
    }

    private fun observeSelectedLanguage() {
        lifecycleScope.launch {
            viewModel.selectedLanguage.collectWithLifecycle(this@PreferencesActivityTV, Lifecycle.State.STARTED) { language ->
                binding.tvSelectedLanguage.setText(getString(language?.languageName ?: StringResources.label_language))
            }
        }
    }

    private fun observeLanguages() {
        lifecycleScope.launch {
            // Every emission opens a new LanguagesDialog built from the emitted list.
            viewModel.languages.collectWithLifecycle(this@PreferencesActivityTV, Lifecycle.State.STARTED) { languages ->
                LanguagesDialog(
                    context = this@PreferencesActivityTV,
                    languages = languages,
                ).show()
            }
        }
    }

    private fun observeManualIpValid() {
        lifecycleScope.launch {
            // This is the only path that finishes the activity. An invalid address keeps the user
            // here with a toast.
            viewModel.manualIpValid.collectWithLifecycle(this@PreferencesActivityTV, Lifecycle.State.STARTED) { valid ->
                if (valid) finish()
                else showQuickToast(getString(StringResources.invalid_address_entered))
            }
        }
    }

    private fun observeSendLogs() {
        lifecycleScope.launch {
            // The HUD is shown while Sending and dismissed on both Sent and Failure, so it always
            // ends up closed once the request settles.
            viewModel.sendLogsState.collectWithLifecycle(this@PreferencesActivityTV, Lifecycle.State.STARTED) { state ->
                when (state) {
                    is PreferencesTvViewModel.SendLogsState.Sending -> progressHud?.showHudSafely(this@PreferencesActivityTV)
                    is PreferencesTvViewModel.SendLogsState.Sent -> {
                        progressHud?.dismissHudSafely(this@PreferencesActivityTV)
                        showQuickToast(getString(StringResources.label_logs_sent))
                    }
                    is PreferencesTvViewModel.SendLogsState.Failure -> {
                        progressHud?.dismissHudSafely(this@PreferencesActivityTV)
                        // Four known error types each map to their own message. Any other value
                        // falls through to showHttpErrorToast, which uses the state's errorCode.
                        when (state.value) {
                            ErrorType.TIME_OUT -> UiFeedback.showToast(getString(StringResources.error_time_out))
                            ErrorType.NO_INTERNET_CONNECTION -> UiFeedback.showToast(getString(StringResources.no_internet_connecetion))
                            ErrorType.GENERIC -> UiFeedback.showToast(getString(StringResources.error_general))
                            ErrorType.RESPONSE -> UiFeedback.showToast(getString(StringResources.error_decode))
                            else -> UiFeedback.showHttpErrorToast(state.errorCode, this@PreferencesActivityTV)
                        }
                    }
                }
            }
        }
    }

    private fun showRestartDialog() {
        // Only the skip action is wired up, and it restarts the app. Closing the dialog any other
        // way keeps the new region without restarting.
        SkipConfirmDialog(
            context = this,
            actionSkip = {
                restartApp()
            }
        ).show()
    }

    private fun restartApp() {
        val intent = Intent(this@PreferencesActivityTV, SplashActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK drops the whole current task, this activity
            // included, so SplashActivity starts as the new root.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("refresh_data", true)
            // Both flags are passed to SplashActivity as boolean extras.
            putExtra("skip_config_update", true)
        }
        startActivity(intent)
    }

    private fun showConfirmDialog() {
        // Asks for confirmation first. Logs are sent only through actionSend.
        FocusableConfirmDialog(
            context = this,
            actionSend = {
                confirmAction()
            }
        ).show()
    }

    private fun confirmAction() {
        viewModel.sendLogs()
    }

    private fun setupListeners() {
        // The callback is registered as enabled, so system back never closes the screen directly.
        // It sends the address for validation, and the manualIpValid observer decides whether to
        // finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.applyManualAddress(binding.etDns.text.toString())
            }
        })

        // Focus changes swap the drawables so D-pad navigation shows which element is selected.
        binding.ivBack.setOnFocusChangeListener { _, hasFocus ->
            binding.ivBackground.setBackgroundResource(if (hasFocus) DrawableIds.focused_circle else DrawableIds.not_focused_circle)
        }

        // The on-screen back button goes through the same validation path as system back.
        binding.ivBack.setOnClickListener {
            viewModel.applyManualAddress(binding.etDns.text.toString())
        }

        // Resource id 0 removes the background when focus moves away.
        binding.clIpResolution.setOnFocusChangeListener { _, hasFocus ->
            binding.clIpResolution.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
        }

        binding.clIpResolution.setOnClickListener {
            // Sends the opposite of what the switch shows now. The switch itself changes only when
            // the view model emits a new state, which keeps it from drifting out of sync.
            viewModel.setManualIpActive(!binding.msManualResolution.isChecked)
        }

        binding.ivAddressClear.setOnFocusChangeListener { _, hasFocus ->
            binding.ivAddressClear.setColorFilter(
                ContextCompat.getColor(
                    this@PreferencesActivityTV,
                    if (hasFocus) ColorResources.springBudLight else ColorResources.regentGrey
                ), PorterDuff.Mode.SRC_IN)
        }

        binding.etDns.setOnFocusChangeListener { _, hasFocus ->
            binding.etDns.setBackgroundResource(if (hasFocus) DrawableIds.bg_border_spingbud_4 else DrawableIds.bg_border_shuttle_4)
        }

        binding.clRegionContainer.setOnFocusChangeListener { _, hasFocus ->
            binding.clRegionContainer.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
        }

        binding.clRegionContainer.setOnClickListener {
            // Loading only triggers the fetch. The dialog opens when the regions flow emits.
            viewModel.loadRegions()
        }

        binding.clLanguageContainer.setOnFocusChangeListener { _, hasFocus ->
            binding.clLanguageContainer.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
        }

        binding.clLanguageContainer.setOnClickListener {
            // Like regions, the languages dialog appears only when the languages flow emits.
            viewModel.loadLanguageItems()
        }

        binding.clDebugMode.setOnFocusChangeListener { _, hasFocus ->
            binding.clDebugMode.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
        }

        binding.clDebugMode.setOnClickListener {
            // Same inversion pattern as the manual-resolution toggle. msDebugMode is updated from
            // state, not here.
            viewModel.setCollectLogs(!binding.msDebugMode.isChecked)
        }

        binding.clDebugModeSend.setOnFocusChangeListener { _, hasFocus ->
            binding.clDebugModeSend.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
        }

        binding.clDebugModeSend.setOnClickListener {
            showConfirmDialog()
        }

        // Each edit shows the clear icon only when there is text (for example, "1" shows it and ""
        // hides it) and pushes the full current text to the view model.
        binding.etDns.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.ivAddressClear.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                viewModel.updateManualAddress(binding.etDns.text.toString())
            }
        })

        binding.ivAddressClear.setOnClickListener {
            // Clearing the field goes through the watcher too, so the icon is hidden and an empty
            // address is sent to updateManualAddress.
            binding.etDns.text?.clear()
        }
    }
}
