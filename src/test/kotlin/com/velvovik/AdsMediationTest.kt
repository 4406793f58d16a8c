package com.velvovik

import adview.AdError2
import android.app.Activity
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.screen.InterstitialAd
import com.velvovik.sdk.screen.RewardedAd
import com.velvovik.sdk.screen.ScreenAdContentCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The mediation (job 6.1): a load of the app's full-screen ad runs the configured networks in
 * order through their adapters, and the result and the show reach the app's callback.
 */
@RunWith(RobolectricTestRunner::class)
class AdsMediationTest {

    /** A network whose adapter fills every load with a plain ad, or answers no fill. */
    private class TestNetwork(private val fill: Boolean) : MediationAdapter() {
        var loads = 0

        override fun isInitialized() = true

        private fun answer(request: MediationScreenAdRequest): MediationAdLoader? {
            loads++
            if (!fill) {
                request.onFailure(AdError2.NO_FILL)
                return null
            }
            val ad = PlainAd()
            request.onScreenAdLoaded(ad)
            return ad
        }

        override fun loadAd(request: MediationInterstitialAdRequest) = answer(request)

        override fun loadAd(request: MediationRewardedAdRequest) = answer(request)
    }

    private class PlainAd : MediationAdBase(), MediationScreenAd, MediationAdLoader {
        override fun showScreen(listener: MediationAdListener) {
            listener.onAdShowed(this)
            listener.onAdImpression(this)
            listener.onUserEarnedReward(this)
            listener.onAdDismissed(this)
        }
    }

    private class Events : ScreenAdContentCallback {
        val seen = ArrayList<String>()
        var error: AdError2? = null

        override fun onAdLoaded(content: AdContentInfo) { seen += "loaded:" + content.getSourceName() }
        override fun onAdFailedToLoad(format: AdFormat, error: AdError2) { seen += "failed"; this.error = error }
        override fun onAdShowed(content: AdContentInfo) { seen += "showed" }
        override fun onAdFailedToShow(format: AdFormat, error: AdError2) { seen += "showFailed"; this.error = error }
        override fun onAdDismissed(content: AdContentInfo) { seen += "dismissed" }
    }

    private val context = RuntimeEnvironment.getApplication()

    /** Joins a test network to each of the mediation's networks 18, 20 and 21, in that order. */
    private fun networks(vararg fill: Boolean): List<TestNetwork> =
        listOf(18, 20, 21).zip(fill.toList()) { id, fills ->
            TestNetwork(fills).also { AdNetwork.getNetworkById(id).setAdapter(it) }
        }

    /** Runs the main thread (and its clock) until [done], letting the mediation's background work finish. */
    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aLoadGoesDownTheWaterfallToTheNetworkThatFillsAndTheShowReachesTheApp() {
        val (empty, filling, last) = networks(false, true, true)
        val events = Events()
        val ad = InterstitialAd("waterfall.test")
        ad.contentCallback = events

        ad.load(context)
        runUntil { events.seen.isNotEmpty() }

        assertEquals(listOf("loaded:" + AdNetwork.getNetworkById(20).name), events.seen)
        assertEquals(1, empty.loads)
        assertEquals(1, filling.loads)
        assertEquals(0, last.loads)
        assertTrue(ad.isLoaded)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ad.show(activity)
        runUntil { "dismissed" in events.seen }
        assertEquals(listOf("loaded:" + AdNetwork.getNetworkById(20).name, "showed", "dismissed"), events.seen)
    }

    @Test
    fun aRewardedAdWatchedToItsEndEarnsTheReward() {
        networks(false, false, true)
        val events = Events()
        val ad = RewardedAd("rewarded.test")
        ad.contentCallback = events
        ad.load(context)
        runUntil { events.seen.isNotEmpty() }
        assertTrue(ad.isLoaded)

        var rewarded = 0
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ad.show(activity) { rewarded++ }
        runUntil { "dismissed" in events.seen }
        assertEquals(1, rewarded)
    }

    @Test
    fun aLoadNoNetworkFillsFailsWithNoFill() {
        networks(false, false, false)
        val events = Events()
        val ad = InterstitialAd("nofill.test")
        ad.contentCallback = events
        ad.load(context)
        runUntil { events.seen.isNotEmpty() }
        assertEquals(listOf("failed"), events.seen)
        assertEquals(AdError2.CODE_NO_FILL, events.error?.code)
    }
}
