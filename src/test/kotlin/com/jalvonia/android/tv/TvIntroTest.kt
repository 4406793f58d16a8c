package com.jalvonia.android.tv

import android.os.Looper
import android.view.View
import app.res.ViewIds
import com.jalvonia.android.presentation.tv.intro.IntroActivityTV
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV intro pages through its three slides with Next and opens the welcome screen after the last one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvIntroTest {

    @Test
    fun nextPagesThroughTheSlidesThenOpensWelcome() {
        val activity = Robolectric.buildActivity(IntroActivityTV::class.java).setup().get()
        val next = activity.findViewById<View>(ViewIds.btnNext)
        repeat(2) {
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WelcomeActivityTV::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
