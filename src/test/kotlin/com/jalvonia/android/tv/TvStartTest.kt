package com.jalvonia.android.tv

import app.account.repository.AccountRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.intro.IntroActivityTV
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.jalvonia.android.presentation.tv.trial.TrialTvActivity
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Started as a TV (the television qualifier sets isTvScreen) from the launcher: a new user pages through the intro,
 * signs up on the welcome screen against the backend replacement, skips the trial offer and reaches the TV main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvStartTest {

    @Test
    fun aNewUserPassesIntroAndWelcomeSignsUpAndReachesTheMainScreen() {
        TestJalvoNiaApp.startBackend()
        val intro = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!))
        assertEquals(IntroActivityTV::class.java, intro?.javaClass)
        repeat(2) { assertNull(AppStart.click(intro!!, R.id.btnNext, Duration.ofMillis(300))) }
        val welcome = AppStart.click(intro!!, R.id.btnNext)
        assertEquals(WelcomeActivityTV::class.java, welcome?.javaClass)
        val trial = AppStart.click(welcome!!, R.id.signUpButton, Duration.ofSeconds(20))
        assertEquals(TrialTvActivity::class.java, trial?.javaClass)
        val main = AppStart.click(trial!!, R.id.btnSkip)
        assertEquals(MainActivityTV::class.java, main?.javaClass)
        assertNotNull(TestJalvoNiaApp.backend.state.find(AccountRepository.getInstance().currentAccount!!.email))
    }
}
