/*
 * Collects an email and password, checks them locally, and signs the user in through the
 * authentication repository. onCreate may prefill the form from stored preferences. The login
 * button and the password field's keyboard action both lead into validateInputs, which either
 * marks field errors or hands off to performLogin. performLogin shows a progress HUD, starts a
 * timed status countdown in its own job and waits for authenticate. Either outcome cancels the
 * countdown; success opens MainActivity and failure shows the error. The email and password fields
 * are shared state: onCreate and validateInputs write them, and performLogin reads them.
 */
package com.jalvonia.android.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import errors.ApiResult
import app.auth.AuthenticationRepository
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.DeepLinkType
import com.jalvonia.android.model.VerificationStatus
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.AuthErrorHandler
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.setBrandSwitched
import com.jalvonia.android.util.setValidUserId
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.WindowInsetsHelper
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.download.DownloadManager
import com.jalvonia.android.util.showHudSafely
import databinding.LoginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import res.R
import java.util.concurrent.CancellationException

class LoginActivity : BaseVpnActivity() {
    private val preferences = Preferences()
    private lateinit var binding: LoginBinding
    private var progressHud: KProgressHUD? = null
    /**
     * Handle to the countdown coroutine, kept so clearVerificationStatus can cancel it; each login
     * attempt replaces it.
     */
    private var verificationJob: Job? = null
    /**
     * Last email taken from preferences or the form. performLogin reads this and password rather
     * than the views.
     */
    private var email: String? = null
    private var password: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Setup window insets
        WindowInsetsHelper.applyWindowInsets(binding.root, this)

        // Initialize progress HUD
        progressHud = UiFeedback.createProgressHud(this)

        binding.passwordLayout.editText?.setOnEditorActionListener { textView, id, _ ->
            onPasswordEditorAction(textView, id)
        }

        // The extra defaults to true, so an intent without it still gets prefilled from
        // preferences; passing false leaves both fields null and the form empty.
        intent?.let {
            if (it.getBooleanExtra("fill_fields", true)) {
                email = preferences.getEmail()
                password = preferences.getPassword()
            }
        }

        // takeIf yields null unless both values are non-null, so the form is filled only when both
        // were stored; if either is missing, neither view is set.
        listOf(email, password).takeIf {
            it.none { item -> item == null }
        }?.filterNotNull()?.let {
            val (email, password) = it
            binding.emailLayout.editText?.setText(email)
            binding.passwordLayout.editText?.setText(password)
        }

