/*
 * Renders the TV account screen from AccountViewModel flows and sends the user's actions back to
 * that view model. onViewCreated creates the dimmed progress HUD, wires the focus and click
 * listeners, then starts one coroutine per view-model flow, each collected only while the view
 * lifecycle is at least STARTED. The state flow fills the user, plan, expiry and data-usage views
 * through applyAccountData and updateDataUsage. The other flows copy the user identifier to the
 * clipboard, choose between the delete and disconnect dialogs, toggle the upgrade row, and handle
 * purchase-restore and account events by showing or dismissing the shared HUD, showing feedback or
 * starting other activities.
 */
package com.jalvonia.android.presentation.tv.main.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.ViewBindingFragment
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.DataUsage
import com.jalvonia.android.presentation.tv.help.HelpTVActivity
import com.jalvonia.android.presentation.tv.main.account.AccountViewModel.PurchaseEvent.EmptyPurchaseEvent
import com.jalvonia.android.presentation.tv.main.account.AccountViewModel.PurchaseEvent.ErrorPurchaseEvent
import com.jalvonia.android.presentation.tv.main.account.AccountViewModel.PurchaseEvent.NotPremiumEvent
import com.jalvonia.android.presentation.tv.main.account.AccountViewModel.PurchaseEvent.PremiumEvent
import com.jalvonia.android.presentation.tv.main.account.AccountViewModel.PurchaseEvent.SuccessEvent
import com.jalvonia.android.presentation.tv.main.account.AccountViewModel.PurchaseEvent.WrongAccountEvent
import com.jalvonia.android.presentation.tv.main.account.AccountViewModel.UiEvent
import com.jalvonia.android.presentation.tv.paywall.streaming.StreamingPaywallTVActivity
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonTvActivity
import com.jalvonia.android.presentation.tv.signup.SignupActivityTV
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycle
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showCopiedToast
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.showSafely
import com.jalvonia.android.databinding.FragmentAccountTvBinding
import dialog.AlertDialogBuilder
import errors.ErrorType
import kotlinx.coroutines.launch

