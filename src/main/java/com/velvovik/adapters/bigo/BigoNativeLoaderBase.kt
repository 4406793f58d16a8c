/*
 * Runs the shared load and bidding flow for Bigo ads. onAdLoaded and onError answer the single
 * pending request, which is cleared on the first result. A plain request gets the wrapped ad at
 * once. A bid request instead stores the price and AdBid, holds the wrapped ad and reports
 * onBidReady. Later, loadContent notifies the win and delivers the held ad, or notifyLoss reports
 * the loss. Subclasses supply createAd and deliverAd.
 */
package com.velvovik.adapters.bigo

import android.util.Log
import cas.AdNetworkNames
import cas.CASError
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdBidRequest
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdBid
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener

internal abstract class BigoNativeLoaderBase(
    request: MediationAdUnitRequest
) : MediationAdBase(), AdLoadListener, MediationAdBid, MediationAdLoader {

    /**
     * Cleared on the first load result or on destroy, so later callbacks find no request.
     */
    private var adUnitRequest: MediationAdUnitRequest? = request
    /**
     * Set only for bid requests. loadContent and notifyLoss need it.
     */
    private var bid: AdBid? = null
    /**
     * Holds the wrapped ad between onBidReady and loadContent.
     */
    private var mediationAd: MediationAd? = null
    /**
     * Stays null until a bid price is known, then holds a fixed marker text.
     */
    private var bidResponseText: String? = null

    final override fun getBidResponse(): String? {
        return bidResponseText
    }

    final override fun isExpired(): Boolean {
        // A bid whose ad never loaded, or was already handed over, counts as expired.
        return super<MediationAdBase>.isExpired() || mediationAd?.isExpired() ?: true
    }

    override fun destroy() {
        super.destroy()
        adUnitRequest = null
        bid = null
        mediationAd?.destroy()
        mediationAd = null
    }

    /**
     * Fails if called before a bid loaded or after the ad was already delivered.
     */
    final override fun loadContent(request: MediationAdContentRequest, price: Double, network: Int) {
        val client = bid
        if (client == null) {
            request.onFailure(CASError(0, "Bid client is null"))
            return
        }
        val ad = mediationAd
        if (ad == null) {
            request.onFailure(CASError(0, "Bid Ad is null"))
            return
        }
        client.notifyWin(price, mapNetworkName(network))
        // Cleared before delivery, so a second call fails with "Bid Ad is null" and destroy no
        // longer destroys an ad now owned by the request.
        mediationAd = null
        deliverAd(request, ad)
    }

    final override fun notifyLoss(reason: Int, price: Double, network: Int) {
        val client = bid
        if (client == null) {
            Log.e("CAS.AI", "Bigo Bid client is null")
            return
        }
        // Loss reasons collapse to three values: 100 stays 100, 101 to 103 become 101, and
        // anything else becomes 1. For example, reason 102 is sent as 101.
        client.notifyLoss(price, mapNetworkName(network),
            when (reason) {
                100 -> 100
                101, 102, 103 -> 101
                else -> 1
            }
        )
    }

    final override fun onAdLoaded(ad: Ad) {
        val request = adUnitRequest
        adUnitRequest = null
        // A result arriving after destroy or after an earlier result has no request to answer, so
        // the Bigo ad is discarded and any failure is ignored.
        if (request == null) {
            try {
                ad.destroy()
            } catch (ignored: Throwable) {
            }
            return
        }

        val isBidRequest = request is MediationAdBidRequest
        if (isBidRequest) {
            val price = ad.bid?.price
            // A bid request whose ad carries no bid price is failed and the ad is destroyed.
            if (price == null) {
                try {
                    ad.destroy()
                } catch (e: Throwable) {
                    MediationLog.log(request, "Destroy ad failed " + Log.getStackTraceString(e), 5)
                }
                (request as MediationAdBidRequest)
                    .onFailure(CASError(10, "Not bidding placement"))
                return
            }
            bidResponseText = "Not used"
            bid = ad.bid
            // The price is kept on this bid object and copied to the wrapped ad below.
            revenuePrecision = 1
            costPerMille = price
        }

        val mediationAd = createAd(ad)
        // The creative id is set on both this loader and the wrapped ad.
        creativeId = ad.creativeId
        mediationAd.creativeId = creativeId

        if (isBidRequest) {
            this.mediationAd = mediationAd
            mediationAd.revenuePrecision = revenuePrecision
            mediationAd.costPerMille = costPerMille
            (request as MediationAdBidRequest).onBidReady(this)
            return
        }

        deliverAd(request, mediationAd)
    }

    final override fun onError(error: AdError) {
        // Only the first error reaches the request, because the request is cleared right after.
        adUnitRequest?.onFailure(AdErrorMapper.toCASError(error))
        adUnitRequest = null
    }

    abstract fun createAd(ad: Ad): MediationAd

    abstract fun deliverAd(request: MediationAdUnitRequest, ad: MediationAd)

    // Maps the network id to the name reported with the auction result
    fun mapNetworkName(network: Int): String? {
        // Ids 1, 5 and 14 get fixed names and 32 reports no name. Every other id uses the
        // AdNetworkNames lookup.
        return when (network) {
            1 -> "Liftoff"
            5 -> "Applovin"
            14 -> "ironSource"
            32 -> null
            else -> AdNetworkNames.nameOf(network)
        }
    }
}
