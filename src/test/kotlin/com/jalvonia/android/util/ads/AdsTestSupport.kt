package com.jalvonia.android.util.ads

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tabs.home.HomeFragment
import app.auth.AuthenticationRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.monetrix.adsdk.api.AdActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What the ads tests share: the phone's start, waiting for the mediation's work and watching an ad. */
object AdsTestSupport {

    /** No paid account or store purchase left over: ads are on. */
    fun unpaid() {
        AuthenticationRepository.getInstance().authentication = null
        RevenueCatRepository.instance.customerInfo = null
    }

    /** A new phone user's start, from the launcher through onboarding: the main screen. */
    fun startPhone(): Activity {
        TestJalvoNiaApp.startBackend()
        return AppStart.toMain()
    }

    /**
     * Runs the main thread until [done] or [seconds] of real time. The mediation loads partly on
     * background threads and arms its own timeouts on the main thread's clock, so the clock moves
     * no faster than real time: a slow machine gets no early timeout.
     */
    fun runUntil(seconds: Long = 90, done: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            if (System.nanoTime() > deadline) return false
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The network's ad screen that a show opened: the user watches it and taps Close; returns once
     * the mediation has heard of the dismissal (it reports it after 100 ms).
     */
    fun watchAdAndClose() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: android.content.Intent? = null
        // Screens the start opened on its own (the main screen's paywall) are passed over.
        runUntil(30) {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == AdActivity::class.java.name }
                ?.also { intent = it } != null
        }
        assertEquals(AdActivity::class.java.name, intent?.component?.className)
        val screen = Robolectric.buildActivity(AdActivity::class.java, intent).setup()
        findButton(screen.get().window.decorView, "Close")!!.performClick()
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    }

    /** The home tab the main screen shows. */
    fun home(main: Activity): HomeFragment {
        val fragments = (main as FragmentActivity).supportFragmentManager.fragments
        return fragments.filterIsInstance<HomeFragment>().firstOrNull()
            ?: fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().first()
    }

    fun findButton(view: android.view.View, text: String): Button? = when (view) {
        is Button -> view.takeIf { it.text == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it), text) }
        else -> null
    }
}
