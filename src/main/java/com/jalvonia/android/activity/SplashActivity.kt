/*
 * Decides where the app goes after launch. It restores a stored account, or moves saved
 * credentials into the account store, or creates an anonymous account. It then either opens the
 * main screen directly or re-verifies the account first, and picks TV or phone screens for each
 * destination. onCreate runs the session bookkeeping, ad setup and a lifecycleScope coroutine in
 * checkLoginAndProceed. That coroutine branches to verifyAccount, startAnonymousSignup or a
 * navigation helper, and failures go through showErrorDialog. The ticker in verificationJob
 * rewrites the status text while authentication runs and must be cancelled before a result is
 * shown. Every navigation helper processes the launching intent's referrer, deep link and url
 * extras before calling finish.
 */
package com.jalvonia.android.activity

import app.account.repository.AccountRepository
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.auth.AuthenticationRepository
import com.telnotec.sdk.TelnoTec
import com.jalvonia.android.activity.onboarding.OnBoardingActivity
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.VerificationStatus
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.presentation.tv.intro.IntroActivityTV
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.clearSavedCredentials
import com.jalvonia.android.util.getInstallTime
import com.jalvonia.android.util.getSavedEmail
import com.jalvonia.android.util.getSavedPassword
import com.jalvonia.android.util.isNewUser
import com.jalvonia.android.util.setConfigUpdateTime
import com.jalvonia.android.util.setInstallTime
import com.jalvonia.android.util.setNeedsVerification
import com.jalvonia.android.util.ads.AdsManager
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.download.DownloadManager
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager
import app.ui.binding.SplashBinding
import app.dialog.ProtocolsSkipDialog
import errors.ApiResult
import errors.ErrorType
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import referral.ReferralManager
import app.res.AppStore
import app.res.StringResources

