/*
 * Runs the TV welcome screen, which offers sign-up, sign-in and preferences. Pressing sign-up only
 * asks the view model to start; the result comes back through its state flow, which onCreate
 * begins collecting. A loading state shows a dimmed progress HUD. Success hides the HUD and opens
 * one of two trial screens. An error hides the HUD and shows a toast. The sign-in and preferences
 * buttons start their activities directly, and focus listeners recolor each button as TV remote
 * focus moves.
 */
package com.jalvonia.android.presentation.tv.welcome

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.WelcomeTvBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.presentation.tv.preferences.PreferencesActivityTV
import com.jalvonia.android.presentation.tv.signin.SignInTVActivity
import com.jalvonia.android.presentation.tv.trial.TrialTvActivity
import com.jalvonia.android.presentation.tv.trialamazon.TrialAmazonTvActivity
import com.jalvonia.android.presentation.tv.welcome.WelcomeTvViewModel.SignUpState
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import errors.ErrorType
import kotlinx.coroutines.launch
import app.res.ColorResources
import app.res.StringResources

class WelcomeActivityTV : BaseVpnActivity() {
    /**
     * Assigned in onCreate before the listeners and the collector that read it are set up, so it
     * must not be touched earlier.
     */
    lateinit var binding: WelcomeTvBinding
    /**
     * Created lazily through the factory on first access, which happens inside onCreate when the
     * listeners or the collector use it.
     */
    private val viewModel: WelcomeTvViewModel by viewModels { WelcomeTvViewModel.getFactory() }
    /**
     * Stays null until onCreate builds it, and every HUD call uses a safe call, so it is skipped
     * while the HUD is missing.
     */
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelcomeTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Built before observeSignUpState runs so that the first Loading emission has a HUD to
        // show.
        progressHud = UiFeedback.createDimmedHud(this)
        setupClickListeners()
        observeSignUpState()
    }

    private fun observeSignUpState() {
        lifecycleScope.launch {
            // Sign-up state is only collected while the activity is at least started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection is cancelled when the activity stops and starts again from the flow
                // when it returns to STARTED.
                viewModel.state.collect { state ->
                    when (state) {
                        is SignUpState.Loading -> progressHud?.showHudSafely(this@WelcomeActivityTV)

                        is SignUpState.Success -> {
                            progressHud?.dismissHudSafely(this@WelcomeActivityTV)
                            // Chooses the trial screen from the success flag: true opens
                            // TrialTvActivity and false opens TrialAmazonTvActivity.
                            if (state.isRCGooglePlay) {
                                startActivity(Intent(this@WelcomeActivityTV, TrialTvActivity::class.java))
                            } else {
                                startActivity(Intent(this@WelcomeActivityTV, TrialAmazonTvActivity::class.java))
                            }
                        }

                        is SignUpState.Error -> {
                            progressHud?.dismissHudSafely(this@WelcomeActivityTV)
                            // Each listed error type maps to its own string resource. Any other
                            // type falls to the else branch, which builds an HTTP error toast from
                            // state.code.
                            when (state.value) {
                                ErrorType.USER_ALREADY_EXISTS -> UiFeedback.showToast(getString(StringResources.error_email_exist))
                                ErrorType.TIME_OUT -> UiFeedback.showToast(getString(StringResources.error_time_out))
                                ErrorType.NO_INTERNET_CONNECTION -> UiFeedback.showToast(getString(StringResources.no_internet_connecetion))
                                ErrorType.INCORRECT_CREDENTIALS -> UiFeedback.showToast(getString(StringResources.error_incorrect_credential))
                                ErrorType.LOGIN_LIMIT_EXCEEDED -> UiFeedback.showToast(getString(StringResources.error_login_limit_exceeded))
                                ErrorType.GENERIC -> UiFeedback.showToast(getString(StringResources.error_general))
                                ErrorType.RESPONSE -> UiFeedback.showToast(getString(StringResources.error_decode))
                                else -> UiFeedback.showHttpErrorToast(state.code, this@WelcomeActivityTV)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.signUpButton.setOnClickListener {
            // Does not navigate itself; the screen changes only when the collector receives
            // Success.
            viewModel.startSignUp()
        }

        binding.signInButton.setOnClickListener {
            // Calls viewModel.dismiss() on the view model before leaving for the sign-in screen.
            viewModel.dismiss()
            startActivity(Intent(this, SignInTVActivity::class.java))
        }

        binding.preferencesButton.setOnClickListener {
            val intent = Intent(this, PreferencesActivityTV::class.java)
            // Passes the boolean true to the preferences screen under the key "hide_send_logs".
            intent.putExtra("hide_send_logs", true)
            startActivity(intent)
        }

        // Remote navigation moves focus without touch, so these listeners mark the focused button.
        // Sign-up swaps its background tint, while sign-in and preferences swap their text color.
        binding.signUpButton.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                binding.signUpButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, ColorResources.limerick))
            } else{
                binding.signUpButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, ColorResources.olive))
            }
        }
        binding.signInButton.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                binding.signInButton.setTextColor(ContextCompat.getColor(this, ColorResources.springBud))
            } else{
                binding.signInButton.setTextColor(ContextCompat.getColor(this, ColorResources.olive))
            }
        }
        binding.preferencesButton.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                binding.preferencesButton.setTextColor(ContextCompat.getColor(this, ColorResources.aliceBlueDark))
            } else{
                binding.preferencesButton.setTextColor(ContextCompat.getColor(this, ColorResources.spindle))
            }
        }
    }
}
