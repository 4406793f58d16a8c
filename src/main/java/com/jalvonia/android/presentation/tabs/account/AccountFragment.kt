/*
 * Shows the signed-in user's account screen: plan, expiry, data usage and buttons for upgrade,
 * restore, login, logout, delete, copying the user ID and sending logs. onViewCreated sets up
 * insets, creates the progress HUD, wires click listeners and then starts collecting the view
 * model's flows. Most clicks are forwarded to AccountViewModel, and the screen reacts only when
 * the matching flow emits, such as a dialog, an activity launch, a clipboard copy or a log email.
 * Each state emission redraws the whole screen through updateAccountUi, which hands usage details
 * on to updateUsageView and updateGamificationView.
 */
package com.jalvonia.android.presentation.tabs.account

import dialogs.AlertDialogBuilder
import com.jalvonia.android.databinding.FragmentAccountBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.LoginActivity
import com.jalvonia.android.activity.SignupActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.activity.WelcomeActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.activity.survey.AccountSurveyActivity
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.DataUsage
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.CollectWithLifecycleCoroutine
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.showSafely
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.isRtl
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.showView
import app.base.ViewBindingFragment
import app.res.StringResources
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import java.io.File

class AccountFragment : ViewBindingFragment<FragmentAccountBinding>(FragmentAccountBinding::inflate) {

    /**
     * The view model is built lazily by createViewModelFactory the first time it is read, which
     * happens when the listeners are wired and the flows collected in onViewCreated.
     */
    private val viewModel: AccountViewModel by viewModels { createViewModelFactory() }

    /**
     * Stays null until onViewCreated creates it, so the safe calls in the purchase handler do
     * nothing for any event that arrives earlier.
     */
    private var progressHud: KProgressHUD? = null

