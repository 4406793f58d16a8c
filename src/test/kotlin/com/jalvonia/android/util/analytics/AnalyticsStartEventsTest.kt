package com.jalvonia.android.util.analytics

import com.amplitude.android.Amplitude
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** From the app's start: the first open and the onboarding pages reach the tracking clients. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsStartEventsTest {

    @Test
    fun firstOpenAndOnboardingScreensReachTheTrackingClients() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        assertTrue(main is MainActivity)

        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.map { it.first }
        val appsFlyer = AppsFlyerLib.getInstance().loggedEvents.map { it.name }
        val amplitude = Amplitude.clients.toList().flatMap { it.events.toList() }
        // The first open is sent once, to each client.
        assertEquals(1, firebase.count { it == "first_open" })
        assertEquals(1, appsFlyer.count { it == "first_open" })
        assertEquals(1, amplitude.count { it.eventType == "first_open" })
        // Each onboarding page the user moved through is a screen event with its index.
        val pages = amplitude.filter { it.eventType == "intro_click" }.map { it.properties["index"] }
        assertTrue("onboarding pages: $pages", pages.containsAll(listOf(1, 2)))
        // The new user's sign-up and log-in come after it.
        assertTrue(firebase.indexOf("first_open") < firebase.indexOf("login"))
    }
}
