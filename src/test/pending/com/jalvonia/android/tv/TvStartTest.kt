package com.jalvonia.android.tv

import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.presentation.tv.intro.IntroActivityTV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Started as a TV (the television qualifier sets isTvScreen), the launcher's splash sends a new user to the TV intro. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvStartTest {

    @Test
    fun launcherOpensTheTvIntroForANewUser() {
        TestJalvoNiaApp.startBackend()
        val screens = AppStart.run(maxScreens = 2)
        assertEquals(
            listOf(SplashActivity::class.java, IntroActivityTV::class.java),
            screens.map { it.activity.javaClass }
        )
    }
}