class AccountTVFragment :
    ViewBindingFragment<FragmentAccountTvBinding>(FragmentAccountTvBinding::inflate) {

    /**
     * Stays null until onViewCreated assigns it, and every use in this class goes through a
     * null-safe call, so an event handled before then simply skips the HUD.
     */
    var progressHud: KProgressHUD? = null
    /**
     * The viewModels delegate scopes the instance to this fragment and asks createViewModelFactory
     * for a factory only when no instance exists yet.
     */
    private val viewModel: AccountViewModel by viewModels { createViewModelFactory() }

    private fun observeState() {
        // Uses the view lifecycle rather than the fragment's, so these coroutines are cancelled
        // when the view is destroyed and the collectors stop touching binding after that.
        val lifecycleOwner = viewLifecycleOwner

        lifecycleOwner.lifecycleScope.launch {
            // Every state emission re-applies all three parts together; a null part is skipped
            // inside applyAccountData rather than clearing its views.
            viewModel.state.collectWithLifecycle(
                lifecycleOwner,
                Lifecycle.State.STARTED
            ) { state ->
                applyAccountData(
                    authentication = state.authentication,
                    userAccount = state.account,
                    dataUsage = state.dataUsage
                )
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // A click on the user-id row calls refreshAccount rather than copying directly; the
            // copy happens here. Anonymous accounts put their login on the clip, others their
            // email, and a null account gives null clip text.
            viewModel.account.collectWithLifecycle(
                lifecycleOwner,
                Lifecycle.State.STARTED
            ) { account ->
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        getString(app.res.StringResources.user_id),
                        if (account?.isAnonymous() == true) account.getLogin() else account?.email
                    )
                )
                showCopiedToast(
                    getString(app.res.StringResources.label_user_id_copy)
                )
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // The delete button asks the view model for the VPN state first; true goes straight to
            // the delete confirmation, while false asks to disconnect, and that dialog calls
            // disconnectVpn.
            viewModel.vpnDisconnected.collectWithLifecycle(
                lifecycleOwner,
                Lifecycle.State.STARTED
            ) { isVpnDisconnected ->
                if (isVpnDisconnected) showDeleteAccountDialog() else showDisconnectAlert()
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // Only shows or hides the upgrade row; what its click opens is decided later in
            // openPaywall.
            viewModel.expiryWarning.collectWithLifecycle(
                lifecycleOwner,
                Lifecycle.State.STARTED
            ) { showExpiryWarning ->
                binding.clUpdatePremium.isVisible = showExpiryWarning
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.purchaseEvents.collectWithLifecycle(
                lifecycleOwner,
                Lifecycle.State.STARTED
            ) { event ->
                when (event) {
                    is PremiumEvent -> {
                        progressHud?.showHudSafely(requireActivity())
                    }

                    is ErrorPurchaseEvent -> {
                        progressHud?.dismissHudSafely(requireActivity())
                        UiFeedback.showToast(getString(app.res.StringResources.error_restore_purchase))
                    }

                    is EmptyPurchaseEvent -> {
                        progressHud?.dismissHudSafely(requireActivity())
                        UiFeedback.showToast(getString(app.res.StringResources.purchases_not_found))
                    }

                    is WrongAccountEvent -> {
                        progressHud?.dismissHudSafely(requireActivity())
                        UiFeedback.showRestoreFailedContact(requireActivity())
                    }

                    is NotPremiumEvent -> {
                        UiFeedback.showPurchasesNotFound(requireActivity())
                    }

                    is SuccessEvent -> {
                        progressHud?.dismissHudSafely(requireActivity())
                        // Restarts through the splash screen so the account data is reloaded
                        UiFeedback.showPurchasesRestored({
                            val intent = Intent(requireContext(), SplashActivity::class.java)
                            intent.putExtra("refresh_data", true)
                            startActivity(intent)
                        }, requireActivity())
                    }
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiEvents.collectWithLifecycle(
                lifecycleOwner,
                Lifecycle.State.STARTED
            ) { event ->
                when (event) {
                    is UiEvent.LoadingEvent -> {
                        progressHud?.showHudSafely(requireActivity())
                    }

                    is UiEvent.ErrorEvent -> {
                        progressHud?.dismissHudSafely(requireActivity())
                        val error = event.error
                        // Only INCORRECT_CREDENTIALS gets its own message; every other error type
                        // shows an HTTP error toast chosen by error.code.
                        when (error.type) {
                            ErrorType.INCORRECT_CREDENTIALS -> {
                                UiFeedback.showIncorrectCredentialToast(requireActivity())
                            }

                            else -> {
                                UiFeedback.showHttpErrorToast(error.code, requireActivity())
                            }
                        }
                    }

                    is UiEvent.CompletedEvent -> {
                        progressHud?.dismissHudSafely(requireActivity())
                        Intent(requireContext(), WelcomeActivityTV::class.java).also {
                            // CLEAR_TASK together with NEW_TASK removes every activity in the
                            // current task, this fragment's host included, so Back cannot return
                            // to the account screen from the welcome screen.
                            it.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts radUsage into four bands with exclusive upper bounds and sets the same four views in
     * each, so text from an earlier band is always replaced. Example: 30000000000 is not below
     * 21474836480 but is below 42949672960, so it gets the second symbol,
     * account_gamification_text_2 and progress 50. A value exactly equal to a bound falls into the
     * next band. The progress is a fixed step per band, not a share of any quota.
     */
    private fun updateGamification(dataUsage: DataUsage) {
        if (dataUsage.radUsage < 21474836480L) {
            binding.usedPercentTextView.text = "\uD83D\uDC4D"
            binding.usedTextView.text = dataUsage.usedHumanReadable
            binding.usedDescriptionTextView.text =
                getString(app.res.StringResources.account_gamification_text_1)
            binding.progressIndicator.progress = 25
        } else if (dataUsage.radUsage < 42949672960) {
            binding.usedPercentTextView.text = "\uD83E\uDD18"
            binding.usedTextView.text = dataUsage.usedHumanReadable
            binding.usedDescriptionTextView.text =
                getString(app.res.StringResources.account_gamification_text_2)
            binding.progressIndicator.progress = 50
        } else if (dataUsage.radUsage < 64424509440) {
            binding.usedPercentTextView.text = "\uD83D\uDE0E"
            binding.usedTextView.text = dataUsage.usedHumanReadable
            binding.usedDescriptionTextView.text =
                getString(app.res.StringResources.account_gamification_text_3)
            binding.progressIndicator.progress = 75
        } else {
            binding.usedPercentTextView.text = "\uD83D\uDD25"
            binding.usedTextView.text = dataUsage.usedHumanReadable
            binding.usedDescriptionTextView.text =
                getString(app.res.StringResources.account_gamification_text_4)
            binding.progressIndicator.progress = 100
        }
    }

    private fun setupListeners() {
        // On a D-pad TV screen, focus is shown by swapping backgrounds; resource id 0 removes the
        // background when focus leaves.
        binding.clUserId.setOnFocusChangeListener { _, hasFocus ->
            binding.clUserId.setBackgroundResource(
                if (hasFocus) {
                    app.res.DrawableIds.bg_white_15_100
                } else {
                    0
                }
            )
        }

        binding.clSupport.setOnFocusChangeListener { _, hasFocus ->
            binding.clSupport.setBackgroundResource(
                if (hasFocus) {
                    app.res.DrawableIds.bg_white_15_100
                } else {
                    0
                }
            )
        }

        // Unlike the other rows, the upgrade row keeps a faint background when unfocused instead
        // of clearing it.
        binding.clUpdatePremium.setOnFocusChangeListener { _, hasFocus ->
            binding.clUpdatePremium.setBackgroundResource(
                if (hasFocus) {
                    app.res.DrawableIds.bg_white_15_100
                } else {
                    app.res.DrawableIds.bg_white_5_100
                }
            )
        }

        binding.tvRestorePurchase.setOnFocusChangeListener { _, hasFocus ->
            binding.tvRestorePurchase.setBackgroundResource(
                if (hasFocus) {
                    app.res.DrawableIds.bg_white_15_100
                } else {
                    0
                }
            )
        }

        binding.tvDeleteAccount.setOnFocusChangeListener { _, hasFocus ->
            binding.tvDeleteAccount.setBackgroundResource(
                if (hasFocus) {
                    app.res.DrawableIds.bg_white_15_100
                } else {
                    0
                }
            )
        }

        // This row signals focus by tinting its inner button rather than changing its own
        // background.
        binding.clSetCredentials.setOnFocusChangeListener { _, hasFocus ->
            binding.setCredentialsButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), if (hasFocus) {
                        app.res.ColorResources.limerick
                    } else {
                        app.res.ColorResources.olive
                    }
                )
            )
        }

        binding.clUserId.setOnClickListener {
            viewModel.refreshAccount()
        }

        binding.clSupport.setOnClickListener {
            startActivity(Intent(requireContext(), HelpTVActivity::class.java))
        }

        binding.clUpdatePremium.setOnClickListener { openPaywall() }

        // The result arrives later through purchaseEvents, which drives the HUD and the messages.
        binding.tvRestorePurchase.setOnClickListener {
            viewModel.checkPurchaseStatus()
        }

        binding.tvDeleteAccount.setOnClickListener {
            viewModel.refreshVpnDisconnected()
        }

        binding.clSetCredentials.setOnClickListener {
            startActivity(Intent(requireContext(), SignupActivityTV::class.java))
        }
    }

    /**
     * Confirming calls syncAccount; the cancel button is given no action.
     */
    private fun showDeleteAccountDialog() {
        val builder = AlertDialogBuilder(requireContext())
            .setTitle(app.res.StringResources.delete_account)
            .setMessage(app.res.StringResources.delete_account_popup)
            .setPositiveButton(app.res.StringResources.delete_account_action) { _, _ ->
                viewModel.syncAccount()
            }
            .setNegativeButton(app.res.StringResources.cancel, null)
        builder.showSafely(requireActivity())
    }

    private fun showDisconnectAlert() {
        // Unlike the delete dialog, cancel sits on the neutral button here.
        val builder = AlertDialogBuilder(requireContext())
            .setTitle(app.res.StringResources.disconnect_alert_title)
            .setMessage(app.res.StringResources.disconnect_alert_message)
            .setPositiveButton(app.res.StringResources.disconnect) { _, _ ->
                viewModel.disconnectVpn()
            }
            .setNeutralButton(app.res.StringResources.cancel, null)
        builder.showSafely(requireActivity())
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // Hands the shared FACTORY object to the viewModels delegate above.
        return AccountViewModel.FACTORY
    }

    private fun applyAccountData(
        authentication: Authentication?,
        userAccount: Account?,
        dataUsage: DataUsage?
    ) {
        // Each block runs only when its part is non-null, so a missing part leaves those views
        // showing earlier values. The delete row and its divider are hidden for anonymous
        // accounts.
        userAccount?.run {
            binding.tvUserid.text = if (isAnonymous()) {
                getString(app.res.StringResources.label_user_id_description_tv)
            } else {
                getString(app.res.StringResources.user_id)
            }
            binding.userIdTextView.text = if (isAnonymous()) getLogin() else email
            binding.tvDeleteAccount.isVisible = !isAnonymous()
            binding.mdDeleteAccount.isVisible = !isAnonymous()
        }

        authentication?.let { auth ->
            binding.nameCurrentPlanTextView.text = auth.getLocalisePlanName(requireContext())
            // Accounts that are not pro show the infinity string for both the expiry date and the
            // remaining days.
            binding.expiredDateTextView.text = if (auth.isPro()) {
                auth.expiryDateFormatString
            } else {
                getString(app.res.StringResources.infinity)
            }
            binding.expiredDaysTextView.text = if (auth.isPro()) {
                auth.expiryDateInDays.toString()
            } else {
                getString(app.res.StringResources.infinity)
            }
            // Shown only for a pro account that is anonymous; a null account gives false here, so
            // the row stays hidden.
            val isVisible = auth.isPro() && userAccount?.isAnonymous() == true
            binding.clSetCredentials.isVisible = isVisible
            binding.mdSetCredentials.isVisible = isVisible
        }

        // The usage layout depends on the plan, so nothing is drawn until both parts are present.
        if (authentication != null && dataUsage != null) {
            updateDataUsage(authentication, dataUsage)
        }

        // Compares with != true so the restore option and its divider are also shown while
        // authentication is still null.
        binding.tvRestorePurchase.isVisible = authentication?.isPro() != true
        binding.mdRestore.isVisible = authentication?.isPro() != true
    }

    private fun updateDataUsage(
        authentication: Authentication,
        dataUsage: DataUsage
    ) {
        // Pro accounts and accounts with a zero quota get the banded display; only a non-pro
        // account with a quota gets percentage text and a progress value taken from usedPercent.
        if (authentication.isPro() || dataUsage.dataQuota == 0L) {
            updateGamification(dataUsage)
        } else {
            // The catch covers the whole block, so if a step fails partway, the views set before
            // it keep their new text and the later ones keep their old values.
            try {
                binding.usedPercentTextView.text =
                    getString(app.res.StringResources.account_usage_percent, dataUsage.usedPercent)
                binding.usedTextView.text = getString(
                    app.res.StringResources.account_usage,
                    dataUsage.usedFreeHumanReadable,
                    dataUsage.quotaHumanReadable
                )
                binding.usedDescriptionTextView.text =
                    getString(app.res.StringResources.account_usage_body_tv, dataUsage.usedPercent)
                binding.progressIndicator.progress = dataUsage.usedPercent.toInt()
            } catch (e: Exception) {
                // Ignored: an unparsable percentage leaves the progress unchanged
            }
        }
    }

    private fun openPaywall() {
        // Pro users are sent to the streaming paywall, and everyone else to the pricing screen.
        if (viewModel.isPro()) {
            startActivity(Intent(requireContext(), StreamingPaywallTVActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), PricingAmazonTvActivity::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The HUD is created before observeState starts the collectors, so the event handlers find
        // it assigned.
        progressHud = UiFeedback.createDimmedHud(requireActivity())
        setupListeners()
        observeState()
    }

}
