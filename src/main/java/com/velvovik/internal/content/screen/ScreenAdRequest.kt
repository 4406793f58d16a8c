/*
 * One request object serves the app open, interstitial and rewarded request interfaces and carries
 * the listener and callbacks that ScreenAd reads and clears. A loaded screen ad goes straight to
 * the base onAdLoaded.
 */
package com.velvovik.internal.content.screen

import com.velvovik.internal.content.nativead.AdRequestBase
import com.velvovik.mediation.core.MediationAppOpenAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.sdk.AdFormat2
import com.velvovik.sdk.screen.ScreenListener
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.LoadAdCallback

internal class ScreenAdRequest(
    format: AdFormat2,
    casId: String
) : AdRequestBase(format, casId),
    MediationAppOpenAdRequest,
    MediationInterstitialAdRequest,
    MediationRewardedAdRequest
{
    // ScreenAd gives this listener precedence over the load callbacks when reporting loads.
    var screenListener: ScreenListener? = null
    var callback: AdCallback? = null
    var loadCallback: LoadAdCallback? = null

    init {
        // Every screen request starts with loadMode 0.
        loadMode = 0
    }

    // A successful load reaches onAdLoaded with no other request.
    override fun onScreenAdLoaded(ad: MediationScreenAd) {
        onAdLoaded(ad, null)
    }
}
