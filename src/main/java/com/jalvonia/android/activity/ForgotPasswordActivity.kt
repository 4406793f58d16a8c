/*
 * Collects an email address, checks it locally, then calls AccountRepository.forgotPassword inside
 * a main-dispatcher coroutine while a progress HUD is shown. On success, a non-cancelable dialog
 * either closes the screen or opens the default email app. On failure, the ApiResult.Failure goes
 * to AuthErrorHandler. The toolbar's Up arrow finishes the activity.
 */
package com.jalvonia.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.AuthErrorHandler
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.WindowInsetsHelper
import com.jalvonia.android.util.showDialogSafely
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.ForgotPasswordBinding
import dialog.AlertDialogBuilder
import errors.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.account.repository.AccountRepository
import app.res.AppStore
import res.R

class ForgotPasswordActivity : BaseVpnActivity() {

    private lateinit var binding: ForgotPasswordBinding
    /**
     * Created once in onCreate. Because it is nullable, the show and dismiss calls are skipped if
     * it is null.
     */
    private var progressHud: KProgressHUD? = null
    private val helper: AppStore = AppStore.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        WindowInsetsHelper.applyWindowInsets(binding.root, this)

        progressHud = UiFeedback.createProgressHud(this)

        binding.resetPassword.setOnClickListener { onSubmitClicked() }
    }

    private fun onSubmitClicked() {
        // Clears the previous error first, so a corrected entry no longer shows an old message.
        binding.email_layout.error = null
        // Null or empty text is reported as required before the format check, so only non-empty
        // input reaches isValidEmail.
        if (binding.email_layout.editText?.text.isNullOrEmpty()) {
            binding.email_layout.error = getString(R.string.error_field_required)
        } else if (!AppLogger().isValidEmail(binding.email_layout.editText?.text.toString())) {
            binding.email_layout.error = getString(R.string.error_invalid_email)
        } else {
            // The HUD is shown before forgotPassword is called and dismissed after it returns,
            // whatever the result, and only then is the dialog or error shown.
            CoroutineScope(Dispatchers.Main).launch {
                progressHud?.let { showHudSafely(it, this@ForgotPasswordActivity) }
                val result = AccountRepository.getInstance().forgotPassword(binding.email_layout.editText?.text.toString())
                progressHud?.let { dismissHudSafely(it, this@ForgotPasswordActivity) }
                when (result) {
                    is ApiResult.Success<*> -> {
                        showDialogSafely(AlertDialogBuilder(this@ForgotPasswordActivity)
                            .setTitle(getString(R.string.title_confirm_forgot_password))
                            .setMessage(getString(R.string.text_confirm_forgot_password))
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                            .setNeutralButton(R.string.open_email) { dialogInterface, _ ->
                                // open default email app
                                val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
                                // NEW_TASK starts the email app in its own task instead of
                                // stacking it on this screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // resolveActivity returns null when no app matches the email
                                // category. In that case an error dialog appears instead, and its
                                // OK button still finishes this screen.
                                if (intent.resolveActivity(packageManager) != null) {
                                    startActivity(intent)
                                    finish()
                                } else {
                                    showDialogSafely(AlertDialogBuilder(this@ForgotPasswordActivity)
                                        .setTitle(R.string.title_error)
                                        .setMessage(R.string.error_no_email_app_found)
                                        .setCancelable(false)
                                        .setPositiveButton(android.R.string.ok) { _, _ -> finish() }, this@ForgotPasswordActivity)
                                }
                                // Dismisses the confirmation dialog in both branches, including
                                // after finish() has been requested.
                                dialogInterface.dismiss()
                            }, this@ForgotPasswordActivity)
                    }

                    is ApiResult.Failure -> {
                        AuthErrorHandler.showAuthError(this@ForgotPasswordActivity, result)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow, enabled in onCreate, finishes the screen without sending anything.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
