/*
 * Runs a TV sign-in screen that shows a QR image and a code entry field, and turns the sign-in
 * result into navigation or an error toast. onCreate builds the view binding, styles the views,
 * installs focus and click listeners, then starts collecting two flows from SignInTvViewModel.
 * Input goes one way: the code field and the sign-in button pass the entered code to
 * submitVerificationCode. The view model answers through its states flow, which this activity maps
 * to showing or hiding the progress hud, starting another activity, or a toast. The binding and
 * progressHud are shared by every step, so setupViews has to run before any state is collected.
 */
package com.jalvonia.android.presentation.tv.signin

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ActivitySigninTvBinding
import com.fraggjkee.smsconfirmationview.a_2
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.presentation.tv.login.LoginActivityTV
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.WindowInsetsHelper
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.showMessage
import errors.ErrorType
import kotlinx.coroutines.launch
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources

class SignInTVActivity : BaseVpnActivity() {
    /**
     * Created lazily through FACTORY on first access, which happens in observeFlows or in a
     * listener.
     */
    private val viewModel: SignInTvViewModel by viewModels {
        SignInTvViewModel.FACTORY
    }
    /**
     * Assigned in onCreate before any other method uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySigninTvBinding
    /**
     * Stays null until setupViews runs; the safe calls in observeFlows skip showing or dismissing
     * while it is null.
     */
    private var progressHud: KProgressHUD? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must exist before setupViews and setupListeners touch them, and observeFlows comes
        // last so emitted states find the hud and views ready.
        binding = ActivitySigninTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        setupListeners()
        observeFlows()
    }

    private fun setupViews() {
        WindowInsetsHelper.applyInsets(binding.root, this)
        progressHud = UiFeedback.instance.createDimmedHud(this)
        // The label resource is formatted with the olive colour int as its argument, then parsed
        // as legacy-mode HTML so markup in the string renders as styled text.
        binding.tvExplanation.text = HtmlCompat.fromHtml(
            getString(
                StringResources.label_browser_signin,
                ContextCompat.getColor(this, ColorResources.olive)
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Applies the shuttleGrey colour here, the same value the focus listener restores when the
        // field loses focus.
        a_2.b(
            binding.etValidationCode,
            ContextCompat.getColor(
                this,
                ColorResources.shuttleGrey
            )
        )
    }

    private fun observeFlows() {
        // Both flows are collected only while the activity is at least started
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarted when it
            // returns, so no bitmap is set on a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.qrBitmap.collect {
                    // Null emissions are ignored and leave the previous image shown.
                    it?.let { binding.ivQrCode.setImageBitmap(it) }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Verifying shows the hud, Success and Failure dismiss it, and InvalidCode leaves
                // it as it is.
                viewModel.states.collect { state ->
                    when (state) {
                        is SignInTvViewModel.SignInState.Verifying -> {
                            progressHud?.showHudSafely(this@SignInTVActivity)
                        }

                        is SignInTvViewModel.SignInState.Success -> {
                            progressHud?.dismissHudSafely(this@SignInTVActivity)
                            val intent = Intent(this@SignInTVActivity, MainActivityTV::class.java)
                            // The intent carries no flags, and this activity is not finished in
                            // this branch.
                            startActivity(intent)
                        }

                        is SignInTvViewModel.SignInState.InvalidCode -> {
                            // Only a message is shown here; the hud is not changed in this branch.
                            showMessage(this@SignInTVActivity, "enter verification code")
                        }

                        is SignInTvViewModel.SignInState.Failure -> {
                            progressHud?.dismissHudSafely(this@SignInTVActivity)
                            // Nine known ErrorType values each map to a fixed localised toast. Any
                            // other value falls through to showHttpErrorToast, which receives
                            // state.code instead.
                            when (state.value) {
                                ErrorType.GENERIC -> UiFeedback.instance.showToast(getString(StringResources.error_general))
                                ErrorType.RESPONSE -> UiFeedback.instance.showToast(getString(StringResources.error_decode))
                                ErrorType.TIME_OUT -> UiFeedback.instance.showToast(getString(StringResources.error_time_out))
                                ErrorType.NO_INTERNET_CONNECTION -> UiFeedback.instance.showToast(
                                    getString(StringResources.no_internet_connecetion)
                                )

                                ErrorType.ONE_TIME_AUTH_CODE_IS_WRONG -> UiFeedback.instance.showToast(
                                    getString(StringResources.error_auth_code_wrong)
                                )

                                ErrorType.INCORRECT_CREDENTIALS -> UiFeedback.instance.showToast(
                                    getString(StringResources.error_incorrect_credential)
                                )

                                ErrorType.ONE_TIME_AUTH_CODE_EXPIRED -> UiFeedback.instance.showToast(
                                    getString(StringResources.error_auth_code_expired)
                                )

                                ErrorType.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> UiFeedback.instance.showToast(
                                    getString(StringResources.error_auth_code_set_incorrectly)
                                )

                                ErrorType.USER_ALREADY_EXISTS -> UiFeedback.instance.showToast(
                                    getString(
                                        StringResources.error_email_exist
                                    )
                                )

                                ErrorType.LOGIN_LIMIT_EXCEEDED -> UiFeedback.instance.showToast(
                                    getString(
                                        StringResources.error_login_limit_exceeded
                                    )
                                )

                                else -> UiFeedback.instance.showHttpErrorToast(
                                    state.code,
                                    this@SignInTVActivity
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        // Focus changes the drawable of ivBackground, not of ivBack itself, so the circle behind
        // the icon marks the focused item during remote navigation.
        binding.ivBack.setOnFocusChangeListener { _, hasFocus: Boolean ->
            binding.ivBackground.setBackgroundResource(if (hasFocus) DrawableIds.focused_circle else DrawableIds.not_focused_circle)
        }
        // The button is tinted yellowGreen while focused and windowBackground otherwise;
        // btnSignInOptionally below follows the same pattern.
        binding.btnSignin.setOnFocusChangeListener { _, hasFocus: Boolean ->
            binding.btnSignin.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@SignInTVActivity,
                        if (hasFocus) ColorResources.yellowGreen else ColorResources.windowBackground
                    )
                )

        }
        binding.btnSignInOptionally.setOnFocusChangeListener { _, hasFocus: Boolean ->
            binding.btnSignInOptionally.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@SignInTVActivity,
                        if (hasFocus) ColorResources.yellowGreen else ColorResources.windowBackground
                    )
                )
        }
        // Gaining focus passes springBudLight and losing it passes shuttleGrey, so the field
        // returns to the colour it was given in setupViews.
        binding.etValidationCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_2.b(
                    binding.etValidationCode,
                    ContextCompat.getColor(
                        this,
                        ColorResources.springBudLight
                    )
                )
            } else {
                a_2.b(
                    binding.etValidationCode,
                    ContextCompat.getColor(this, ColorResources.shuttleGrey)
                )
            }
        }

        // Submits automatically once the whole code has been entered
        binding.etValidationCode.setOnChangeListener { text, isComplete ->
            if (isComplete) {
                // This runs only when isComplete is true, so partial input never reaches the view
                // model from this listener.
                viewModel.submitVerificationCode(text)
            }
        }
        binding.ivBack.setOnClickListener {
            // Closes only this screen.
            finish()
        }
        binding.btnSignin.setOnClickListener {
            // Unlike the change listener, the button passes enteredCode whether or not the code is
            // complete.
            viewModel.submitVerificationCode(binding.etValidationCode.enteredCode)
        }
        binding.btnSignInOptionally.setOnClickListener {
            // Opens LoginActivityTV without finishing this activity.
            startActivity(Intent(this, LoginActivityTV::class.java))
        }
    }
}
