package com.jalvonia.android.util.analytics

import com.amplitude.android.Amplitude
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The event tracking facade hands each event to the tracking clients (Firebase, Amplitude). */
@RunWith(RobolectricTestRunner::class)
class FoundationsAnalyticsTest {

    @Test
    fun aScreenEventReachesFirebaseAndAmplitude() {
        EventTracking.instance.trackScreen("foundations_home")

        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.toList()
        assertTrue(firebase.any { it.first == "screen_view" && it.second?.getString("screen_name") == "foundations_home" })
        val amplitude = Amplitude.clients.toList().flatMap { it.events.toList() }
        assertTrue(amplitude.any { it.eventType == "screen_view" && it.properties["screen_name"] == "foundations_home" })
    }
}
