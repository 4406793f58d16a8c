/*
 * Creates and configures a Google AdView for a banner request while the loader is constructed,
 * then starts the load. On success it hands the view to the request as a BannerAd2. This loader is
 * registered as the ad listener and the paid-event listener, so GoogleAdLoaderBase handles load
 * failures, clicks, impressions and revenue.
 */
package com.velvovik.adapters.google

import adview.AdError2
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

@Suppress("INACCESSIBLE_TYPE")
internal class BannerAdLoader2(
    request: MediationBannerAdRequest
) : GoogleAdLoaderBase(request), MediationAdLoader {

    private var adView: AdView? = null

    init {
        val context = request.context
        val newAdView = AdView(context)
        newAdView.visibility = View.VISIBLE
        // If the visibility just set does not read back as VISIBLE, the request fails with error
        // code 2 and no load starts.
        if (newAdView.visibility != View.VISIBLE) {
            request.onFailure(AdError2(2, "Ad blocked by OS"))
        } else {
            val size = with(request.adSize) {
                when {
                    // Adaptive sizing wins over inline, and both win over the fixed sizeType
                    // mapping. In that mapping, any value other than 1 or 2 falls back to the
                    // standard banner.
                    isAdaptive -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        context,
                        width(),
                    )
                    isInline -> AdSize.getInlineAdaptiveBannerAdSize(width(), height())
                    else -> when (request.sizeType) {
                        1 -> AdSize.LEADERBOARD
                        2 -> AdSize.MEDIUM_RECTANGLE
                        else -> AdSize.BANNER
                    }
                }
            }
            newAdView.setBackgroundColor(Color.TRANSPARENT)
            newAdView.setAdSize(size)
            newAdView.adUnitId = request.unitId
            newAdView.adListener = this
            newAdView.onPaidEventListener = this
            newAdView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            adView = newAdView
            newAdView.loadAd(request.buildAdRequest(this))
        }
    }

    override fun onAdLoaded() {
        val view = adView ?: return
        // This is read before bindAd, because bindAd clears the shared request field.
        val request = request as? MediationBannerAdRequest ?: return
        val ad = BannerAd2(view)
        bindAd(ad, view.responseInfo)
        request.onBannerAdLoaded(ad)
        // Clearing the view makes any later onAdLoaded call return early, so the ad is delivered
        // only once.
        adView = null
    }
}
