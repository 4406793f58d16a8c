/*
 * Holds the auction state of a bid: expiry, clearing price and loss reason, plus a weakly held
 * listener and an extras and unit id that forward to the content request. Markup is read from the
 * content request, and validity decides whether the bid can be returned as an ad. failBid turns a
 * rejection reason into a log entry, a loss notice and a failure.
 */
package com.velvovik.internal.bidding

import adview.AdError2
import android.util.Log
import com.velvovik.internal.CallbackRef
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.mediation.BidTask
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationParameters
import java.lang.ref.WeakReference

internal abstract class MediationBidAd(
    data: MediationInfoData,
    request: BaseContentRequest
) : BidTask(data, request), MediationAdBid {

    @JvmField
    var expiresAt: Long = 0

    @JvmField
    var clearingPrice = 0.0

    /**
     * Starts at 33, the same value failBid passes as the winner network id.
     */
    @JvmField
    var lossReason = 33

    /**
     * Holds the listener weakly, so the getter yields null once the listener is collected.
     */
    @JvmField
    val listenerRef = CallbackRef<Any>(null)

    final override fun getBidResponse() = contentRequest.bidResponse

    override var creativeId: String?
        get() = mediationUnit?.creativeId
        set(value) {
            mediationUnit?.creativeId = value
        }

    final override var extras: MediationParameters? = null

    final override var listener: MediationAdListener?
        get() = listenerRef.ref?.get() as MediationAdListener?
        set(value) {
            listenerRef.ref = value?.let(::WeakReference)
        }

    final override var unitId: String
        get() = contentRequest.unitId
        set(value) {
            contentRequest.unitId = value
        }

    /**
     * Defaults to the inverse of isValid; HttpBidRequest overrides it.
     */
    override fun isExpired() = !isValid()

    fun failBid(auctionLossNotice: Int) {
        val message = when (auctionLossNotice) {
            3 ->
                "Invalid Bid response"

            9 ->
                "Missing bid price"

            7 ->
                "Missing ad markup"

            10 ->
                "Missing minimum data, or invalid currency"

            else -> "Invalid bid with reason $auctionLossNotice"
        }
        MediationLog.log(this, "Failed: $message", Log.DEBUG)
        // State 2 is set before the loss notice, and the failure with code 0 is reported last.
        state = 2
        notifyLoss(auctionLossNotice, 0.0, 33)
        notifyFailed(contentRequest, AdError2(0, message))
    }

    /**
     * Checking isValid here can itself run the expiry handling.
     */
    final override fun asMediationAd() = if (isValid()) this else null

    final override fun getBidPenaltySec(): Int {
        // Seconds taken from bid_penalty_sec, or 0 when absent.
        return data.source.config.getInt("bid_penalty_sec", 0)
    }
}
