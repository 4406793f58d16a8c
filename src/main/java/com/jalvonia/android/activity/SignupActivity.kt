/*
 * Presents a signup form of email, password and confirmation, checks it locally, then sends the
 * email and password to AccountRepository.updateAccount. The submit button calls validateForm,
 * which clears old errors, marks each failing field and only calls submitSignup when no check
 * failed. submitSignup runs on the main dispatcher and animates the button. On success it restarts
 * SplashActivity after one second through startSplash; on failure it reverts the button and passes
 * the result to AuthErrorHandler. Back and the toolbar up arrow follow one rule: with a "no_back"
 * extra of true they start SplashActivity in a fresh task, otherwise they finish.
 */
package com.jalvonia.android.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.SignupBinding
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.AuthErrorHandler
import com.jalvonia.android.util.WindowInsetsHelper
import errors.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.account.repository.AccountRepository
import app.res.DrawableIds
import app.res.StringResources

/**
 * Single-form signup: email + password + confirm password.
 * On success returns to SplashActivity.
 */
class SignupActivity : BaseVpnActivity() {
    /**
     * Assigned in onCreate before any other use; every later method reads the form through it.
     */
    private lateinit var binding: SignupBinding
    /**
     * Lets the inset listener add system-bar margins only once, since the listener can run many
     * times and each run would otherwise push the content further in.
     */
    private var insetsApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Handle window insets for edge-to-edge
        WindowInsetsHelper.applyEdgeToEdge(binding.root, this)
        // The listener returns the insets unchanged, so it only adjusts margins.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = binding.main.layoutParams as ViewGroup.MarginLayoutParams
            // Example: with a top bar of 80 px and a bottom bar of 40 px, the first pass sets the
            // top margin to 80 and adds 40 to the bottom margin. Later passes are skipped, and so
            // is a layout that already has a top margin.
            if (!insetsApplied && params.topMargin == 0) {
                insetsApplied = true
                params.setMargins(
                    params.marginStart,
                    params.topMargin + systemBars.top,
                    params.rightMargin,
                    params.bottomMargin + systemBars.bottom
                )
            }
            windowInsets
        }

        binding.signupButton.setOnClickListener { validateForm() }

        // Registered with this activity as owner and enabled, so it replaces the default back
        // handling while the activity is active.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = this@SignupActivity.intent
                if (intent != null && intent.getBooleanExtra("no_back", false)) {
                    val intent = Intent(this@SignupActivity, SplashActivity::class.java)
                    // CLEAR_TASK with NEW_TASK empties the current task, so SplashActivity starts
                    // alone and this activity goes with the old task without a finish call.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("refresh_data", true) // Ask SplashActivity to refresh its data
                    startActivity(intent)
                } else {
                    finish()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Opened without a back destination: restart at SplashActivity
            val intent = getIntent()
            if (intent != null && intent.getBooleanExtra("no_back", false)) {
                val intent = Intent(this@SignupActivity, SplashActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("refresh_data", true)
                startActivity(intent)
            } else {
                finish()
            }
        }
        // The super result is returned whether or not the up arrow was handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Validates the signup form and submits it when all fields are valid.
     */
    private fun validateForm() {
        // Reset errors
        binding.run {
            signupEmailLayout.error = null
            signupPasswordLayout.error = null
            signupPasswordConfirmLayout.error = null
        }

        // cancel records any failed check. focusView keeps the last field marked, so a password
        // error takes focus over an email error.
        var cancel = false
        var focusView: View? = null

        // Check for a valid email
        if (binding.signupEmailLayout.editText?.text.isNullOrEmpty()) {
            binding.signupEmailLayout.error = getString(StringResources.error_field_required)
            focusView = binding.signupEmailLayout
            cancel = true
        }
        // Runs even after the empty check, so whichever message is set last stays on the field.
        if (!AppLogger().isValidEmail(binding.signupEmailLayout.editText?.text.toString())) {
            binding.signupEmailLayout.error = getString(StringResources.error_invalid_email)
            focusView = binding.signupEmailLayout
            cancel = true
        }

        // Check for a valid password
        if (binding.signupPasswordLayout.editText?.text.isNullOrEmpty()) {
            binding.signupPasswordLayout.error = getString(StringResources.error_field_required)
            focusView = binding.signupPasswordLayout
            cancel = true
        }
        // Needs at least 6 characters: "abc12" fails, "abc123" passes. An empty field also fails
        // here, so the required message is replaced.
        if ((binding.signupPasswordLayout.editText?.text?.length ?: 0) < 6) {
            binding.signupPasswordLayout.error = getString(StringResources.error_invalid_password)
            focusView = binding.signupPasswordLayout
            cancel = true
        }

        // Check for matching passwords
        if (!binding.signupPasswordLayout.editText?.text.isNullOrEmpty()) {
            val pwd = binding.signupPasswordLayout.editText?.text.toString()
            val pwdConf = binding.signupPasswordConfirmLayout.editText?.text.toString()
            if (pwd != pwdConf) {
                binding.signupPasswordConfirmLayout.error = getString(StringResources.error_password_confirm)
                cancel = true
            }
        }

        if (cancel) {
            focusView?.requestFocus()
        } else {
            submitSignup()
        }
    }

    private fun submitSignup() {
        // A new scope is created for each submit; the repository call and the result handling both
        // run on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            // Show the loading state on the button
            binding.signupButton.startAnimation()

            // Use AccountRepository
            val accountRepository = AccountRepository.getInstance()
            val email = binding.signupEmailLayout.editText?.text.toString()
            val password = binding.signupPasswordLayout.editText?.text.toString()

            when (val result = accountRepository.updateAccount(email, password)) {
                is ApiResult.Success<*> -> {
                    // Show the done tick
                    binding.signupButton.doneLoadingAnimation(android.R.color.transparent, ContextCompat.getDrawable(this@SignupActivity, DrawableIds.ic_done)!!.toBitmap())
                    // After showing success tick, return to SplashActivity
                    Handler(Looper.getMainLooper()).postDelayed({ startSplash() }, 1000)
                }
                is ApiResult.Failure -> {
                    // Failed - revert button
                    binding.signupButton.revertAnimation()
                    // The failure result is passed on unchanged for the handler to display.
                    AuthErrorHandler.showAuthError(this@SignupActivity, result)
                }
            }
        }
    }

    /**
     * Uses the same flags and "refresh_data" extra as the back path, so after signup the whole
     * task is replaced by SplashActivity.
     */
    private fun startSplash() {
        val intent = Intent(this@SignupActivity, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("refresh_data", true) // Ask SplashActivity to refresh its data
        startActivity(intent)
    }
}
