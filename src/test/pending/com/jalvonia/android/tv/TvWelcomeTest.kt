package com.jalvonia.android.tv

import android.os.Looper
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.trial.TrialTvActivity
import com.jalvonia.android.presentation.tv.trialamazon.TrialAmazonTvActivity
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The TV welcome screen signs a new user up anonymously against the backend replacement and opens the store's trial screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvWelcomeTest {

    @Test
    fun signUpCreatesAnAnonymousAccountAndOpensTheTrialScreen() {
        TestJalvoNiaApp.startBackend()
        val activity = Robolectric.buildActivity(WelcomeActivityTV::class.java).setup().get()
        activity.binding.signUpButton.performClick()

        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        var next = shadowOf(activity).nextStartedActivity
        while (next == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            next = shadowOf(activity).nextStartedActivity
        }
        assertNotNull("no screen opened after sign-up", next)
        val expected = if (Preferences().isRCGooglePlayStore()) TrialTvActivity::class.java else TrialAmazonTvActivity::class.java
        assertEquals(expected.name, next!!.component?.className)
    }
}
