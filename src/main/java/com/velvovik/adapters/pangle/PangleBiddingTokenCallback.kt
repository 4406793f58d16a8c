/*
 * Collects a Pangle bidding token for one signal request and hands back either the token or a
 * mapped error. Nothing happens until requestBiddingToken is called. That call applies any user
 * data, then fills in the slot id, adx id and, for banners, the banner size. It then passes this
 * object to PAGSdk as the callback, so the result arrives in onBiddingTokenCollected or
 * onBiddingTokenFailed.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.bidding.PAGBiddingRequest
import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback
import com.bytedance.sdk.openadsdk.api.init.PAGBidError
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.velvovik.mediation.core.MediationAdSignalRequest
import com.velvovik.mediation.core.MediationAdUnitRequest

internal class PangleBiddingTokenCallback(
    private val request: MediationAdSignalRequest
) : PAGBidCallback {

    fun requestBiddingToken() {
        PangleAdUtils.applyUserData(request)

        val biddingRequest = PAGBiddingRequest()
        biddingRequest.setSlotId(request.unitId)
        biddingRequest.setAdxId(request.getString("pag_adx_id"))

        if (request.format.isBanner) {
            biddingRequest.setBannerSize(
                PangleAdUtils.getBannerSize((request as MediationAdUnitRequest).asBannerAdRequest())
            )
        }

        PAGSdk.getBiddingToken(request.context, biddingRequest, this)
    }

    override fun onBiddingTokenCollected(data: String) {
        request.onSuccess(data)
    }

    override fun onBiddingTokenFailed(error: PAGBidError) {
        request.onFailure(
            PangleAdUtils.toMediationError(error.code, error.message)
        )
    }
}
