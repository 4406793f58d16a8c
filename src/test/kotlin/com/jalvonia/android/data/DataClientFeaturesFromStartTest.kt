package com.jalvonia.android.data

import android.view.View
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
        val main = AppStart.toMainSignedIn("paid@mail.test", planKey = "us-gb-31-a-r")
        val account = TestJalvoNiaApp.backend.state.find("paid@mail.test")!!

        DataTestSupport.openTab(main, R.id.navigation_settings)
        AppStart.click(main, R.id.networkRow, Duration.ofMillis(300))
        assertTrue(AppStart.waitFor { main.findViewById<View>(R.id.msAdBlocker).visibility == View.VISIBLE })
        main.findViewById<View>(R.id.msAdBlocker).performClick()
        assertTrue(AppStart.waitFor { account.features["ad_blocker"] == true })
    }
}
