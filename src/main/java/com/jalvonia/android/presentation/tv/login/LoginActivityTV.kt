/*
 * Drives the TV login screen: it sends the typed email and password to LoginTvViewModel and turns
 * the view model's login states into UI. A collector started from onCreate maps each state to a
 * reaction. Loading shows a progress HUD and starts a timed run of status texts. Success opens the
 * main TV screen, Failure shows a message or dialog picked by error code, and Validation marks the
 * offending field. The timer job is held in one field so that Success and Failure can stop it, and
 * so can a new Loading state, which then starts it over.
 */
package com.jalvonia.android.presentation.tv.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.R
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.model.VerificationStatus
import com.jalvonia.android.presentation.tv.forgotpassword.ForgotPasswordActivityTV
import com.jalvonia.android.presentation.tv.login.LoginTvViewModel.LoginState
import com.jalvonia.android.presentation.tv.login.LoginTvViewModel.ValidationError
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.WindowInsetsHelper
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.LoginActivityBinding
import com.jalvonia.android.api.ErrorCode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.CancellationException

class LoginActivityTV : BaseVpnActivity() {
    /**
     * Set in onCreate before any other method runs; initViews, setupListeners and the state
     * collector all read it, so it must be assigned first.
     */
    private lateinit var binding: LoginActivityBinding
    /**
     * Created in initViews. The Loading branch shows it and the Success and Failure branches
     * dismiss it.
     */
    private var progressHud: KProgressHUD? = null
    /**
     * Holds the one running status-text timer, or null before the first Loading state. It is
     * replaced on every restart, so at most one timer writes to tvStatus.
     */
    private var verificationJob: Job? = null
    /**
     * Created through LoginTvViewModel.Factory and scoped to this activity, so it outlives
     * configuration changes while the views are rebuilt.
     */
    val viewModel: LoginTvViewModel by viewModels { LoginTvViewModel.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The order matters: the HUD must exist before the collector can receive a Loading state,
        // and listeners can only be attached once the binding is inflated.
        initViews()
        setupListeners()
        observeLoginState()
    }

    /**
     * Cancelling a finished or null job does nothing. Cancelling a running timer sends it to its
     * CancellationException handler, which only logs.
     */
    private fun cancelJob() {
        verificationJob?.cancel()
    }

    private fun initViews() {
        // The HUD is built once per activity and reused for every login attempt.
        WindowInsetsHelper.applyWindowInsets(binding.root, this)
        progressHud = UiFeedback.createDimmedHud(this)
    }

