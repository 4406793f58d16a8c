/*
 * Turns a Pangle ad load into a mediation bid. The load callbacks use up the single pending
 * bidRequest. The loaded ad is then either delivered at once or kept as a priced bid. When the
 * request already has a bid response, handleAd delivers straight away at the request's price.
 * Otherwise it reads the ad's price, keeps the ad and reports itself through onBidReady. The
 * mediation side then calls loadContent to record the win and deliver the kept ad, or notifyLoss
 * to report a loss using Pangle-style network and reason strings.
 */
package com.velvovik.adapters.pangle

import android.util.Log
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.velvovik.mediation.core.a_2
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdBidRequest
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import adview.AdError2
import adview.BigoErrorCodes
import java.util.Locale

internal abstract class PangleAdBid(var bidRequest: MediationAdBidRequest?) : a_2(), PAGLoadListener<Any>, MediationAdBid {

    /**
     * Set only on the priced-bid path of handleAd and cleared by destroy; while it is null,
     * isExpired returns true and loadContent and notifyLoss stop early.
     */
    var ad: PangleAd? = null

    final override fun getBidResponse(): String? {
        return "Not used"
    }

    final override fun isExpired(): Boolean {
        return super<a_2>.isExpired() || ad == null
    }

    final override fun loadContent(request: MediationAdContentRequest, price: Double, network: Int) {
        // With no kept ad there is nothing to report the win on, so the content request fails with
        // code 0.
        val bid = ad ?: return request.onFailure(AdError2(0, "Bid client is null"))
        (bid as PAGClientBidding).win(price)
        // deliverAd copies this bid's price, precision and creative id onto the wrapper it builds.
        deliverAd(request, bid)
    }

    final override fun notifyLoss(reason: Int, price: Double, network: Int) {
        val bid = ad ?: run {
            Log.e("CAS.AI", "Bigo Bid client is null")
            return
        }
        // Winning network name in the form Pangle expects
        val networkSlug = when (network) {
            // Network ids 0, 5, 9 and 14 map to fixed slugs. Any other id uses its BigoErrorCodes
            // name, lowercased in the English locale so the result does not depend on the device
            // language.
            0 -> "admob"
            5 -> "applovin"
            9 -> "fan"
            14 -> "is"
            else -> BigoErrorCodes.getNetworkName(network).lowercase(Locale.ENGLISH)
        }
        // Loss reason code in the form Pangle expects
        val reasonSlug = when (reason) {
            // Reasons 2 and 100 pass through unchanged, 102 and 103 both become "102", and
            // anything else, for example 7, becomes "1".
            2 -> "2"
            100 -> "100"
            102, 103 -> "102"
            else -> "1"
        }
        (bid as PAGClientBidding).loss(price, reasonSlug, networkSlug)
    }

    final override fun onError(code: Int, message: String?) {
        PangleAdUtils.failLoad(bidRequest, code, message)
        // Clearing the request here makes a later onAdLoaded return without acting.
        bidRequest = null
    }

    override fun onAdLoaded(loaded: Any?) {
        handleAd(loaded as PangleAd?)
    }

    fun handleAd(ad: PangleAd?) {
        val request = bidRequest ?: return
        // The request is cleared before any outcome, so only the first load result is handled.
        bidRequest = null

        if (ad == null) {
            request.onFailure(AdError2.NO_FILL)
            return
        }

        PangleAdUtils.validateAd(request, ad)

        // A request that already carries a bid response is delivered at once at the request's own
        // price, and the ad is not kept.
        if (request.bidResponse != null) {
            costPerMille = request.costPerMille
            revenuePrecision = 1
            deliverAd(request, ad)
            return
        }

        // The price may be any Number; an Integer 3, for example, becomes 3.0. A missing or
        // non-numeric value gives null, and the load fails as a non-bidding placement.
        val price = (ad.getExtraInfo("price") as? Number)?.toDouble()
        if (price != null) {
            costPerMille = price
            revenuePrecision = 1
            this.ad = ad
            creativeId = (ad.getExtraInfo("tag_id"))?.toString()
            // The ad is kept so that loadContent or notifyLoss can report the auction result
            // later.
            request.onBidReady(this)
        } else {
            request.onFailure(AdError2(10, "Not bidding placement"))
        }
    }

    fun deliverAd(request: MediationAdUnitRequest, ad: PangleAd) {
        // Each supported Pangle type gets its own wrapper carrying this bid's creative id,
        // precision and price; any other type fails with code 10 and names its class.
        when(ad) {
            is PAGBannerAd -> {
                val bannerAd = PangleBannerAd(ad)
                bannerAd.creativeId = creativeId
                bannerAd.revenuePrecision = revenuePrecision
                bannerAd.costPerMille = costPerMille
                request.asBannerAdRequest().onBannerAdLoaded(bannerAd)
            }
            is PAGInterstitialAd -> {
                val screen = PangleInterstitialAd(ad)
                screen.creativeId = creativeId
                screen.revenuePrecision = revenuePrecision
                screen.costPerMille = costPerMille
                request.asScreenAdRequest().onScreenAdLoaded(screen)
            }
            is PAGRewardedAd -> {
                val screen = PangleRewardedAd(ad)
                screen.creativeId = creativeId
                screen.revenuePrecision = revenuePrecision
                screen.costPerMille = costPerMille
                request.asScreenAdRequest().onScreenAdLoaded(screen)
            }
            is PAGAppOpenAd -> {
                val screen = PangleAppOpenAd(ad)
                screen.creativeId = creativeId
                screen.revenuePrecision = revenuePrecision
                screen.costPerMille = costPerMille
                request.asScreenAdRequest().onScreenAdLoaded(screen)
            }
            is PAGNativeAd -> {
                val mediationAd = PangleNativeAd(ad)
                mediationAd.creativeId = creativeId
                mediationAd.revenuePrecision = revenuePrecision
                mediationAd.costPerMille = costPerMille
                request.asNativeAdRequest().onNativeAdLoaded(mediationAd)
            }
            else -> request.onFailure(AdError2(10, "Loaded not supported ad type ${ad.javaClass}"))
        }
    }

    override fun destroy() {
        super.destroy()
        // Clearing the ad makes isExpired true and turns later win or loss reports into early
        // returns.
        ad = null
    }

}
