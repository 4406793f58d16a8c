/*
 * Shows the welcome screen and routes its controls: the login screen, the preferences screen, the
 * main screen, or an in-place sign-in that tries the locally stored purchase backup account and
 * otherwise an anonymous account. onCreate inflates the binding and builds the dimmed HUD before
 * updateButtonVisibility and the click listeners use them, so those steps must stay after
 * inflation. The deep-link type read from Preferences decides whether the sign-up button or the
 * get-account text is visible. Sign-in runs in a main-thread coroutine scope that onDestroy
 * cancels, and a successful sign-in hands off to SplashActivity with refresh_data set.
 */
package com.jalvonia.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import app.account.repository.AccountRepository
import app.auth.AuthenticationRepository

import app.ui.binding.WelcomeActivityBinding

import errors.ApiResult
import errors.ErrorType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import app.res.StringResources

import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.DeepLinkType
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.setRefreshData
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.isRtl
import com.jalvonia.android.util.showHudSafely

class WelcomeActivity : BaseVpnActivity() {
    private lateinit var binding: WelcomeActivityBinding
    private var progressHud: KProgressHUD? = null
    /**
     * Runs on Dispatchers.Main so the HUD, toasts and startActivity calls inside launched blocks
     * touch views on the UI thread; it is cancelled in onDestroy so launched sign-in work is tied
     * to this activity's lifetime.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)
    val preferences = Preferences()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WelcomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressHud = UiFeedback.createDimmedHud(this)
        updateButtonVisibility()

        binding.loginButton.setOnClickListener {
            openLogin(this, it)
        }

        binding.signUpButton.setOnClickListener {
            startBackupLogin(this, it)
        }

        binding.preferencesLabel.setOnClickListener {
            openPreferences(this, it)
        }

        binding.getAccountText.setOnClickListener {
            openMain(this, it)
        }
    }

    override fun onDestroy() {
        uiScope.cancel()
        super.onDestroy()
    }

    private fun updateButtonVisibility() {
        // Anchors the background image to the leading edge: FIT_END for right-to-left layouts,
        // FIT_START otherwise.
        binding.backgroundImage.scaleType = if (isRtl(this)) ImageView.ScaleType.FIT_END else ImageView.ScaleType.FIT_START
        // The two checks are complementary, so exactly one of the two controls shows:
        // getAccountText for ADS_FLOW_LOGIN, signUpButton for any other type.
        binding.signUpButton.isVisible = preferences.getDeepLinkType() != DeepLinkType.ADS_FLOW_LOGIN
        binding.getAccountText.isVisible = preferences.getDeepLinkType() == DeepLinkType.ADS_FLOW_LOGIN
    }

    /**
     * These click handlers take the activity explicitly because companion functions have no
     * instance; only openLogin records an analytics event before starting its screen.
     */
    private companion object {
        private fun openLogin(activity: WelcomeActivity, view: View) {
            EventTracking.getInstance().trackLoginClick()
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
        }

        private fun startBackupLogin(activity: WelcomeActivity, view: View) {
            activity.loginWithBackupAccount()
        }

        private fun openPreferences(activity: WelcomeActivity, view: View) {
            val intent = Intent(activity, PreferencesActivity::class.java)
            activity.startActivity(intent)
        }

        private fun openMain(activity: WelcomeActivity, view: View) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Shows the HUD, authenticates, then dismisses the HUD before branching on the result, so it
     * is hidden on both success and failure.
     */
    private fun loginWithBackupAccount() {
        EventTracking.getInstance().trackBackupLoginAttempt()
        uiScope.launch {
            progressHud?.showHudSafely(this@WelcomeActivity)
            val localAccount = AccountRepository.getInstance().getLocalPurchaseBackupAccount()
            // Falls back to an anonymous account when there is no backup account or its login gives no result
            val loginResponse = localAccount?.let {
                AuthenticationRepository.getInstance().authenticate(
                    username = it.email,
                    password = it.password,
                    context = this@WelcomeActivity)
            } ?: AuthenticationRepository.getInstance().authenticateAnonymous()
            progressHud?.dismissHudSafely(this@WelcomeActivity)

            when (loginResponse) {
                is ApiResult.Success<*> -> {
                    // Clears the stored refresh flag and instead passes refresh_data=true to
                    // SplashActivity as an intent extra; this activity does not finish itself
                    // here.
                    preferences.setRefreshData(false)
                    startActivity(Intent(this@WelcomeActivity, SplashActivity::class.java).putExtra("refresh_data", true))
                }

                is ApiResult.Failure -> {
                    // Known error types map to fixed localized toasts; any other type falls
                    // through to showHttpErrorToast with the response's code.
                    when (loginResponse.errorType) {
                        ErrorType.USER_ALREADY_EXISTS -> UiFeedback.showToast(getString(StringResources.error_email_exist))
                        ErrorType.TIME_OUT -> UiFeedback.showToast(getString(StringResources.error_time_out))
                        ErrorType.NO_INTERNET_CONNECTION -> UiFeedback.showToast(getString(StringResources.no_internet_connecetion))
                        ErrorType.INCORRECT_CREDENTIALS -> UiFeedback.showToast(getString(StringResources.error_incorrect_credential))
                        ErrorType.LOGIN_LIMIT_EXCEEDED -> UiFeedback.showToast(getString(StringResources.error_login_limit_exceeded))
                        ErrorType.GENERIC -> UiFeedback.showToast(getString(StringResources.error_general))
                        ErrorType.RESPONSE -> UiFeedback.showToast(getString(StringResources.error_decode))
                        else -> UiFeedback.showHttpErrorToast(loginResponse.code, this@WelcomeActivity)
                    }
                }
            }
        }
    }
}