/**
 * The class extends BaseVpnActivity, and its branching relies on tvScreen, which it reads but does
 * not declare, to choose between TV and phone destinations and to skip ads on TV.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseVpnActivity() {
    /**
     * Inflated at the top of onCreate, before any method here touches it; reading it earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: SplashBinding
    /**
     * The status ticker from startVerificationProgress; it stays null until the first verification
     * starts, so cancelJob does nothing before then.
     */
    private var verificationJob: Job? = null
    /**
     * Holds per-activity access to stored settings; the saved-credential, install-time and
     * verification-flag helpers all run against this instance.
     */
    private var preferences = Preferences()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashBinding.inflate(layoutInflater)

        // On TV, close duplicate launches unless a data refresh was requested
        val startedByRefresh = intent?.getBooleanExtra("refresh_data", false) == true
        // When a TV launch sits on top of an existing task, isTaskRoot is false and this activity
        // closes itself. For example, a second launcher tap closes it, but a launch carrying
        // refresh_data=true continues. The early return also skips the logging and purchase setup
        // below.
        if (tvScreen && !startedByRefresh && !isTaskRoot) {
            finish()
            return
        }

        // Initialize services
        TelnoTec.subscribeToNotifications()
        // The same version literal is also written to versionTextView further down, so both places
        // have to change together.
        AppLogger.logInfo(TAG, "APP_VERSION: 4.9.0:368")
        AppLogger.logInfo(
            TAG,
            "ANDROID_DEVICE_INFO: Device: [Manufacturer: [${Build.MANUFACTURER}], Device: [${Build.DEVICE}], Model: [${Build.MODEL}]]",
        )
        AppLogger.logInfo(
            TAG,
            "ANDROID_DEVICE_INFO: OS: [SDK_INT: ${Build.VERSION.SDK_INT}, RELEASE: ${Build.VERSION.RELEASE}]",
        )

        // Starts the purchases connection before the layout is set, independent of whether login
        // later succeeds.
        PurchasesRepository.resolve(this).connect()

        // Proceed with setup
        setContentView(binding.root)
        binding.versionTextView.text = "4.9.0:368"
        // Session bookkeeping and ad setup run before the login coroutine starts, so first-open
        // tracking happens even if the user is sent on to login.
        initializeSession()
        loadAds()
        checkLoginAndProceed()
    }

    private fun initializeSession() {
        // markFirstOpen runs right after tracking, which limits trackFirstOpen to the launch that
        // still sees isFirstLaunch as true.
        if (AppStore.getInstance().isFirstLaunch) {
            EventTracking.getInstance().trackFirstOpen()
            AppStore.getInstance().markFirstOpen()
        }
        // The install time is written only while the stored value is negative, so later launches
        // keep the first recorded epoch milliseconds from Date.getTime.
        if (preferences.getInstallTime() < 0) {
            preferences.setInstallTime(Calendar.getInstance().time.time)
        }
    }

    /**
     * Shows the progress spinner, then resolves an account in a coroutine and routes from there.
     * If no account exists it goes to anonymous signup, intro or login; otherwise it goes to
     * verification or the main screen.
     */
    private fun checkLoginAndProceed() {
        binding.statusTextView.text = getString(StringResources.preparation)
        binding.splashProgress.visibility = View.VISIBLE

        // Launched in lifecycleScope, so the delays and suspend calls below stop if the activity
        // is destroyed before navigation.
        lifecycleScope.launch {
            binding.statusTextView.text = getString(StringResources.init)
            var account = AccountRepository.getInstance().getAccount()
            if (account != null) {
                AppLogger.logInfo(TAG, "Attempt Login: DB Has Account")
            } else {
                AppLogger.logInfo(TAG, "Attempt Login: No Account in database")
                binding.statusTextView.text = getString(StringResources.weather_check)
                val user = preferences.getSavedEmail()
                val password = preferences.getSavedPassword()

                // Both saved email and password must be present. The pair is stored as the local
                // account and then cleared from preferences, so this migration path runs at most
                // once per saved pair.
                if (user != null && password != null) {
                    AppLogger.logInfo(TAG, "Attempt Login: Has Account in preferences")
                    account = Account(user, password)
                    AccountRepository.getInstance().setLocalAccount(account)
                    preferences.clearSavedCredentials()
                } else {
                    AppLogger.logInfo(TAG, "Attempt Login: No Account in preferences")
                    binding.statusTextView.text = getString(StringResources.error_account_not_find)
                    // Without any credentials, a new phone user gets an anonymous account and a
                    // new TV user goes to the intro screen. Everyone else lands on login through
                    // showErrorAndFallback(null), which also stops the VPN.
                    if (tvScreen.not() && preferences.isNewUser()) {
                        startAnonymousSignup()
                    } else if (tvScreen && preferences.isNewUser()) {
                        openIntroActivity()
                    } else {
                        showErrorAndFallback(null)
                    }
                    // Every branch above already navigated or started signup, so the coroutine
                    // ends here without touching the refresh logic.
                    return@launch
                }
            }

            // Traced cases: refresh_data=true with skip_config_update=false resets the config
            // update time to 0 and verifies. With refresh_data=true and skip_config_update=true it
            // verifies without the reset. With refresh_data=false the skip flag is ignored and the
            // main screen opens after the delay.
            val refreshData = intent?.getBooleanExtra("refresh_data", false) == true
            val skipConfigUpdate = intent?.getBooleanExtra("skip_config_update", false) == true
            if (refreshData && !skipConfigUpdate) {
                preferences.setConfigUpdateTime(0L)
            }

            if (refreshData) {
                verifyAccount(account)
            } else {
                DownloadManager.getInstance().scheduleRefresh(false)
                // Keeps the splash visible for 1500 ms; if the activity is destroyed during the
                // wait, the coroutine is cancelled and openMainActivity never runs.
                delay(1500)
                openMainActivity()
            }
        }
    }

    /**
     * Runs the status ticker while authenticating the stored email and password. Success clears
     * the needs-verification flag and opens the main screen; failure logs the error type and
     * message and hands off to showErrorDialog.
     */
    private suspend fun verifyAccount(account: Account) {
        binding.statusTextView.text = getString(StringResources.verification)
        startVerificationProgress()

        when (val verifyResult = AuthenticationRepository.getInstance().authenticate(account.email, account.password, this)) {
            is ApiResult.Success -> {
                // The ticker is cancelled before the final status is written, so a pending step
                // cannot overwrite the success or failure text.
                cancelJob()
                binding.statusTextView.text = getString(StringResources.verification_successful)
                preferences.setNeedsVerification(false)
                openMainActivity()
            }

            is ApiResult.Failure -> {
                AppLogger.logInfo(TAG, verifyResult.errorType.name)
                AppLogger.logInfo(TAG, verifyResult.message.toString())
                cancelJob()
                binding.statusTextView.text = getString(StringResources.verification_failed)
                showErrorDialog(verifyResult)
            }
        }
    }

    /**
     * Stops the VPN through the manager for the application context and records the stopped state
     * in preferences.
     */
    private fun stopVpn() {
        binding.statusTextView.text = getString(StringResources.stop_vpn)
        (JalvoNiaManager.resolve(applicationContext)).stopVpn()
        preferences.setVpnStopped(true)
    }

    /**
     * Maps each failure type to its dialog. No connection and bad credentials stop the VPN before
     * login. Activation and login-limit dialogs go through showErrorAndFallback, which also hides
     * the spinner. Load, timeout, generic and response errors go to login with the VPN left as is.
     * Any unlisted type becomes a toast of the form "NAME: message" followed by the fallback.
     */
    private fun showErrorDialog(verifyError: ApiResult.Failure) {
        when (verifyError.errorType) {
            ErrorType.NO_INTERNET_CONNECTION -> UiFeedback.showErrorDialog({
                stopVpn()
                openLoginActivity()
            }, getString(StringResources.no_internet_connecetion), this)

            ErrorType.INCORRECT_CREDENTIALS -> UiFeedback.showErrorDialog({
                stopVpn()
                openLoginActivity()
            }, getString(StringResources.error_incorrect_credential), this)

            ErrorType.ACCOUNT_NOT_ACTIVATED -> {
                UiFeedback.showActivationPendingDialog({
                    showErrorAndFallback(null)
                }, this)
            }

            ErrorType.LOGIN_LIMIT_EXCEEDED -> {
                UiFeedback.showLoginLimitDialog({
                    showErrorAndFallback(null)
                }, this)
            }

            ErrorType.ERROR_LOAD_DATA -> UiFeedback.showErrorDialog({
                openLoginActivity()
            }, getString(StringResources.error_load_data), this)

            ErrorType.TIME_OUT -> UiFeedback.showErrorDialog({
                openLoginActivity()
            }, getString(StringResources.error_time_out), this)

            ErrorType.GENERIC -> UiFeedback.showErrorDialog({
                openLoginActivity()
            }, getString(StringResources.error_general), this)

            ErrorType.RESPONSE -> UiFeedback.showErrorDialog({
                openLoginActivity()
            }, getString(StringResources.error_decode), this)

            // An unsupported app version ends the whole task, removing it from recents, instead of
            // offering a login screen.
            ErrorType.APP_VERSION_IS_OUT_OF_SUPPORT -> ProtocolsSkipDialog(this) {
                finishAndRemoveTask()
            }.show()

            else -> showErrorAndFallback("${verifyError.errorType.name}: ${verifyError.message}")
        }
    }

    /**
     * Steps the status text through the VerificationStatus entries in a fixed order. Each label
     * waits for its own entry's delay, so the last label appears after the sum of all fourteen
     * delays and then stays until something else replaces it.
     */
    private fun startVerificationProgress() {
        // The ticker is launched on lifecycleScope rather than inside the caller's coroutine, so
        // only cancelJob or the activity's destruction stops it.
        verificationJob = lifecycleScope.launch {
            try {
                delay(VerificationStatus.FIVE.delay)
                binding.statusTextView.text = getString(VerificationStatus.FIVE.status)
                delay(VerificationStatus.TEN.delay)
                binding.statusTextView.text = getString(VerificationStatus.TEN.status)
                delay(VerificationStatus.TWENTY.delay)
                binding.statusTextView.text = getString(VerificationStatus.TWENTY.status)
                delay(VerificationStatus.TWENTY_FIVE.delay)
                binding.statusTextView.text = getString(VerificationStatus.TWENTY_FIVE.status)
                delay(VerificationStatus.THIRTY.delay)
                binding.statusTextView.text = getString(VerificationStatus.THIRTY.status)
                delay(VerificationStatus.FORTY.delay)
                binding.statusTextView.text = getString(VerificationStatus.FORTY.status)
                delay(VerificationStatus.FIFTY.delay)
                binding.statusTextView.text = getString(VerificationStatus.FIFTY.status)
                delay(VerificationStatus.SIXTY.delay)
                binding.statusTextView.text = getString(VerificationStatus.SIXTY.status)
                delay(VerificationStatus.SEVENTY.delay)
                binding.statusTextView.text = getString(VerificationStatus.SEVENTY.status)
                delay(VerificationStatus.EIGHTY.delay)
                binding.statusTextView.text = getString(VerificationStatus.EIGHTY.status)
                delay(VerificationStatus.NINETY.delay)
                binding.statusTextView.text = getString(VerificationStatus.NINETY.status)
                delay(VerificationStatus.HUNDRED.delay)
                binding.statusTextView.text = getString(VerificationStatus.HUNDRED.status)
                delay(VerificationStatus.HUNDRED_TEN.delay)
                binding.statusTextView.text = getString(VerificationStatus.HUNDRED_TEN.status)
                delay(VerificationStatus.HUNDRED_TWENTY.delay)
                binding.statusTextView.text = getString(VerificationStatus.HUNDRED_TWENTY.status)
            } catch (_: CancellationException) {
                // Cancellation is the normal way this ticker ends once a result arrives, so it is
                // logged at debug level and not passed on.
                AppLogger.logDebug(TAG, "verification work canceled")
            }
        }
    }

    /**
     * A completed or already cancelled job accepts cancel without effect, so calling this twice is
     * harmless.
     */
    private fun cancelJob() {
        verificationJob?.cancel()
    }

    /**
     * A null message skips the toast. Every call then hides the spinner, stops the VPN and opens
     * the login screen.
     */
    private fun showErrorAndFallback(error: String?) {
        if (error != null) {
            UiFeedback.showToast(error)
        }
        binding.splashProgress.visibility = View.GONE
        stopVpn()
        openLoginActivity()
    }

    /**
     * Creates an anonymous account, then logs in with the returned username and password. On
     * success it schedules a refresh with true, clears the verification flag and opens the intro
     * screen, not the main screen. Failure at either step ends in showErrorDialog.
     */
    private fun startAnonymousSignup() {
        EventTracking.getInstance().trackAnonymousSignup()
        lifecycleScope.launch {
            // The ticker starts before the first network call, so its labels cover both the
            // anonymous creation and the follow-up login.
            startVerificationProgress()

            when (val anonymousResult = AuthenticationRepository.getInstance().authenticateAnonymous()) {
                is ApiResult.Success -> {
                    binding.statusTextView.text = getString(StringResources.verification)

                    val user = anonymousResult.response

                    when (val authResult = AuthenticationRepository.getInstance().authenticate(user.username, user.password, this@SplashActivity)) {
                        is ApiResult.Success -> {
                            cancelJob()
                            binding.statusTextView.text = getString(StringResources.verification_successful)
                            DownloadManager.getInstance().scheduleRefresh(true)
                            preferences.setNeedsVerification(false)
                            openIntroActivity()
                        }
                        is ApiResult.Failure -> {
                            AppLogger.logInfo(TAG, authResult.errorType.name)
                            AppLogger.logInfo(TAG, authResult.message.toString())
                            cancelJob()
                            binding.statusTextView.text = getString(StringResources.verification_failed)
                            showErrorDialog(authResult)
                        }
                    }
                }

                is ApiResult.Failure -> {
                    // When the anonymous account cannot be created, the status text is left
                    // unchanged and the error dialog is shown directly.
                    cancelJob()
                    showErrorDialog(anonymousResult)
                }
            }
        }
    }

    private fun loadAds() {
        // Ad initialisation runs on phones only; TV launches never start it.
        if (tvScreen.not()) {
            AdsManager.getInstance().initAds()
        }
    }

    /**
     * Shows the status, starts the intro screen for the current form factor, processes the launch
     * extras and closes the splash.
     */
    private fun openIntroActivity() {
        binding.statusTextView.text = getString(StringResources.go_to_intro_activity)
        startActivity(Intent(this, getIntroActivityClass()))
        handleIntentExtras()
        finish()
    }

    private fun getIntroActivityClass() = if (tvScreen) {
        IntroActivityTV::class.java
    } else {
        OnBoardingActivity::class.java
    }

    private fun openMainActivity() {
        binding.statusTextView.text = getString(StringResources.go_to_main_activity)
        val intent = Intent(this, getMainActivityClass())
        // With CLEAR_TOP, an existing main activity in the task comes forward and any activities
        // above it are cleared, rather than a second copy being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        handleIntentExtras()
        finish()
    }

    private fun getMainActivityClass() = if (tvScreen) {
        MainActivityTV::class.java
    } else {
        MainActivity::class.java
    }

    private fun openLoginActivity() {
        binding.statusTextView.text = getString(StringResources.go_to_login_activity)
        startActivity(Intent(this, getLoginActivityClass()))
        handleIntentExtras()
        finish()
    }

    private fun getLoginActivityClass() = if (tvScreen) {
        WelcomeActivityTV::class.java
    } else {
        WelcomeActivity::class.java
    }

    /**
     * Runs after the destination activity has already been started. It saves a deep-link referrer,
     * then a market_referrer extra, and finally opens any url extra in a browser on top of the new
     * screen.
     */
    private fun handleIntentExtras() {
        AppLogger.logDebug(TAG, "checkIntentExtras: intent=${intent.action}, extras=${intent.extras}")
        handleDeepLink()
        if (intent.extras != null) {
            val extras = intent.extras?.keySet()?.toTypedArray()
            AppLogger.logDebug(TAG, "checkIntentExtras: extras=${extras?.contentToString()}")

            val url = intent.extras?.getString("url")
            val marketReferrer = intent.extras?.getString("market_referrer")

            if (marketReferrer != null) {
                ReferralManager.getInstance().saveReferrer(marketReferrer)
            }

            AppLogger.logDebug(TAG, "checkIntentExtras: url=[$url]")
            if (url != null) {
                openBrowser(url)
            }
        } else {
            AppLogger.logDebug(TAG, "checkIntentExtras: no extras")
        }
    }

    private fun handleDeepLink() {
        val uri = intent.data
        // Only URIs whose host contains smart.link are read. For example, such a URI with
        // deep_link_value=promo saves promo as the referrer, while a missing parameter saves
        // nothing.
        if (uri != null && uri.host != null && uri!!.host!!.contains("smart.link")) {
            val deepLinkUrl = uri.getQueryParameter("deep_link_value")
            if (deepLinkUrl != null) {
                ReferralManager.getInstance().saveReferrer(deepLinkUrl)
            }
        }
    }

    /**
     * Opens the url with ACTION_VIEW and then calls finish; callers reach this only after their
     * own startActivity call, so the browser opens on top of the destination screen.
     */
    private fun openBrowser(url: String) {
        AppLogger.logDebug(TAG, "openBrowser: url=[$url]")
        val browserIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        startActivity(browserIntent)
        finish()
    }

    companion object {
        /**
         * Log tag shared by every AppLogger call in this activity.
         */
        private const val TAG = "SplashActivity"
    }
}
