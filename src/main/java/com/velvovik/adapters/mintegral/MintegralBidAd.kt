/*
 * Wraps one Mintegral SDK bid. The init block starts a BidManager request, and the SDK answers
 * through onSuccessed or onFailed, which report to the stored bid request at most once. If the bid
 * wins, loadContent sends the win notice and passes the placement to the content request. If it
 * loses, notifyLoss sends a loss notice and drops the response.
 */
package com.velvovik.adapters.mintegral

import adview.AdError2

import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdBidRequest
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.a_2
import com.mbridge.msdk.mbbid.common.BidResponsedEx
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams

internal class MintegralBidAd(
    request: MediationAdBidRequest,
    bidParams: CommonBidRequestParams,
    private val placement: String?
) : a_2(), MediationAdBid, MediationAdLoader, BidListennning {

    private val adFormat = request.format
    private val context = request.context
    /**
     * Nullable so the first SDK callback can clear it; later callbacks then find null and report
     * nothing.
     */
    private var bidRequest: MediationAdBidRequest? = request
    private var response: BidResponsed? = null

    init {
        // The listener is set before bid() so the answer to a request started from the constructor
        // reaches this object.
        BidManager(bidParams).apply {
            setBidListener(this@MintegralBidAd)
            bid()
        }
    }

    override fun destroy() {
        super.destroy()
        response = null
        bidRequest = null
    }

    override fun getBidResponse() = response?.bidToken

    override fun loadContent(request: MediationAdContentRequest, price: Double, type: Int) {
        response?.sendWinNotice(context)
        // Written under "<configKey>_placement", the key MintegralUtils.getPlacementId falls back
        // to when no "_native_placement" value exists.
        request.put(adFormat.configKey + "_placement", placement)
        request.startLoad()
    }

    override fun notifyLoss(reason: Int, price: Double, extra: Int) {
        // Reason 2 maps to the won-but-not-shown code; any other reason is reported as not the
        // highest price.
        val code = if (reason == 2) {
            BidLossCode.bidWinButNotShow()
        } else {
            BidLossCode.bidPriceNotHighest()
        }
        response?.sendLossNotice(context, code)
        response = null
    }

    override fun onFailed(message: String?) {
        bidRequest?.onFailure(
            MintegralUtils.toAdError(message)
        )
        bidRequest = null
    }

    override fun onSuccessed(bid: BidResponsed?) {
        // The request is taken and cleared before anything else, so a repeated success or a later
        // failure is ignored.
        val request = bidRequest ?: return
        bidRequest = null
        if (bid == null) {
            request.onFailure(AdError2(0, "Loaded null bid response"))
            return
        }
        response = bid
        // A price that fails to parse, such as "abc", gives 0.0 rather than failing the bid.
        costPerMille = try {
            bid.price.toDouble()
        } catch (e: Throwable) {
            0.0
        }
        if (bid is BidResponsedEx) {
            creativeId = bid.cid
        }
        revenuePrecision = 1
        request.onBidReady(this)
    }
}
