/*
 * Runs the TV screen for resetting a password. The user types an email, and the reset button hands
 * it to ForgotPasswordTvViewModel. The activity then reacts to two flows from that view model. One
 * flow delivers a QR bitmap to display. The other carries the reset state, which drives the
 * progress HUD, a closing dialog, error toasts or inline email errors. Focus listeners restyle
 * each control as the D-pad moves, because a TV has no touch highlight to show the current
 * control.
 */
package com.jalvonia.android.presentation.tv.forgotpassword

import android.graphics.PorterDuff
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import app.ui.binding.ForgotPasswordTvBinding

import dialog.AlertDialogBuilder

import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.CollectWithLifecycleCoroutine
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.WindowInsetsHelper
import com.jalvonia.android.util.showSafely
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely

import com.jalvonia.android.api.ErrorCode

import kotlinx.coroutines.launch

import res.R

class ForgotPasswordActivityTV : BaseVpnActivity() {

    /**
     * The viewModels() delegate scopes the view model to this activity, so it and its flows
     * outlive configuration changes while the binding is rebuilt.
     */
    private val viewModel: ForgotPasswordTvViewModel by viewModels()

    private lateinit var binding: ForgotPasswordTvBinding
    /**
     * This stays null until setUpProgressHud runs, which is why every use goes through a safe
     * call.
     */
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before the three setup calls, since each of them reads
        // views from it.
        binding = ForgotPasswordTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpProgressHud()
        setUpListeners()
        observeViewModel()
    }

    private fun setUpProgressHud() {
        // Window insets are applied to the root view here, before the HUD is created.
        WindowInsetsHelper.applyWindowInsets(binding.root, this)
        progressHud = UiFeedback.createDimmedHud(this)
    }

    private fun observeViewModel() {
        // Both collectors pass Lifecycle.State.STARTED to CollectWithLifecycleCoroutine, tying
        // collection to the activity's visible lifetime.
        lifecycleScope.launch(
            block = CollectWithLifecycleCoroutine(viewModel.qrCodeFlow, this, Lifecycle.State.STARTED, { qrBitmap ->
                qrBitmap?.let {
                    // A null bitmap is skipped, so the previously shown QR image stays in place.
                    binding.qrCodeImageView.setImageBitmap(it)
                }
            }, null))
        lifecycleScope.launch(
            block = CollectWithLifecycleCoroutine(viewModel.resetPasswordState, this, Lifecycle.State.STARTED, { resetPasswordState ->
                when (resetPasswordState) {
                    is ForgotPasswordTvViewModel.ResetPasswordState.Success -> {
                        // The HUD is dismissed first so it does not sit over the confirmation
                        // dialog.
                        progressHud?.dismissHudSafely(this)
                        // The dialog is not cancelable, so pressing OK is the only way out, and OK
                        // finishes the activity and leaves the screen.
                        AlertDialogBuilder(this).setTitle(getString(R.string.title_confirm_forgot_password))
                            .setMessage(getString(R.string.text_confirm_forgot_password))
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                finish()
                            }.showSafely(this)
                    }
                    is ForgotPasswordTvViewModel.ResetPasswordState.Loading -> {
                        progressHud?.showHudSafely(this)
                    }
                    is ForgotPasswordTvViewModel.ResetPasswordState.Error -> {
                        // Every error dismisses the HUD before any toast is shown, so the user can
                        // retry at once.
                        progressHud?.dismissHudSafely(this)
                        // Each listed ErrorCode maps to its own message string. Any other code
                        // falls through to showHttpErrorToast with the state's httpCode.
                        when (resetPasswordState.errorType) {

                            ErrorCode.USER_ALREADY_EXISTS -> {
                                UiFeedback.showToast(getString(R.string.error_email_exist))
                            }

                            ErrorCode.TIME_OUT -> {
                                UiFeedback.showToast(getString(R.string.error_time_out))
                            }

                            ErrorCode.NO_INTERNET_CONNECTION -> {
                                UiFeedback.showToast(getString(R.string.no_internet_connecetion))
                            }

                            ErrorCode.INCORRECT_CREDENTIALS -> {
                                UiFeedback.showToast(getString(R.string.error_incorrect_credential))
                            }

                            ErrorCode.LOGIN_LIMIT_EXCEEDED -> {
                                UiFeedback.showToast(getString(R.string.error_login_limit_exceeded))
                            }

                            ErrorCode.GENERIC -> {
                                UiFeedback.showToast(getString(R.string.error_general))
                            }

                            ErrorCode.RESPONSE -> {
                                UiFeedback.showToast(getString(R.string.error_decode))
                            }

                            ErrorCode.AUTO_USER_WRONG_EMAIL -> {
                                // This code uses a dedicated helper instead of a string resource.
                                UiFeedback.showAccountNotFoundToast()
                            }

                            else -> UiFeedback.showHttpErrorToast(resetPasswordState.httpCode,this)
                        }
                    }
                    is ForgotPasswordTvViewModel.ResetPasswordState.ValidationError -> {
                        // Validation errors are shown on the email field itself rather than as
                        // toasts.
                        when (resetPasswordState.error) {
                            ForgotPasswordTvViewModel.EmailError.EmailEmpty -> {
                                binding.emailEditText.apply {
                                    // Setting error shows the field's error indicator.
                                    // requestFocus then moves D-pad focus onto the field so the
                                    // user can correct it straight away.
                                    error = getString(R.string.label_error_email_required)
                                    requestFocus()
                                }
                            }
                            ForgotPasswordTvViewModel.EmailError.InvalidEmail -> {
                                binding.emailEditText.apply {
                                    error = getString(R.string.error_invalid_email)
                                    requestFocus()
                                }
                            }
                        }
                    }
                }
            }, null))
    }

    /**
     * Each focus listener sets a control's look for both states, focused and unfocused, so the
     * style always matches the current focus.
     */
    private fun setUpListeners() {
        // Focus on the back button highlights the circle drawn behind it
        binding.backImageView.setOnFocusChangeListener { backButton, hasFocus ->
            binding.backgroundImageView.setBackgroundResource(
                if (hasFocus) {
                    R.drawable.focused_circle
                } else {
                    R.drawable.not_focused_circle
                }
            )
        }

        // SRC_IN replaces the icon's colours with the tint while keeping its alpha, so the icon
        // shape is unchanged.
        binding.emailCloseImageView.setOnFocusChangeListener { closeImage, hasFocus ->
            binding.emailCloseImageView.setColorFilter(
                if (hasFocus) {
                    ContextCompat.getColor(
                        this@ForgotPasswordActivityTV,
                        R.color.springBudLight,
                    )
                } else {
                    ContextCompat.getColor(
                        this@ForgotPasswordActivityTV,
                        R.color.regentGrey,
                    )
                },
                PorterDuff.Mode.SRC_IN,
            )}

        binding.emailEditText.setOnFocusChangeListener { emailEdit, hasFocus ->
            binding.emailEditText.setBackgroundResource(
                if (hasFocus) {
                    R.drawable.bg_border_spingbud_4
                } else {
                    R.drawable.bg_border_shuttle_4
                }
            )
        }

        // The focused and unfocused tints are built as single-colour ColorStateLists, so the
        // button shows one flat colour in each state.
        binding.resetPasswordButton.setOnFocusChangeListener { button, hasFocus ->
            button.backgroundTintList = if (hasFocus) {
                ColorStateList.valueOf(ContextCompat.getColor(this@ForgotPasswordActivityTV, R.color.limerick))
            } else {
                ColorStateList.valueOf(ContextCompat.getColor(this@ForgotPasswordActivityTV,R.color.olive))
            }
        }

        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The close icon shows only while the field holds text. Null or empty input hides
                // it, for example after the text is deleted.
                binding.emailCloseImageView.isVisible = !s.isNullOrEmpty()
            }
        })

        binding.backImageView.setOnClickListener {
            finish()
        }
        binding.resetPasswordButton.setOnClickListener {
            // The raw text goes to the view model unchecked; an empty or malformed email returns
            // through resetPasswordState as ValidationError.
            viewModel.resetPassword(binding.emailEditText.text.toString())
        }
    }
}
