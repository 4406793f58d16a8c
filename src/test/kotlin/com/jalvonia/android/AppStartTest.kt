package com.jalvonia.android

import android.content.pm.PackageManager
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.activity.onboarding.OnBoardingActivity
import com.jalvonia.android.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/**
 * The app starts from its launcher intent: a new phone user is signed up anonymously, passes onboarding and reaches the
 * main screen. Each activity the manifest registers is in the build.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensSplashWhichSignsUpANewUserThenOnboardingWhoseLastPageOpensTheMainScreen() {
        TestJalvoNiaApp.startBackend()
        assertEquals(SplashActivity::class.java.name, AppStart.launcherIntent()?.component?.className)
        val splash = AppStart.open(AppStart.launcherIntent()!!)
        val onboarding = AppStart.follow(splash)
        assertEquals(OnBoardingActivity::class.java, onboarding?.javaClass)
        assertNull(AppStart.click(onboarding!!, R.id.btnNext, Duration.ofMillis(300)))
        assertNull(AppStart.click(onboarding, R.id.btnNext, Duration.ofMillis(300)))
        assertEquals(MainActivity::class.java, AppStart.click(onboarding, R.id.btnNext)?.javaClass)
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!.forEach { Class.forName(it.name) }
    }
}
