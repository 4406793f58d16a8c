/*
 * Drives single network adapters against their SDKs under Robolectric. load() sends a screen
 * request through one adapter and waits for its ad or failure. showAndClose() shows the ad, turns
 * the launched ad Activity into a real one and finishes it as a user would. A shared events list
 * records, in order, what the request callbacks and the MediationAdListener heard. Other tests
 * cover a second network's no-fill answer, a network that refuses a load without a bid response,
 * and IronSourceAdMapper's fallback for source names.
 */
package com.velvovik.adapters

import android.app.Activity
import android.os.Looper
import adview.AdError2
import com.dravivan.sdk.InitConfiguration
import com.jalvonia.android.AppStart
import com.dravivan.sdk.core.DravivanAds
import com.dravivan.sdk.core.InitCallback
import com.monetrix.adsdk.Monetrix
import com.monetrix.adsdk.api.AdActivity
import com.monetrix.adsdk.api.InitConfig
import com.velvovik.adapters.ironsource.IronSourceAdMapper
import com.velvovik.internal.content.screen.ScreenAdRequest
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.api.MediationAdLoadCallback
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.sdk.AdFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The network adapters: a load given to an adapter goes to its network and the ad it answers with
 * reaches the mediation's request, then reports its show events to the ad's listener.
 */
