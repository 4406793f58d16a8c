package com.jalvonia.android.util.ads

import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What the ads tests share: an unpaid start and waiting for the mediation's work. */
object AdsTestSupport {

    /** No paid account or store purchase left over: ads are on. */
    fun unpaid() {
        AuthenticationRepository.instance.authentication = null
        RevenueCatRepository.instance.customerInfo = null
    }

    /**
     * Runs the main thread until [done] or [seconds] of real time. The mediation loads partly on
     * background threads and arms its own timeouts on the main thread's clock, so the clock moves
     * no faster than real time: a slow machine gets no early timeout.
     */
    fun runUntil(seconds: Long = 30, done: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            if (System.nanoTime() > deadline) return false
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
    }
}