        binding.loginButton.setOnClickListener { onLoginClicked(it) }
        binding.forgotPasswordButton.setOnClickListener { onForgotPasswordClicked(it) }
    }

    /**
     * Returns true to consume the action when the id equals the login button's view id or is
     * IME_NULL, which the platform sends for the Enter key. Any other action returns false and
     * falls through to default handling.
     */
    private fun onPasswordEditorAction(textView: TextView, id: Int): Boolean =
        if (id == binding.loginButton.id || id == EditorInfo.IME_NULL) {
            validateInputs()
            true
        } else {
            false
        }

    private fun onLoginClicked(view: View) {
        validateInputs()
    }

    private fun onForgotPasswordClicked(view: View) {
        Intent(this, ForgotPasswordActivity::class.java).let { startActivity(it) }
    }

    /**
     * The when has only an else branch, so every menu item, including the up arrow, finishes the
     * activity before the superclass handler runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            else -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Password is checked first and email second, and each failure overwrites focusView, so focus
     * lands on the email field when both fail. For example, with both fields empty, both show the
     * required error and the email field gets focus.
     */
    private fun validateInputs() {
        var cancel = false
        var focusView: View? = null

        // Reset errors.
        binding.emailLayout.error = null
        binding.passwordLayout.error = null

        // Store values at the time of the login attempt.
        email = binding.emailLayout.editText?.text.toString()
        password = binding.passwordLayout.editText?.text.toString()

        // Check that a password was entered.
        if (TextUtils.isEmpty(password)) {
            binding.passwordLayout.error = getString(R.string.error_field_required)

            focusView = binding.passwordLayout
            cancel = true
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            binding.emailLayout.error = getString(R.string.error_field_required)

            focusView = binding.emailLayout
            cancel = true
        }
        // This check runs even after the empty check; if it also fails, its message replaces the
        // required-field error set just above.
        if (!AppLogger().isValidEmail(email)) {
            binding.emailLayout.error = getString(R.string.error_invalid_email)

            focusView = binding.emailLayout
            cancel = true
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView?.requestFocus()
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            performLogin()
        }
    }

    private fun performLogin() {
        // Runs on the main dispatcher, so the HUD and view updates below happen on the UI thread.
        // The result is read in the same coroutine, so the HUD stays up until authenticate
        // returns.
        CoroutineScope(Dispatchers.Main).launch {
            listOf(email, password).takeIf {
                it.none { item -> item == null }
            }?.filterNotNull()?.let {
                val (email, password) = it

                progressHud?.let {
                    it.showHudSafely(this@LoginActivity)
                }

                // Started after the HUD appears and run as a separate job, so the status text
                // keeps changing while authenticate is pending.
                startVerificationCountdown()

                // Sets the stored valid user id to 0 before authenticating, whatever the outcome
                // turns out to be.
                preferences.setValidUserId(0L)

                val repository = AuthenticationRepository.getInstance()
                val result = repository.authenticate(email, password, this@LoginActivity)

                progressHud?.let {
                    it.dismissHudSafely(this@LoginActivity)
                }

                // Both branches first cancel the countdown, so no further status text is written
                // once a result arrives.
                when (result) {
                    is ApiResult.Success<*> -> {
                        clearVerificationStatus()
                        preferences.setDeepLinkType(DeepLinkType.REGULAR_FLOW)
                        preferences.setBrandSwitched(false)

                        DownloadManager.getInstance().scheduleRefresh(false)

                        // This activity is not finished here, so it stays on the back stack under
                        // MainActivity.
                        startActivity(
                            Intent(this@LoginActivity, MainActivity::class.java),
                        )
                    }

                    is ApiResult.Failure -> {
                        clearVerificationStatus()
                        AuthErrorHandler.showAuthError(this@LoginActivity, result)
                        // Puts the cursor back on the email field after the error is shown, so the
                        // credentials can be corrected.
                        binding.emailLayout.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * The text is cleared before the job is cancelled, so any partial status disappears. Calling
     * cancel on a finished job does nothing, and the safe call skips it when no countdown was
     * started.
     */
    private fun clearVerificationStatus() {
        binding.verificationStatus.text = ""
        verificationJob?.cancel()
    }

    /**
     * Shows the initial verification text at once. It then steps through the VerificationStatus
     * entries in order, waiting each entry's delay and showing its status string, and the final
     * entry's text stays until cleared. Because it runs in lifecycleScope, the job is also
     * cancelled when the activity is destroyed.
     */
    private fun startVerificationCountdown() {
        verificationJob =
            lifecycleScope.launch {
                try {
                    binding.verificationStatus.text = getString(R.string.verification)
                    delay(VerificationStatus.FIVE.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.FIVE.status)
                    delay(VerificationStatus.TEN.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.TEN.status)
                    delay(VerificationStatus.TWENTY.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.TWENTY.status)
                    delay(VerificationStatus.TWENTY_FIVE.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.TWENTY_FIVE.status)
                    delay(VerificationStatus.THIRTY.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.THIRTY.status)
                    delay(VerificationStatus.FORTY.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.FORTY.status)
                    delay(VerificationStatus.FIFTY.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.FIFTY.status)
                    delay(VerificationStatus.SIXTY.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.SIXTY.status)
                    delay(VerificationStatus.SEVENTY.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.SEVENTY.status)
                    delay(VerificationStatus.EIGHTY.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.EIGHTY.status)
                    delay(VerificationStatus.NINETY.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.NINETY.status)
                    delay(VerificationStatus.HUNDRED.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.HUNDRED.status)
                    delay(VerificationStatus.HUNDRED_TEN.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.HUNDRED_TEN.status)
                    delay(VerificationStatus.HUNDRED_TWENTY.delay)
                    binding.verificationStatus.text = getString(VerificationStatus.HUNDRED_TWENTY.status)
                } catch (e: CancellationException) {
                    // Cancellation from clearVerificationStatus or from the lifecycle ending lands
                    // here and is only logged. The coroutine then completes rather than
                    // rethrowing.
                    Logger.log("LoginActivity, verification work canceled")
                }
            }
    }

}
