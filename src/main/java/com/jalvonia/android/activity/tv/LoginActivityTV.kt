/*
 * Signs a user in on the TV layout: it validates the email and password fields, then runs an
 * authentication request in a coroutine and either opens the main TV screen or shows an error
 * alert. onCreate wires the click handlers and focus-driven highlighting for remote-control
 * navigation. attemptLogin must run first, since it stores the field text that login's coroutine
 * reads. The shared loginJob lets a new attempt or onDestroy cancel a request still in flight.
 */
package com.jalvonia.android.activity.tv

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.R
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Success
import com.jalvonia.android.databinding.ActivityLoginTvBinding
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.util.Alerts
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.safeDismiss
import com.jalvonia.android.util.safeShow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginActivityTV : BaseVpnActivity() {

    /**
     * Inflated in onCreate; touching it earlier throws because it is lateinit.
     */
    lateinit var binding: ActivityLoginTvBinding

    /**
     * Hold the text from the last submit: attemptLogin writes them and the coroutine in login
     * reads them.
     */
    private var mEmail: String? = null
    private var mPassword: String? = null
    private var loadingView: KProgressHUD? = null
    /**
     * The request currently running, kept so that it can be cancelled before a new one starts or
     * when the activity is destroyed.
     */
    private var loginJob: Job? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With D-pad navigation, focus is the only cue to which control is selected, so each focus
        // listener swaps a drawable or text colour when focus arrives or leaves.
        binding.backBtn.setOnFocusChangeListener { v, hasFocus ->
            when (hasFocus) {
                true -> binding.backgroundImageview.setBackgroundResource(R.drawable.focused_circle)
                else -> binding.backgroundImageview.setBackgroundResource(R.drawable.not_focused_circle)
            }
        }
        binding.backBtn.setOnClickListener { startActivity(Intent(this, WelcomeActivityTV::class.java)) }

        // A single progress HUD, shown by attemptLogin and login, hidden when the request
        // finishes, and dismissed again in onDestroy.
        loadingView = Alerts.load(this)
        binding.email.setOnFocusChangeListener { view, hasFocus ->
            when (hasFocus) {
                true -> binding.email.setBackgroundResource(R.drawable.focused_rectangle)
                else -> binding.email.setBackgroundResource(R.drawable.not_focused_rectangle)
            }
        }
        binding.password.setOnFocusChangeListener { view, hasFocus ->
            when (hasFocus) {
                true -> binding.password.setBackgroundResource(R.drawable.focused_rectangle)
                else -> binding.password.setBackgroundResource(R.drawable.not_focused_rectangle)
            }
        }

        binding.signInButton.setOnClickListener { attemptLogin() }
        binding.signInButton.setOnFocusChangeListener { view, hasFocus ->
            when (hasFocus) {
                true -> binding.signInButton.setTextColor(ContextCompat.getColor(this, R.color.color_Green))
                else -> binding.signInButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            }
        }

        binding.forgotPasswordButton.setOnClickListener { startActivity(Intent(this, ForgotPasswordActivityTV::class.java)) }
        binding.forgotPasswordButton.setOnFocusChangeListener { view, hasFocus ->
            when (hasFocus) {
                true -> binding.forgotPasswordButton.setTextColor(ContextCompat.getColor(this, R.color.color_Green))
                else -> binding.forgotPasswordButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            }
        }
    }

    /**
     * Clears old field errors, checks the input, and then either focuses the first bad field or
     * shows the HUD and starts login.
     */
    private fun attemptLogin() {
        binding.email.error = null
        binding.password.error = null
        mEmail = binding.email.text.toString()
        mPassword = binding.password.text.toString()

        var cancel = false
        var focusView: View? = null

        if (TextUtils.isEmpty(mPassword)) {
            binding.password.error = getString(R.string.error_field_required)
            focusView = binding.password
            cancel = true
        }

        // The email checks run after the password check, so when both fields fail, focus goes to
        // the email field, which is above the password.
        if (TextUtils.isEmpty(mEmail)) {
            binding.email.error = getString(R.string.error_field_required)
            focusView = binding.email
            cancel = true
        }

        // This runs even when the email is empty. If both email checks fail, the invalid-email
        // message replaces the required-field message.
        if (!Utils().isEmailValid(mEmail)) {
            binding.email.error = getString(R.string.error_invalid_email)
            focusView = binding.email
            cancel = true
        }

        if (cancel) {
            focusView?.requestFocus()
        } else {
            loadingView?.safeShow(this)
            login()
        }
    }

    private fun login() {
        // Cancelling the previous job keeps repeated submits from running two authentication
        // requests side by side.
        loginJob?.cancel()
        loginJob = CoroutineScope(Dispatchers.Main).launch {
            // Both values were set by attemptLogin just before this point, so these early returns
            // only guard against null.
            val email = mEmail ?: return@launch
            val password = mPassword ?: return@launch
            loadingView?.safeShow(this@LoginActivityTV)
            val result = AuthenticationRepository.instance.authentication(email, password, this@LoginActivityTV)
            // The HUD is hidden before branching, so it goes away on success and on every error.
            loadingView?.safeDismiss(this@LoginActivityTV)
            when (result) {
                is Success -> startActivity(Intent(this@LoginActivityTV, MainActivityTV::class.java))
                is Error -> {
                    // Known error codes get their own toast or dialog, and the dialogs focus the
                    // email field when closed. Any other code falls back to a generic HTTP error
                    // alert built from result.code.
                    when(result.value) {
                        ErrorCode.INCORRECT_CREDENTIALS -> Alerts.errorIncorrectCredentialToast(this@LoginActivityTV)
                        ErrorCode.LOGIN_LIMIT_EXCEEDED -> Alerts.onLoginLimitExceeded({ binding.email.requestFocus() }, this@LoginActivityTV)
                        ErrorCode.ACCOUNT_NOT_ACTIVATED -> Alerts.onAccountNotActivated({ binding.email.requestFocus() }, this@LoginActivityTV)
                        else -> Alerts.errorHttpResponse(result.code, this@LoginActivityTV)
                    }
                    // Returns focus to the email field after any error, so the user can correct it
                    // with the remote.
                    binding.email.requestFocus()
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a pending result from starting an activity or touching views once
        // this activity is gone.
        loginJob?.cancel()
        loginJob = null
        loadingView?.safeDismiss(this)
        super.onDestroy()
    }
}
