package com.jalvonia.android

import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.activity.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts from its launcher intent: a new phone user is signed up anonymously and reaches onboarding. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensSplashWhichSignsUpANewUserAndOpensOnboarding() {
        TestJalvoNiaApp.startBackend()
        assertEquals(SplashActivity::class.java.name, AppStart.launcherIntent()?.component?.className)
        val screens = AppStart.run(maxScreens = 2)
        assertEquals(
            listOf(SplashActivity::class.java, OnBoardingActivity::class.java),
            screens.map { it.activity.javaClass }
        )
    }
}
