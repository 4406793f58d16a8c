package com.jalvonia.android.util.analytics

import android.content.Context
import android.content.Intent
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push's extras start the app: it keeps the market referrer and opens the push's link. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsPushExtrasTest {

    private val storedReferrer: String?
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("referral", Context.MODE_PRIVATE)
            .getString("referrer", null)

    @Test
    fun pushExtrasKeepTheMarketReferrerAndOpenTheirLink() {
        TestJalvoNiaApp.startBackend()
        val push = AppStart.launcherIntent()!!
            .putExtra("market_referrer", "push_autumn")
            .putExtra("url", "https://offers.example/autumn")

        val splash = AppStart.open(push)
        assertTrue(AppStart.waitFor { splash.isFinishing })

        // The splash routes on as on any start (a new user: onboarding) and opens the link beside it.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        assertNotNull(started.singleOrNull { it.component?.className == OnBoardingActivity::class.java.name })
        val browser = started.single { it.action == Intent.ACTION_VIEW }
        assertEquals("https://offers.example/autumn", browser.dataString)
        assertEquals("push_autumn", storedReferrer)
    }
}
