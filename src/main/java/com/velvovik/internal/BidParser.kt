package com.velvovik.internal

import android.util.Log
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.bidding.MediationBid
import org.json.JSONObject

/**
 * Reads OpenRTB bid responses.
 */
internal object BidParser {

    @JvmStatic
    fun logResponse(unit: DebugUnit, label: String, body: String) {
        if (MediationLog.isLoggable(unit, Log.VERBOSE)) {
            MediationLog.log(unit, "$label: ${body.take(1000)}", Log.VERBOSE)
        }
    }

    /** The first bid of the first seat, or null when the response has none. */
    @JvmStatic
    fun parseBid(json: JSONObject, auctionId: String): MediationBid? {
        val bid = json.optJSONArray("seatbid")?.optJSONObject(0)
            ?.optJSONArray("bid")?.optJSONObject(0) ?: return null
        return MediationBid(
            id = bid.optString("id"),
            auctionId = json.optString("id", auctionId),
            price = bid.optDouble("price", 0.0),
            currency = json.optString("cur", "USD"),
            markup = bid.optString("adm"),
            creativeId = bid.optString("crid").ifEmpty { null },
            winUrl = bid.optString("nurl").ifEmpty { null },
            billingUrl = bid.optString("burl").ifEmpty { null },
            lossUrl = bid.optString("lurl").ifEmpty { null }
        )
    }

    /** Why a response holds no bid: its no-bid reason, or its error text. */
    @JvmStatic
    fun getErrorMessage(json: JSONObject): String =
        json.optString("error").ifEmpty {
            if (json.has("nbr")) "No bid reason ${json.optInt("nbr")}" else "No bid"
        }
}
