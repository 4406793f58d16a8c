/*
 * The form collects an e-mail, a password and its confirmation. validateForm marks every field
 * error before it decides, and only a form with no errors reaches submitSignup, which calls
 * AccountRepository.updateAccount from a main-thread coroutine. On success the button shows a done
 * icon and the app restarts at the splash screen a second later. On failure the button is restored
 * and the auth error is shown. The add-later button, and the back key when no_back is set, take
 * the same restart path, which always passes refresh_data.
 */
package com.jalvonia.android.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.account.repository.AccountRepository
import app.res.DrawableIds
import app.res.StringResources
import app.ui.binding.ActivitySignupAfterPaymentBinding
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.AuthErrorHandler
import errors.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * After a purchase on an anonymous account: the user sets an e-mail and password for the paid
 * account (update_credentials), or leaves it for later. Either way the app restarts at
 * SplashActivity with its data refreshed.
 */
class SignUpAfterPaymentActivity : BaseVpnActivity() {

    private lateinit var binding: ActivitySignupAfterPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupAfterPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.signupButton.setOnClickListener { validateForm() }
        binding.addLaterButton.setOnClickListener { startSplash() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With "no_back" set there is no screen to return to, so back restarts the app.
                if (intent.getBooleanExtra("no_back", false)) startSplash() else finish()
            }
        })
    }

    private fun validateForm() {
        // Errors from the previous attempt are cleared first, so only the current problems show.
        binding.signupEmailLayout.error = null
        binding.signupPasswordLayout.error = null
        binding.signupPasswordConfirmLayout.error = null

        val email = binding.signupEmail.text?.toString().orEmpty()
        val password = binding.signupPassword.text?.toString().orEmpty()
        val confirm = binding.signupPasswordConfirm.text?.toString().orEmpty()
        // Holds the last field found invalid. The password checks run after the e-mail check, so
        // when both are wrong the password side gets focus.
        var focusView: View? = null

        if (email.isEmpty()) {
            binding.signupEmailLayout.error = getString(StringResources.error_field_required)
            focusView = binding.signupEmailLayout
        } else if (!AppLogger().isValidEmail(email)) {
            binding.signupEmailLayout.error = getString(StringResources.error_invalid_email)
            focusView = binding.signupEmailLayout
        }
        if (password.isEmpty()) {
            binding.signupPasswordLayout.error = getString(StringResources.error_field_required)
            focusView = binding.signupPasswordLayout
        } else if (password.length < 6) {
            binding.signupPasswordLayout.error = getString(StringResources.error_invalid_password)
            focusView = binding.signupPasswordLayout
        } else if (password != confirm) {
            binding.signupPasswordConfirmLayout.error = getString(StringResources.error_password_confirm)
            focusView = binding.signupPasswordConfirmLayout
        }

        // Focus goes to the last error set; with no error, the trimmed-free raw field text is
        // submitted as typed.
        if (focusView != null) focusView.requestFocus() else submitSignup(email, password)
    }

    private fun submitSignup(email: String, password: String) {
        // Runs on the main thread so the button animations and the error dialog can be touched
        // directly from the result.
        CoroutineScope(Dispatchers.Main).launch {
            binding.signupButton.startAnimation()
            when (val result = AccountRepository.getInstance().updateAccount(email, password)) {
                is ApiResult.Success<*> -> {
                    binding.signupButton.doneLoadingAnimation(
                        android.R.color.transparent,
                        ContextCompat.getDrawable(this@SignUpAfterPaymentActivity, DrawableIds.ic_done)!!.toBitmap()
                    )
                    // Gives the done animation a second on screen before the app restarts.
                    Handler(Looper.getMainLooper()).postDelayed({ startSplash() }, 1000)
                }

                is ApiResult.Failure -> {
                    binding.signupButton.revertAnimation()
                    AuthErrorHandler.showAuthError(this@SignUpAfterPaymentActivity, result)
                }
            }
        }
    }

    private fun startSplash() {
        val intent = Intent(this, SplashActivity::class.java)
        // Clearing the task leaves no earlier screen under the splash, so the restart behaves like
        // a fresh start.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("refresh_data", true)
        startActivity(intent)
    }
}