    /**
     * Emails support with the user ID in the subject and, when logsPath is non-empty, the log file
     * attached; it is called only from the debug-user-info flow.
     */
    private fun sendLogs(userId: String, logsPath: String) {
        try {
            // The mailto selector limits the chooser to mail apps, while the ACTION_SEND intent
            // still carries the extras and the attachment.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.setData(Uri.parse("mailto:"))

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(StringResources.support_email_address)))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("Android app - %s", userId))

            emailIntent.putExtra(Intent.EXTRA_TEXT,
                "Platform: Android\nVersion: 4.9.0\nBuild: 368\n\nPlease add a short description:\n\n")

            // An empty logsPath gives a null URI, and the later check then leaves EXTRA_STREAM
            // unset, so the email goes out with no attachment.
            val uri =
                if (logsPath.isNotEmpty()) FileProvider.getUriForFile(requireContext(),
                    "JalvoNia.Authorities",
                    File(logsPath)) else null

            // Without these grants the chosen mail app could not open the content URI that
            // FileProvider returned.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            if (logsPath.isNotEmpty()) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
            }

            emailIntent.selector = selectorIntent

            // Any exception from building the file URI or starting the chooser is caught below and
            // shown as the no-mail-client toast.
            startActivity(Intent.createChooser(emailIntent, "Send Logs"))
        } catch (ex: Exception) {
            UiFeedback.showToast(getString(StringResources.error_no_mail_client))
        }
    }

    // Each flow is collected on the view lifecycle scope while the view is at least STARTED
    private fun observeViewModel() {
        // Each state emission redraws every account field from one snapshot, and only then is the
        // scroll view made visible, so the content stays hidden until the first state arrives.
        viewLifecycleOwner.lifecycleScope.launch(block = CollectWithLifecycleCoroutine(
            viewModel.getStateFlow(), viewLifecycleOwner, Lifecycle.State.STARTED, {
                updateAccountUi(it.authentication, it.account, it.dataUsage, it.debugForceUpdateCredentials, it.debugDataUsageTrafficEnable, it.debugDataUsageTraffic)
                showView(binding.scrollView)
            }, null))

        viewLifecycleOwner.lifecycleScope.launch(block = CollectWithLifecycleCoroutine(
            viewModel.getCopyUserIdFlow(), viewLifecycleOwner, Lifecycle.State.STARTED, { account ->
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Anonymous accounts copy their login and others copy their email, which matches
                // what updateAccountUi shows in userIdTextView; a null account puts null text on
                // the clip.
                val clip = ClipData.newPlainText("User ID", if (account?.isAnonymous() == true) account.getLogin() else account?.email)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    requireContext(),
                    getString(StringResources.label_user_id_copy),
                    Toast.LENGTH_SHORT
                ).show()
            }, null)
        )

        viewLifecycleOwner.lifecycleScope.launch(block = CollectWithLifecycleCoroutine(
            viewModel.getNavigateUpdateFlow(), viewLifecycleOwner, Lifecycle.State.STARTED,
            {
                // Accounts with HasAccount open PremiumActivity directly, while NoAccount goes
                // through AppLogger.openUpgradeScreen.
                when (it) {
                    AccountViewModel.AccountType.HasAccount -> {
                        val intent = Intent(requireContext(), PremiumActivity::class.java)
                        startActivity(intent)
                    }

                    AccountViewModel.AccountType.NoAccount -> AppLogger.openUpgradeScreen(requireContext())
                }
            }, null)
        )

        viewLifecycleOwner.lifecycleScope.launch(block = CollectWithLifecycleCoroutine(
            viewModel.getDisconnectAndDeleteFlow(), viewLifecycleOwner, Lifecycle.State.STARTED,
            {
                // True means the delete confirmation and false means the disconnect confirmation;
                // the user's choice in either dialog decides what happens next.
                if (it) {
                    showDeleteAccountDialog()
                } else showDisconnectDialog()
            }, null)
        )

        viewLifecycleOwner.lifecycleScope.launch(block = CollectWithLifecycleCoroutine(
            viewModel.getPurchaseFlowFlow(), viewLifecycleOwner, Lifecycle.State.STARTED,
            { event ->
                when (event) {
                    is AccountViewModel.PurchaseEvent.PurchaseStarted ->
                        progressHud?.showHudSafely(requireActivity())

                    is AccountViewModel.PurchaseEvent.PurchaseSuccess -> {
                        // Every event after PurchaseStarted dismisses the HUD first, so the dimmed
                        // overlay never outlives the restore attempt.
                        progressHud?.dismissHudSafely(requireActivity())
                        // After the user acknowledges the restored purchases, SplashActivity is
                        // started with refresh_data set to true.
                        UiFeedback.showPurchasesRestored({
                            val intent = Intent(requireContext(), SplashActivity::class.java)
                            intent.putExtra("refresh_data", true)
                            startActivity(intent)
                        }, requireActivity())
                    }

                    is AccountViewModel.PurchaseEvent.PurchaseError -> {
                        progressHud?.dismissHudSafely(requireActivity())
                        UiFeedback.showQuickToast(
                            requireContext(),
                            getString(StringResources.error_restore_purchase)
                        )
                    }

                    is AccountViewModel.PurchaseEvent.PurchaseEmpty -> {
                        progressHud?.dismissHudSafely(requireActivity())
                        UiFeedback.showQuickToast(
                            requireContext(),
                            getString(StringResources.purchases_not_found)
                        )
                    }

                    is AccountViewModel.PurchaseEvent.WrongAccount -> {
                        progressHud?.dismissHudSafely(requireActivity())
                        UiFeedback.showRestoreFailedEmail(requireActivity())
                    }
                }
            }, null))

        viewLifecycleOwner.lifecycleScope.launch(block = CollectWithLifecycleCoroutine(
            viewModel.getLogoutFlow(), viewLifecycleOwner, Lifecycle.State.STARTED,
            {
                // NEW_TASK with CLEAR_TASK removes the current back stack so WelcomeActivity
                // becomes the root, and finish() also ends this activity.
                val intent = Intent(requireContext(), WelcomeActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                requireActivity().finish()
            }, null)
        )

        viewLifecycleOwner.lifecycleScope.launch(block = CollectWithLifecycleCoroutine(
            viewModel.getSendDebugUserInfoFlow(), viewLifecycleOwner, Lifecycle.State.STARTED,
            { sendLogs(it.userId, it.logsPath) }, null
        ))
    }

    /**
     * Adds the status-bar top inset to the root's top margin and returns the insets unchanged, so
     * child views still receive them.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat) : WindowInsetsCompat {
        val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The zero check means the inset is added only while the margin is still 0, so later inset
        // dispatches do not stack; for example a 0 margin and a 24 px inset give 24, and the next
        // call leaves it at 24.
        if (params.topMargin == 0) {
            params.setMargins(params.marginStart, params.topMargin + inset.top, params.rightMargin, 0)
        }
        return windowInsets
    }

    private fun setClickListeners() {
        binding.btnNavigate.setOnClickListener { b -> onNavigateClick(b) }
        binding.btnUpgrade.setOnClickListener { b -> onUpgradeClick(b) }
        binding.downBanner.setOnClickListener { b -> onReloadClick(b) }
        binding.btnSetCredentials.setOnClickListener { b -> onSetPasswordClick(b) }
        binding.restorePurchaseButton.setOnClickListener { b -> onRestorePurchaseClick(b) }
        binding.btnSignUp.setOnClickListener { b -> onSignupClick(b) }
        binding.clLogin.setOnClickListener { b -> onLoginClick(b) }
        binding.deleteAccountButton.setOnClickListener { b -> onDeleteAccountClick(b) }
        binding.clLogOut.setOnClickListener { b -> onLogOutClick(b) }
        // Copy and support do not act directly; the view model emits on the copy-user-ID or
        // send-debug-info flow, and the collectors in observeViewModel do the work.
        binding.btnCopy.setOnClickListener { viewModel.emitAccount() }
        binding.clSupport.setOnClickListener { viewModel.requestSendLogs() }
    }

    private fun onNavigateClick(v: View) {
        findNavController().navigateUp()
    }

    private fun onUpgradeClick(v: View) {
        viewModel.navigateUpdate()
    }

    private fun onReloadClick(v: View) {
        viewModel.refreshPurchases()
    }

    private fun onSetPasswordClick(v: View) {
        viewModel.forceUpdateCredentials()
    }

    private fun onRestorePurchaseClick(v: View) {
        viewModel.restorePurchases()
    }

    /**
     * Public, and also reached from the delete-account confirmation, so confirming a delete only
     * opens the survey activity from this class.
     */
    fun openSurvey() {
        startActivity(Intent(requireContext(), AccountSurveyActivity::class.java))
    }

    private fun onSignupClick(v: View) {
        startActivity(Intent(requireContext(), SignupActivity::class.java))
    }

    private fun onLoginClick(v: View) {
        // When isSafeToLogout is false, the disconnect confirmation is shown in place of the login
        // screen.
        if (viewModel.isSafeToLogout) {
            val loginActivity = Intent(requireContext(), LoginActivity::class.java)
            // fill_fields is passed as false to LoginActivity.
            loginActivity.putExtra("fill_fields", false)
            startActivity(loginActivity)
        } else showDisconnectDialog()
    }

    private fun onDeleteAccountClick(v: View) {
        viewModel.disconnectAndDeleteAccount()
    }

    private fun onLogOutClick(v: View) {
        showLogoutDialog()
    }

    /**
     * The dialog and which arguments are only there to fit the button-listener signature.
     */
    private fun onDeleteAccountConfirmed(dialog: DialogInterface, which: Int) {
        openSurvey()
    }

    private fun showDisconnectDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(StringResources.disconnect_alert_title)
            .setMessage(StringResources.disconnect_alert_message)
            .setPositiveButton(StringResources.disconnect) { dialog, which -> onDisconnectConfirmed(dialog, which) }
            .setNeutralButton(StringResources.cancel, null)
            .showSafely(requireActivity())
    }

    /**
     * The view model performs the disconnect; the screen changes only through whatever it emits
     * afterwards.
     */
    private fun onDisconnectConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.disconnect()
    }

    private fun showLogoutDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(StringResources.sign_out)
            .setMessage(StringResources.label_logout_account)
            .setPositiveButton(StringResources.action_logout) { dialog, which -> onLogoutConfirmed(dialog, which) }
            .setNegativeButton(StringResources.cancel, null)
            .showSafely(requireActivity())
    }

    /**
     * Navigation to WelcomeActivity happens only when the logout flow emits, not here.
     */
    private fun onLogoutConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.logout()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = AccountViewModel.getFactory()

    /**
     * Picks one of four tiers from radUsage in bytes, with boundaries at 20, 40 and 60 GiB; each
     * tier sets the symbol, the used amount, a description and the progress at 25, 50, 75 or 100.
     */
    fun updateGamificationView(dataUsage: DataUsage) {
        // inGB is a Long equal to 1073741824, so 20 * inGB and the other boundaries are computed
        // in Long and do not overflow Int.
        val inGB: Long = 1024L * 1024 * 1024
        if (dataUsage.radUsage < 20 * inGB) {
            binding.usedPercentTextView.setText("\uD83D\uDC4D")
            binding.usedTextView.setText(dataUsage.usedHumanReadable)
            binding.usedDescriptionTextView.setText(getString(StringResources.account_gamification_text_1))
            binding.progressIndicator.setProgress(25)
        } else if (dataUsage.radUsage < 40 * inGB) {
            binding.usedPercentTextView.setText("\uD83E\uDD18")
            binding.usedTextView.setText(dataUsage.usedHumanReadable)
            binding.usedDescriptionTextView.setText(getString(StringResources.account_gamification_text_2))
            binding.progressIndicator.setProgress(50)
        } else if (dataUsage.radUsage < 60 * inGB) {
            binding.usedPercentTextView.setText("\uD83D\uDE0E")
            binding.usedTextView.setText(dataUsage.usedHumanReadable)
            binding.usedDescriptionTextView.setText(getString(StringResources.account_gamification_text_3))
            binding.progressIndicator.setProgress(75)
        } else {
            binding.usedPercentTextView.setText("\uD83D\uDD25")
            binding.usedTextView.setText(dataUsage.usedHumanReadable)
            binding.usedDescriptionTextView.setText(getString(StringResources.account_gamification_text_4))
            binding.progressIndicator.setProgress(100)
        }
    }

    /**
     * Every argument may be null; each block touches only the views whose data is present, except
     * the banner, checkmark and restore button, which are updated on every call.
     */
    fun updateAccountUi(
        authentication: Authentication?, userAccount: Account?,
        dataUsage: DataUsage?, debugForceUpdateCredentials: Boolean, debugDataUsageEnable: Boolean, debugDataUsageValue: Long) {
        if (userAccount != null) {
            binding.tvUserid.text = getString(if (userAccount.isAnonymous()) StringResources.label_user_id_description
            else StringResources.user_id)

            binding.userIdTextView.text = if (userAccount.isAnonymous()) userAccount.getLogin() else userAccount.email

            // Anonymous users see login and neither delete nor logout, while registered users see
            // the reverse.
            binding.deleteAccountButton.visibility = if (userAccount.isAnonymous()) View.GONE else View.VISIBLE
            binding.clLogin.visibility = if (userAccount.isAnonymous()) View.VISIBLE else View.GONE
            binding.clLogOut.visibility = if (userAccount.isAnonymous()) View.GONE else View.VISIBLE
        }

        if (authentication != null) {
            // && binds tighter than ||, so the row is visible for a pro anonymous account or
            // whenever debugForceUpdateCredentials is true; either way this only runs when
            // authentication is non-null.
            if (authentication.isPro() && userAccount != null &&
                userAccount.isAnonymous() || debugForceUpdateCredentials
            ) binding.clSetCredentials.visibility = View.VISIBLE
            else binding.clSetCredentials.visibility = View.GONE
            binding.nameCurrentPlanTextView.text = authentication.getLocalisePlanName(requireContext())
            // Non-pro plans have no expiry, so both the date and the days fields show the infinity
            // string.
            binding.expiredDateTextView.text = if (authentication.isPro()) authentication.expiryDateFormatString else getString(StringResources.infinity)
            binding.expiredDaysTextView.text = if (authentication.isPro()) authentication.expiryDateInDays.toString() else getString(StringResources.infinity)
        }

        // The banner receives authentication and dataUsage even when they are null, and the usage
        // section is redrawn only when both are present.
        binding.downBanner.checkUser(authentication, dataUsage)
        if (authentication != null && dataUsage != null) {
            updateUsageView(authentication, dataUsage, debugDataUsageEnable, debugDataUsageValue)
        }
        // The checkmark aligns to the end in right-to-left layouts and to the start otherwise.
        binding.checkmarkImageView.scaleType = if (isRtl(requireContext()))
            ImageView.ScaleType.FIT_END else ImageView.ScaleType.FIT_START
        // The restore button is hidden only for pro accounts and is shown when authentication is
        // null.
        binding.restorePurchaseButton.visibility = if (authentication != null &&
            authentication.isPro()) View.GONE else View.VISIBLE
    }

    /**
     * Pro users, and any account with a zero dataQuota, get the tiered gamification view; others
     * get the percentage of quota used.
     */
    fun updateUsageView(authentication: Authentication, dataUsage: DataUsage,
                        debugDataUsageEnable: Boolean, debugDataUsageValue: Long) {
        if (authentication.isPro() || dataUsage.dataQuota == 0L) {
            updateGamificationView(dataUsage)
        } else {
            try {
                binding.usedPercentTextView.text = getString(StringResources.account_usage_percent, dataUsage.usedPercent)
                // With the debug flag set, the used amount is rebuilt from debugDataUsageValue
                // through debugUsedFreeHumanReadable, and the quota text stays real.
                binding.usedTextView.text = getString(StringResources.account_usage, if (debugDataUsageEnable)
                    dataUsage.debugUsedFreeHumanReadable(debugDataUsageValue) else dataUsage.usedFreeHumanReadable, dataUsage.quotaHumanReadable)
                binding.usedDescriptionTextView.text = getString(StringResources.account_usage_body, dataUsage.usedPercent)
                // usedPercent is truncated to Int for the indicator, so 42.9 shows as 42.
                binding.progressIndicator.setProgress(dataUsage.usedPercent.toInt())
            } catch (ignored: Exception) {
            }
        }
    }

    fun showDeleteAccountDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(StringResources.delete_account)
            .setMessage(StringResources.delete_account_popup)
            .setPositiveButton(StringResources.delete_account_action) { dialog, which -> onDeleteAccountConfirmed(dialog, which) }
            .setNegativeButton(StringResources.cancel, null)
            .showSafely(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any binding use in this method.
        retainBinding = false
        // API 30 and above use the inset listener, while older versions turn off fitsSystemWindows
        // and use a fixed 20 dp top padding.
        if (Build.VERSION.SDK_INT > 29) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets -> applyWindowInsets(v, windowInsets) }
        } else {
            binding.root.fitsSystemWindows = false
            binding.root.setPadding(binding.root.paddingLeft, dpToPx(20),
                binding.root.paddingRight, binding.root.paddingBottom)
        }
        // The HUD is created before observeViewModel starts collecting, so purchase events find it
        // non-null.
        progressHud = UiFeedback.createDimmedHud(requireActivity())
        binding.downBanner.compact = false
        setClickListeners()
        // Collection starts last, after the insets, HUD and listeners are in place, because the
        // first state emission makes the scroll view visible.
        observeViewModel()
    }
}