    private fun observeLoginState() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled when
            // the activity stops and begins again when it restarts, so a state emitted again on
            // restart is handled again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginState.collect { state ->
                    when (state) {
                        is LoginState.Loading -> {
                            // Restarting the timer cancels any earlier one first, so a repeated
                            // Loading state starts the status texts again from the beginning.
                            startVerificationTimer()
                            progressHud?.showHudSafely(this@LoginActivityTV)
                        }

                        is LoginState.Success -> {
                            cancelJob()
                            progressHud?.dismissHudSafely(this@LoginActivityTV)
                            // The activity is not finished here, so it stays under MainActivityTV
                            // in the back stack.
                            val intent = Intent(this@LoginActivityTV, MainActivityTV::class.java)
                            startActivity(intent)
                        }

                        is LoginState.Failure -> {
                            cancelJob()
                            progressHud?.dismissHudSafely(this@LoginActivityTV)
                            // Known error codes get a dedicated string or dialog. Any other code
                            // goes to the else branch, which uses state.code to build an HTTP
                            // error toast.
                            when (state.errorType) {
                                ErrorCode.TIME_OUT -> {
                                    UiFeedback.showToast(getString(R.string.error_time_out))
                                }

                                ErrorCode.NO_INTERNET_CONNECTION -> {
                                    UiFeedback.showToast(getString(R.string.no_internet_connecetion))
                                }

                                ErrorCode.INCORRECT_CREDENTIALS -> {
                                    UiFeedback.showIncorrectCredentialToast(this@LoginActivityTV)
                                }

                                ErrorCode.LOGIN_LIMIT_EXCEEDED -> {
                                    // The callback returns focus to the email field so that D-pad
                                    // navigation can resume once the dialog closes.
                                    UiFeedback.showLoginLimitDialog(
                                        { binding.etEmail.requestFocus() },
                                        this@LoginActivityTV,
                                    )
                                }

                                ErrorCode.ACCOUNT_NOT_ACTIVATED -> {
                                    UiFeedback.showActivationPendingDialog(
                                        { binding.etEmail.requestFocus() },
                                        this@LoginActivityTV,
                                    )
                                }

                                ErrorCode.GENERIC -> {
                                    UiFeedback.showToast(getString(R.string.error_general))
                                }

                                ErrorCode.RESPONSE -> {
                                    UiFeedback.showToast(getString(R.string.error_decode))
                                }

                                else -> {
                                    UiFeedback.showHttpErrorToast(state.code, this@LoginActivityTV)
                                }
                            }
                        }

                        is LoginState.Validation -> {
                            // Each validation error marks exactly one field and moves focus to it,
                            // so the user lands on the field to correct.
                            when (state.validationError) {
                                ValidationError.EmailEmpty -> {
                                    binding.etEmail.error = getString(R.string.label_error_email_required)
                                    binding.etEmail.requestFocus()
                                }

                                ValidationError.PasswordEmpty -> {
                                    binding.etPassword.error =
                                        getString(R.string.label_error_password_required)
                                    binding.etPassword.requestFocus()
                                }

                                ValidationError.InvalidEmail -> {
                                    binding.etEmail.error = getString(R.string.error_invalid_email)
                                    binding.etEmail.requestFocus()
                                }

                                ValidationError.InvalidPassword -> {
                                    binding.etPassword.error = getString(R.string.error_invalid_password)
                                    binding.etPassword.requestFocus()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        // Field focus
        val focusableEditTexts = listOf(binding.etEmail, binding.etPassword)

        // On TV, focus is the only sign of which control is selected. Each focus listener below
        // swaps a drawable or colour between a focused and an unfocused look.
        binding.ivBack.setOnFocusChangeListener { _, hasFocus ->
            binding.ivBackground.setBackgroundResource(
                if (hasFocus) R.drawable.focused_circle else R.drawable.not_focused_circle,
            )
        }

        // SRC_IN replaces the icon's colours with the tint and keeps its shape.
        listOf(binding.ivEmailClose, binding.ivPasswordClose).forEach {
            it.setOnFocusChangeListener { _, hasFocus ->
                it.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (hasFocus) R.color.springBudLight else R.color.regentGrey,
                    ),
                    PorterDuff.Mode.SRC_IN,
                )
            }
        }

        // The field's own background is swapped on focus, so the border is the only focus cue for
        // the text fields.
        focusableEditTexts.forEach {
            it.setOnFocusChangeListener { _, hasFocus ->
                it.setBackgroundResource(
                    if (hasFocus) R.drawable.bg_border_spingbud_4 else R.drawable.bg_border_shuttle_4,
                )
            }
        }

        // Button focus
        listOf(
            binding.btnLogin,
            binding.btnForgotPassword,
        ).forEach {
            // Only the tint is changed, so the button's background shape stays the same.
            it.setOnFocusChangeListener { _, hasFocus ->
                it.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(this, if (hasFocus) R.color.limerick else R.color.olive),
                    )
            }
        }

        // Text watchers
        binding.etEmail.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // The clear icon shows only when the field holds text. A null or empty Editable
                // hides it, so no icon can clear an empty field.
                override fun afterTextChanged(s: Editable?) {
                    binding.ivEmailClose.visibility =
                        if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                }
            },
        )
        binding.etPassword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // This follows the same rule as the email watcher, applied to the password field
                // and its clear icon.
                override fun afterTextChanged(s: Editable?) {
                    binding.ivPasswordClose.visibility =
                        if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                }
            },
        )

        // Main buttons
        binding.ivBack.setOnClickListener { finish() }

        // Text input
        binding.ivEmailClose.setOnClickListener {
            // Clearing the text fires the watcher above, which hides this icon again.
            binding.etEmail.text?.clear()
        }
        binding.ivPasswordClose.setOnClickListener {
            binding.etPassword.text?.clear()
        }

        // Call action buttons
        binding.btnLogin.setOnClickListener {
            // Raw field text is passed unchecked. The view model does the checking and answers
            // through a Validation or Loading state.
            viewModel.login(
                binding.etEmail.text.toString(),
                binding.etPassword.text.toString(),
            )
        }
        binding.btnForgotPassword.setOnClickListener {
            // This activity stays open beneath the forgot-password screen.
            startActivity(Intent(this, ForgotPasswordActivityTV::class.java))
        }
    }

    /**
     * Runs in lifecycleScope rather than inside the STARTED collector, so the timer keeps running
     * while the activity is stopped and ends only when the scope is destroyed or cancelJob is
     * called.
     */
    private fun startVerificationTimer() {
        cancelJob()
        verificationJob =
            lifecycleScope.launch {
                try {
                    // The generic verification text shows at once. Each later text appears only
                    // after its own entry's delay, counted from the text before it.
                    binding.tvStatus.text = getString(R.string.verification)
                    // The delays add up. TEN's text appears FIVE.delay + TEN.delay after the
                    // start, and HUNDRED_TWENTY's text appears after the sum of every delay in the
                    // chain.
                    delay(VerificationStatus.FIVE.delay)
                    binding.tvStatus.text = getString(VerificationStatus.FIVE.status)
                    delay(VerificationStatus.TEN.delay)
                    binding.tvStatus.text = getString(VerificationStatus.TEN.status)
                    delay(VerificationStatus.TWENTY.delay)
                    binding.tvStatus.text = getString(VerificationStatus.TWENTY.status)
                    delay(VerificationStatus.TWENTY_FIVE.delay)
                    binding.tvStatus.text = getString(VerificationStatus.TWENTY_FIVE.status)
                    delay(VerificationStatus.THIRTY.delay)
                    binding.tvStatus.text = getString(VerificationStatus.THIRTY.status)
                    delay(VerificationStatus.FORTY.delay)
                    binding.tvStatus.text = getString(VerificationStatus.FORTY.status)
                    delay(VerificationStatus.FIFTY.delay)
                    binding.tvStatus.text = getString(VerificationStatus.FIFTY.status)
                    delay(VerificationStatus.SIXTY.delay)
                    binding.tvStatus.text = getString(VerificationStatus.SIXTY.status)
                    delay(VerificationStatus.SEVENTY.delay)
                    binding.tvStatus.text = getString(VerificationStatus.SEVENTY.status)
                    delay(VerificationStatus.EIGHTY.delay)
                    binding.tvStatus.text = getString(VerificationStatus.EIGHTY.status)
                    delay(VerificationStatus.NINETY.delay)
                    binding.tvStatus.text = getString(VerificationStatus.NINETY.status)
                    delay(VerificationStatus.HUNDRED.delay)
                    binding.tvStatus.text = getString(VerificationStatus.HUNDRED.status)
                    delay(VerificationStatus.HUNDRED_TEN.delay)
                    binding.tvStatus.text = getString(VerificationStatus.HUNDRED_TEN.status)
                    delay(VerificationStatus.HUNDRED_TWENTY.delay)
                    // After this last text the coroutine ends, and the text stays on screen until
                    // the next Loading state restarts the timer or a Success or Failure cancels
                    // it.
                    binding.tvStatus.text =
                        getString(VerificationStatus.HUNDRED_TWENTY.status)
                } catch (e: CancellationException) {
                    // Cancellation is caught and only logged, so the coroutine ends quietly and
                    // nothing is passed on to lifecycleScope.
                    Logger.e("LoginActivityTV, verification work canceled")
                }
            }
    }
}
