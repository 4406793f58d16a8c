/*
 * Runs the help and support screen. Each row click either starts something directly or asks
 * HelpSupportViewModel to act, and the activity reacts to the view model's flows. User info
 * becomes a support email or a browser link. Send-logs states drive a dimmed progress HUD and
 * toasts, and log info produces an email chooser with the log file attached. onCreate must inflate
 * the binding before setupViews, bindClickListeners and observeViewModel, since all three use it,
 * and setupViews creates the HUD that the log-sending states show and dismiss.
 */
package com.jalvonia.android.presentation.helpsupport

import app.dialog.SendMethodDialog
import app.dialog.SimpleDismissDialog
import app.dialog.SupportContactType
import app.ui.binding.ActivityHelpSupportBinding
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.DebugModeActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.showToast
import com.jalvonia.android.util.showView
import errors.ErrorType
import res.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import java.io.File

class HelpSupportActivity : BaseVpnActivity() {

    /**
     * Built through the view model's own factory rather than a default constructor.
     */
    private val viewModel by viewModels<HelpSupportViewModel> { HelpSupportViewModel.createViewModelFactory() }

    private lateinit var binding: ActivityHelpSupportBinding
    /**
     * Nullable so the HUD calls in the observers are skipped while it is absent; setupViews
     * creates it once per activity instance.
     */
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        bindClickListeners()
        observeViewModel()
    }

    private fun setupViews() {
        // Lets content draw behind the system bars, so the layout itself must handle insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.version.text = "4.9.0"
        // The debug preferences row starts hidden unless the feature is enabled; the showRating
        // flow can still reveal it later.
        binding.debugPreferencesLayout.visibility =
            if (!viewModel.isFeatureEnabled()) View.GONE else View.VISIBLE
        progressHud = UiFeedback.createDimmedHud(this)
    }

    private fun observeViewModel() {
        viewModel.userInfo.collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) { userInfo ->
            when (userInfo) {
                is HelpSupportViewModel.UserInfo.AccountInfo -> {
                    // The email subject needs both login and dateTag; if either is null, a no-user
                    // toast is shown instead.
                    if (userInfo.login != null && userInfo.dateTag != null) {
                        val emailSubject = getString(R.string.label_support_request, userInfo.dateTag, userInfo.login)
                        AppLogger.sendSupportEmail(this@HelpSupportActivity, emailSubject)
                    } else {
                        showToast(
                            getString(R.string.label_no_user_found)
                        )
                    }
                }
                is HelpSupportViewModel.UserInfo.UrlInfo -> {
                    // Opens the address with whatever app handles ACTION_VIEW for that URI.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(userInfo.addressDomain))
                    startActivity(intent)
                }
            }
        }

        // Reveals the hidden debug preferences entry when the view model signals it
        viewModel.showRating.collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) {
            showView(binding.debugPreferencesLayout)
        }

        viewModel.sendLogsState.collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) { state ->
            when (state) {
                is HelpSupportViewModel.SendLogsState.Sending -> {
                    // The HUD is shown on Sending and dismissed on both Failure and Sent, so it
                    // stays up until the view model emits one of those two states.
                    progressHud?.showHudSafely(this@HelpSupportActivity)
                }
                is HelpSupportViewModel.SendLogsState.Failure -> {
                    progressHud?.dismissHudSafely(this@HelpSupportActivity)
                    // Known error types map to fixed messages; any other type falls back to an
                    // HTTP-error toast built from the state's code.
                    when (state.value) {
                        ErrorType.TIME_OUT -> UiFeedback.showToast(getString(R.string.error_time_out))
                        ErrorType.NO_INTERNET_CONNECTION -> UiFeedback.showToast(getString(R.string.no_internet_connecetion))
                        ErrorType.GENERIC -> UiFeedback.showToast(getString(R.string.error_general))
                        ErrorType.RESPONSE -> UiFeedback.showToast(getString(R.string.error_decode))
                        else -> UiFeedback.showHttpErrorToast(state.code, this@HelpSupportActivity)
                    }
                }
                is HelpSupportViewModel.SendLogsState.Sent -> {
                    progressHud?.dismissHudSafely(this@HelpSupportActivity)
                    showToast(getString(R.string.label_logs_sent))
                }
            }
        }

        // Log info arrives after the EMAIL option triggers loadLogInfo, and is turned into an
        // email with the log file attached.
        viewModel.logInfo.collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) { logsInfo ->
            sendDebugLogs(logsInfo.userId, logsInfo.logPath)
        }
    }

    private fun showContactOptions() {
        // EMAIL goes through the user's mail client via loadLogInfo and the logInfo flow. APP goes
        // through sendLogs, whose progress is reported by sendLogsState.
        SendMethodDialog(this) { type ->
            when (type) {
                SupportContactType.EMAIL -> viewModel.loadLogInfo()
                SupportContactType.APP -> viewModel.sendLogs()
            }
        }.show()
    }

    private fun sendDebugLogs(userId: String, logsPath: String) {
        try {
            // An empty path shows a toast and returns before any intent is built.
            if (logsPath.isEmpty()) {
                Toast.makeText(
                    this,
                    getString(R.string.label_empty_logs),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // This mailto ACTION_SENDTO intent becomes the selector, so only email apps are
            // offered, while the ACTION_SEND intent carries the subject, body and attachment.
            val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
            emailSelectorIntent.data = Uri.parse("mailto:")

            val intent   = Intent(Intent.ACTION_SEND).apply {
                putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(
                        getString(R.string.support_email_address)
                    )
                )
                val platform = "Android"
                val buildVersion = "4.9.0"
                val buildCode = 368
                // The body reads "Platform: Android", "Version: 4.9.0" and "Build: 368" on
                // separate lines, then a blank line, the description prompt and another blank line
                // for the user's text.
                val message = buildString {
                    appendLine("Platform: $platform")
                    appendLine("Version: $buildVersion")
                    appendLine("Build: $buildCode")
                    appendLine(); appendLine("Please add a short description:"); appendLine()
                }
                // For a userId of "abc", the subject is "Android app - Debug Logs for abc".
                putExtra(Intent.EXTRA_SUBJECT, "Android app - Debug Logs for %s".format(userId))
                putExtra(Intent.EXTRA_TEXT, message)
                selector = emailSelectorIntent
            }

            // The authority must match a FileProvider declared for the app whose paths cover
            // logsPath. Otherwise getUriForFile throws, and the catch below shows the
            // no-mail-client toast.
            val uri = FileProvider.getUriForFile(
                this,
                "JalvoNia.Authorities",
                File(logsPath)
            )
            // These grants let the chosen app open the content URI passed in EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(intent, "Send Logs"))
        } catch (e: Exception) {
            // Any exception thrown while building or starting the intent ends here with this same
            // toast.
            UiFeedback.showToast(getString(R.string.error_no_mail_client))
        }
    }

    /**
     * Each view is bound to a handler by function reference; none of the handlers uses the clicked
     * view.
     */
    private fun bindClickListeners() {
        binding.requestFeatureLayout.setOnClickListener(::onSendLogsClick)
        binding.helpChatSection.setOnClickListener(::onHelpChatClick)
        binding.helpCenter.setOnClickListener(::onHelpClick)
        binding.sendLogs.setOnClickListener(::onContactClick)
        binding.rateUsLayout.setOnClickListener(::onOpenWebsiteClick)
        binding.privacyPolicy.setOnClickListener(::onPrivacyClick)
        binding.terms.setOnClickListener(::onTermsClick)
        binding.subscriptionInfo.setOnClickListener(::onAboutClick)
        binding.faq.setOnClickListener(::onFaqClick)
        binding.debugPreferencesLayout.setOnClickListener(::onDebugModeClick)
        binding.toolbar.setOnClickListener(::onRefreshClick)
        binding.helpTelegramSection.setOnClickListener(::onOpenCommunityClick)
        binding.helpWhatsAppSection.setOnClickListener(::onOpenForumClick)
    }

    private fun onSendLogsClick(view: View) {
        viewModel.requestFeature()
    }

    private fun onDebugModeClick(view: View) {
        startActivity(Intent(this, DebugModeActivity::class.java))
    }

    private fun onRefreshClick(view: View) {
        viewModel.onToolbarTapped()
    }

    private fun onOpenCommunityClick(view: View) {
        AppLogger.openTelegramSupport(this)
    }

    private fun onOpenForumClick(view: View) {
        AppLogger.openWhatsapp(this)
    }

    private fun onHelpChatClick(view: View) {
        // The view model resolves the AddressDomainType, and the activity opens a browser only
        // when userInfo emits UrlInfo.
        viewModel.openLink(AddressDomainType.HELP_CHAT)
    }

    private fun onHelpClick(view: View) {
        viewModel.openLink(AddressDomainType.HELP)
    }

    /**
     * Shows the contact-method dialog first; nothing is sent until the user picks EMAIL or APP.
     */
    private fun onContactClick(view: View) {
        showContactOptions()
    }

    private fun onOpenWebsiteClick(view: View) {
        AppLogger.openPlayStore(this)
    }

    private fun onPrivacyClick(view: View) {
        viewModel.openLink(AddressDomainType.PRIVACY)
    }

    private fun onTermsClick(view: View) {
        viewModel.openLink(AddressDomainType.TERMS)
    }

    private fun onAboutClick(view: View) {
        SimpleDismissDialog(this).show()
    }

    private fun onFaqClick(view: View) {
        viewModel.openLink(AddressDomainType.FAQ)
    }
}