@RunWith(RobolectricTestRunner::class)
class AdsNetworkAdaptersTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Shared by the load callbacks and the listener, so one ordered list shows load failures and
     * show events together. JUnit makes a new test instance per test, so each test starts with it
     * empty.
     */
    private val events = mutableListOf<String>()

    @Before
    fun initNetwork() {
        // The mediation's context, which the app's own start attaches (its ad loaders do); answers read it.
        ActivityTracker.attach(app)
        Monetrix.initialize(app, InitConfig.Builder().setAppId("app").build(), object : Monetrix.InitListener {
            override fun onInitSuccess() {}
            override fun onInitFail(code: Int, msg: String) {}
        })
        // Runs whatever the SDK's initialization posted to the main looper before any test loads.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private var loadCallback: MediationAdLoadCallback? = null

    /**
     * Returns the delivered ad, or null when the request failed; in that case the failure code is
     * in events.
     */
    private fun load(format: AdFormat): MediationAd? {
        val request = ScreenAdRequest(format, "test")
        request.unitId = "placement"
        var loaded: MediationAd? = null
        // The request holds its callback weakly (as a loader's owner would, the test keeps it), so no GC loses the answer.
        loadCallback = object : MediationAdLoadCallback {
            override val logTag = "test"
            override fun onAdLoaded(unitRequest: MediationAdUnitRequest, ad: MediationAd) {
                loaded = ad
            }
            override fun onAdFailedToLoad(unitRequest: MediationAdUnitRequest, error: AdError2) {
                events += "failed ${error.code}"
            }
        }
        request.setLoadCallback(loadCallback)
        val adapter = MonetrixAdapter()
        // The cast picks which loadAd overload runs. ScreenAdRequest satisfies both request types.
        if (format == AdFormat.REWARDED) adapter.loadAd(request as com.velvovik.mediation.core.MediationRewardedAdRequest)
        else adapter.loadAd(request as com.velvovik.mediation.core.MediationInterstitialAdRequest)
        // The answer may reach the request after the main looper's first turn (the mediation hands it on).
        AppStart.waitFor { loaded != null || events.isNotEmpty() }
        return loaded
    }

    /**
     * Both getActivity and currentActivity answer null. showAndClose therefore looks for the
     * launched screen on the application's shadow.
     */
    private val listener = object : MediationAdListener {
        override val logTag = "test"
        override fun getContextService(): ContextService = object : ContextService {
            override fun application() = app
            override fun currentActivity(): Activity? = null
        }
        override fun getFormat() = AdFormat.INTERSTITIAL
        override fun getPlacement(): String? = null
        override fun getActivity(ad: MediationAd): Activity? = null
        override fun onAdShown(ad: MediationAd) { events += "shown" }
        override fun onAdHidden(ad: MediationAd) { events += "hidden" }
        override fun onAdClicked(ad: MediationAd) { events += "clicked" }
        override fun onAdImpression(ad: MediationAd) { events += "impression" }
        override fun onAdFailed(ad: MediationAd, error: AdError2) { events += "failed ${error.code}" }
        override fun onAdExpired(ad: MediationAd) { events += "expired" }
        // Records nothing, so rendering never appears in the expected event lists.
        override fun onAdRendered(ad: MediationAd) {}
        override fun onUserEarnedReward(ad: MediationAd) { events += "reward" }
    }

    /** Shows [ad] and closes its screen the way the user does. */
    private fun showAndClose(ad: MediationScreenAd) {
        // The listener is set on the ad before the show starts, so events raised during showScreen
        // have somewhere to go.
        ad.listener = listener
        ad.showScreen(listener)
        // The show must have started the SDK's ad Activity. Its intent is then built into a real
        // Activity so the screen's lifecycle actually runs.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AdActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(AdActivity::class.java, intent).setup()
        // Finishing the screen and walking it through pause, stop and destroy mimics the user
        // closing it. The test expects the hidden event to follow.
        screen.get().finish()
        screen.pause().stop().destroy()
    }

    @Test
    fun interstitialLoadedThroughItsAdapterIsShownAndDismissed() {
        val ad = load(AdFormat.INTERSTITIAL)
        assertTrue("the request gets the network's ad: $events", ad is MediationScreenAd)
        assertEquals("placement", ad!!.unitId)
        assertEquals(2, ad.revenuePrecision)

        showAndClose(ad as MediationScreenAd)

        assertEquals(listOf("shown", "hidden"), events)
    }

    @Test
    fun rewardedAdEarnsItsRewardBeforeItIsDismissed() {
        val ad = load(AdFormat.REWARDED) as MediationScreenAd

        showAndClose(ad)

        // The reward must arrive after shown and before hidden.
        assertEquals(listOf("shown", "reward", "hidden"), events)
    }

    @Test
    fun aShownAdCannotBeShownAgain() {
        val ad = load(AdFormat.INTERSTITIAL) as MediationScreenAd
        showAndClose(ad)
        // Cleared so that only the second show's answer remains to be checked.
        events.clear()

        ad.showScreen(listener)

        assertEquals(listOf("failed 1"), events)
    }

    @Test
    fun levelPlayNetworkNamesOutsideItsTableFallBackToTheKnownNetworksThenToIronSource() {
        val ad = object : MediationAdBase() {}
        with(IronSourceAdMapper) {
            assertEquals(24, ad.mapSourceId("Pangle"))
            assertEquals(5, ad.mapSourceId("AppLovin"))
            assertEquals(14, ad.mapSourceId("SomeUnknownNetwork"))
        }
    }

    /**
     * Each call builds a request for unit "1234" and replaces loadCallback. The new callback
     * records "loaded" or "failed <code>" in events.
     */
    private fun request(format: AdFormat): ScreenAdRequest = ScreenAdRequest(format, "test").also {
        it.unitId = "1234"
        loadCallback = object : MediationAdLoadCallback {
            override val logTag = "test"
            override fun onAdLoaded(unitRequest: MediationAdUnitRequest, ad: MediationAd) {
                events += "loaded"
            }
            override fun onAdFailedToLoad(unitRequest: MediationAdUnitRequest, error: AdError2) {
                events += "failed ${error.code}"
            }
        }
        it.setLoadCallback(loadCallback)
    }

    @Test
    fun aNetworkWithoutFillAnswersTheRequestWithNoFill() {
        // Initialization results are ignored; the idle that follows runs whatever the SDK posted.
        DravivanAds.init(app, InitConfiguration.Builder().appKey("k").build(), object : InitCallback {
            override fun onSuccess() {}
            override fun onError(error: com.dravivan.sdk.utils.error.InternalError) {}
        })
        idle()

        DravivanAdapter().loadAd(request(AdFormat.INTERSTITIAL) as com.velvovik.mediation.core.MediationInterstitialAdRequest)
        // Delivers the network's no-fill answer, which the request callback records.
        idle()

        assertEquals(listOf("failed ${AdError2.CODE_NO_FILL}"), events)
    }

    @Test
    fun ysoNetworkLoadsOnlyWithABidResponse() {
        // No idle runs between the call and the assertions, so the null loader and the failure
        // with code 0 both come back during loadAd itself.
        val loader = YsoNetworkAdapter().loadAd(request(AdFormat.REWARDED) as com.velvovik.mediation.core.MediationRewardedAdRequest)

        assertEquals(null, loader)
        assertEquals(listOf("failed 0"), events)
    }
}
