/*
 * A TV sign-up screen: it inflates the layout, wires back handling, focus styling and the sign-up
 * button, then renders the states that SignupTvViewModel emits. A button click passes the three
 * raw field texts to the view model, which reports Loading, Success, Invalid or Failed through
 * signupState. The activity answers each state by showing or dismissing one shared progress HUD or
 * by showing a toast. Success, the toolbar up button, and back when "no_back" is set all open
 * SplashActivity with "refresh_data" set to true.
 */
package com.jalvonia.android.presentation.tv.signup

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.WindowInsetsHelper
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import app.ui.binding.SignupBinding
import com.jalvonia.android.api.ErrorCode
import res.R

class SignupActivityTV : BaseVpnActivity() {
    private lateinit var binding: SignupBinding

    private val viewModel: SignupTvViewModel by viewModels()
    /**
     * Created in onCreate; every use goes through a safe call, so the state handlers skip the HUD
     * if it is null.
     */
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Installing the toolbar as the action bar and enabling home-as-up is what makes the up
        // arrow arrive in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        WindowInsetsHelper.applyWindowInsets(binding.root, this)

        // The HUD is built before setupViews and observeState so that the first collected Loading
        // state already has a HUD to show.
        progressHud = UiFeedback.createDimmedHud(this)
        setupViews()
        observeState()
    }

    private fun observeState() {
        // Collection is tied to this activity with Lifecycle.State.STARTED; each emitted state is
        // handled by one branch of the when below.
        viewModel.signupState
            .collectWithLifecycleCoroutine(
                this@SignupActivityTV,
                Lifecycle.State.STARTED,
            ) { state ->
                when (state) {
                    is SignupTvViewModel.SignupState.Loading -> {
                        progressHud?.showHudSafely(this)
                    }

                    is SignupTvViewModel.SignupState.Success -> {
                        // Hides the loading HUD first, then opens SplashActivity and asks it to
                        // refresh its data.
                        progressHud?.dismissHudSafely(this)
                        startActivity(
                            Intent(this@SignupActivityTV, SplashActivity::class.java).apply {
                                putExtra("refresh_data", true)
                            },
                        )
                    }

                    is SignupTvViewModel.SignupState.Invalid -> {
                        // Each validation error has its own toast message, and this branch does
                        // not touch the HUD.
                        when (state.error) {
                            SignupTvViewModel.SignupValidationError.EmailEmpty -> UiFeedback.showToast(
                                getString(R.string.label_error_email_required),
                            )

                            SignupTvViewModel.SignupValidationError.PasswordEmpty -> UiFeedback.showToast(
                                getString(R.string.label_error_password_required),
                            )

                            SignupTvViewModel.SignupValidationError.InvalidEmail -> UiFeedback.showToast(
                                getString(R.string.error_invalid_email),
                            )

                            SignupTvViewModel.SignupValidationError.InvalidPassword -> UiFeedback.showToast(
                                getString(R.string.error_invalid_password),
                            )

                            SignupTvViewModel.SignupValidationError.PasswordNotMatch -> UiFeedback.showToast(
                                getString(R.string.error_password_confirm),
                            )
                        }
                    }

                    is SignupTvViewModel.SignupState.Failed -> {
                        progressHud?.dismissHudSafely(this)

                        // Five known error codes get a specific message; any other code falls to
                        // showHttpErrorToast, which receives the raw state.code.
                        when (state.type) {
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

                            else -> {
                                UiFeedback.showHttpErrorToast(state.code, this)
                            }
                        }
                    }
                }
            }
    }

    private fun setupViews() {
        // Registered with this activity as owner and enabled from the start, so this callback
        // handles the back press in place of the default behaviour.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A missing intent or missing extra both give false, so by default back just
                    // closes the screen.
                    val noFinish = intent?.getBooleanExtra("no_back", false) ?: false
                    if (noFinish) {
                        // When the launcher set "no_back", back opens SplashActivity with a data
                        // refresh instead of finishing.
                        startActivity(
                            Intent(this@SignupActivityTV, SplashActivity::class.java).apply {
                                putExtra("refresh_data", true)
                            },
                        )
                    } else {
                        finish()
                    }
                }
            },
        )

        // Setup focus listeners for EditTexts
        listOf(
            binding.signupEmail,
            binding.signupPassword,
            binding.signupPasswordConfirm,
        ).forEach { editText ->
            editText.setOnFocusChangeListener { _, hasFocus ->
                editText.setBackgroundResource(
                    if (hasFocus) res.R.drawable.bg_border_spingbud_4 else res.R.drawable.bg_border_shuttle_4,
                )
            }
        }

        // Setup focus listener for Button
        binding.signupButton.setOnFocusChangeListener { _, hasFocus ->
            binding.signupButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    if (hasFocus) res.R.color.limerick else res.R.color.olive,
                ),
            )
        }

        // Sign Up Button Click Listener
        binding.signupButton.setOnClickListener {
            // The safe call gives null when a field has no text object. The activity does no
            // validation itself; the view model receives these values as they are and reports
            // problems through the Invalid state.
            val email = binding.signupEmail.text?.toString()
            val password = binding.signupPassword.text?.toString()
            val confirmPassword = binding.signupPasswordConfirm.text?.toString()
            viewModel.signUp(email, password, confirmPassword)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow is handled here, and it opens SplashActivity the same way a successful
        // sign-up does.
        if (item.itemId == android.R.id.home) {
            // The up button navigates to Splash
            val intent =
                Intent(this, SplashActivity::class.java).apply {
                    putExtra("refresh_data", true)
                }
            startActivity(intent)
        }
        // Super is called for every item, including home after SplashActivity has been started,
        // and its result is returned.
        return super.onOptionsItemSelected(item)
    }
}
