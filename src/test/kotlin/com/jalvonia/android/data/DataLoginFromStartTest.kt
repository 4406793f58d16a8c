package com.jalvonia.android.data

import android.app.Activity
import android.widget.TextView
import analyticssdk.AnalyticsSdk
import app.account.repository.AccountRepository
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.textfield.TextInputLayout
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.LoginActivity
import com.jalvonia.android.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Onboarding's login link: a wrong password shows the app's error, the right one opens the main screen. The tracking
 * clients hold the signed-up user's id, then the logged-in account's.
 */
@RunWith(RobolectricTestRunner::class)
class DataLoginFromStartTest {

    private fun enter(login: Activity, email: String, password: String) {
        login.findViewById<TextInputLayout>(R.id.email_layout).editText!!.setText(email)
        login.findViewById<TextInputLayout>(R.id.password_layout).editText!!.setText(password)
    }

    /** The user id the outside analytics SDK, Firebase and AppsFlyer hold. */
    private fun userIds() = listOf(
        AnalyticsSdk.lastCreated?.userId,
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).userId,
        AppsFlyerLib.getInstance().customerUserId,
    )

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneOpensMain() {
        val backend = TestJalvoNiaApp.startBackend()
        val account = backend.state.signup("user@mail.test", "secret-1", "android")!!
        val onboarding = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!))!!
        // The splash signed a new user up: every client has that user's id.
        val newUser = backend.state.find(AccountRepository.getInstance().getCurrentAccount()!!.email)!!.userId.toString()
        assertTrue(AppStart.waitFor { userIds() == List(3) { newUser } })
        val login = AppStart.click(onboarding, R.id.tvLogin)!!
        assertEquals(LoginActivity::class.java, login.javaClass)

        enter(login, "user@mail.test", "not-the-password")
        assertNull(AppStart.click(login, R.id.loginButton))
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals(login.getString(R.string.error_incorrect_credential), message.toString())

        enter(login, "user@mail.test", "secret-1")
        val main = AppStart.click(login, R.id.loginButton, Duration.ofSeconds(20))
        assertEquals(MainActivity::class.java, main?.javaClass)
        // After the log-in every client has the account's id.
        assertTrue(AppStart.waitFor { userIds() == List(3) { account.userId.toString() } })
    }
}
