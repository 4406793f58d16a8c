package com.jalvonia.android.data

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** A paid account logs in; the ad blocker it turns on in the network settings is stored by the backend as a client feature. */
@RunWith(RobolectricTestRunner::class)
class DataClientFeaturesFromStartTest {

    @Test
    fun theAdBlockerTurnedOnReachesTheBackend() {
        val backend = TestJalvoNiaApp.startBackend()
        // Only a test makes an account paid: the replacement refuses every purchase.
        val account = backend.state.signup("paid@mail.test", "secret-1", "android")!!.apply { planKey = "us-gb-31-a-r" }
        val onboarding = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!))!!
        val login = AppStart.click(onboarding, R.id.tvLogin)!!
        login.findViewById<TextInputLayout>(R.id.email_layout).editText!!.setText("paid@mail.test")
        login.findViewById<TextInputLayout>(R.id.password_layout).editText!!.setText("secret-1")
        val main = AppStart.click(login, R.id.loginButton, Duration.ofSeconds(20))!!

        DataTestSupport.openTab(main, R.id.navigation_settings)
        AppStart.click(main, R.id.networkRow, Duration.ofMillis(300))
        assertTrue(AppStart.waitFor { main.findViewById<View>(R.id.msAdBlocker).visibility == View.VISIBLE })
        main.findViewById<View>(R.id.msAdBlocker).performClick()
        assertTrue(AppStart.waitFor { account.features["ad_blocker"] == true })
    }
}
