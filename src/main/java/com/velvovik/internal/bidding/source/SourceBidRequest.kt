/*
 * Turns one content request into an OpenRTB bid request body; each call rebuilds it from the
 * current shared AdServices device, geo and targeting state.
 */
package com.velvovik.internal.bidding.source

import com.velvovik.internal.bidding.HttpBidRequest
import com.velvovik.internal.content.AdapterInitRequest
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.internal.services.AdServices
import com.velvovik.sdk.AdFormat
import org.json.JSONArray
import org.json.JSONObject

/**
 * A bid asked from the network's own bidding endpoint (the "endpoint" of its settings) with an
 * OpenRTB request: one impression of the unit, the floor, the app and device, and the network's
 * signal as the buyer id.
 */
internal class SourceBidRequest(
    data: MediationInfoData,
    request: BaseContentRequest,
    config: AdapterInitRequest
) : HttpBidRequest(data, request, config.getString("endpoint") ?: "") {

    override fun buildRequestBody(): String {
        val request = contentRequest
        val imp = JSONObject()
            .put("id", "1")
            .put("tagid", request.unitId)
            .put("bidfloor", getBidFloor())
            .put("bidfloorcur", "USD")
        // Banners and inline banners ask for 320x50, and medium rectangles ask for 300x250. Native
        // sends an empty native object, and every other format is sent as a full-screen (instl 1)
        // video impression.
        when (request.format) {
            AdFormat.BANNER, AdFormat.INLINE_BANNER -> imp.put("banner", JSONObject().put("w", 320).put("h", 50))
            AdFormat.MEDIUM_RECTANGLE -> imp.put("banner", JSONObject().put("w", 300).put("h", 250))
            AdFormat.NATIVE -> imp.put("native", JSONObject())
            else -> imp.put("instl", 1).put("video", JSONObject())
        }
        // Rewarded is also full-screen video; only this ext flag tells it apart from an
        // interstitial.
        if (request.format == AdFormat.REWARDED) imp.put("ext", JSONObject().put("rewarded", 1))
        val device = JSONObject().put("ua", AdServices.deviceInfo.userAgent ?: "")
        // The geo object is left out entirely when no country code is known.
        AdServices.geo.countryCode?.let { device.put("geo", JSONObject().put("country", it)) }
        // An "at" of 1 asks for a first-price auction, and every price is in USD.
        return JSONObject()
            .put("id", auctionId)
            .put("imp", JSONArray().put(imp))
            .put("app", JSONObject().put("bundle", AdServices.targeting.appID ?: ""))
            .put("device", device)
            .put("user", JSONObject().put("buyeruid", signalData))
            .put("at", 1)
            .put("cur", JSONArray().put("USD"))
            .toString()
    }
}
