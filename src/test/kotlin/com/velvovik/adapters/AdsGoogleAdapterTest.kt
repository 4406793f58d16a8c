/*
 * Exercises the adapter plugged into network 0. An interstitial load through it must end in the
 * request's failure callback with CODE_NO_FILL once the main looper runs. Google LoadAdError codes
 * must translate into the mediation's AdError2 codes through toMediationError.
 */
package com.velvovik.adapters

import android.os.Looper
import adview.AdError2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.velvovik.adapters.google.toMediationError
import com.velvovik.internal.content.screen.ScreenAdRequest
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.api.MediationAdLoadCallback
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.sdk.AdFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The AdMob network's adapter: a load goes to Google and its answer reaches the request. */
@RunWith(RobolectricTestRunner::class)
class AdsGoogleAdapterTest {

    @Test
    fun anInterstitialLoadThroughTheAdMobAdapterEndsInTheRequestsNoFill() {
        // The services are given the application before any adapter is asked to load.
        AdServices.attachContext(RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        val request = ScreenAdRequest(AdFormat.INTERSTITIAL, "test").also { it.unitId = "ca-app/inter" }
        // The request holds its callback weakly: the test keeps it.
        val callback = object : MediationAdLoadCallback {
            override val logTag = "test"
            override fun onAdLoaded(unitRequest: MediationAdUnitRequest, ad: MediationAd) {
                events += "loaded"
            }
            override fun onAdFailedToLoad(unitRequest: MediationAdUnitRequest, error: AdError2) {
                events += "failed ${error.code}"
            }
        }
        request.setLoadCallback(callback)
        val adapter = AdNetwork.getNetworkById(0).getAdapter(true)
        // The check runs before the load, so a missing adapter fails with this message rather than
        // a cast error.
        assertTrue("the AdMob network's adapter is in the build", adapter is GoogleAdapter)

        adapter.loadAd(request as MediationInterstitialAdRequest)
        // The answer is delivered through the main looper. Without idling it, events would still
        // be empty at the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("failed ${AdError2.CODE_NO_FILL}"), events)
    }

    @Test
    fun googleLoadErrorsMapToTheMediationsCodes() {
        // Builds a LoadAdError in LoadAdError.DOMAIN with the given code and an optional cause,
        // and keeps only the mapped code.
        fun map(code: Int, cause: AdError? = null) =
            LoadAdError(code, "m", LoadAdError.DOMAIN, cause, null).toMediationError().code

        assertEquals(AdError2.CODE_NO_CONNECTION, map(2))
        assertEquals(AdError2.CODE_NO_FILL, map(9))
        assertEquals(10, map(8))
        assertEquals(0, map(5))
        // A cause from the mediation's own domain decides: its no connection wins over the outer code.
        assertEquals(AdError2.CODE_NO_CONNECTION, map(3, AdError(9, "c", "com.velvovik")))
    }
}
