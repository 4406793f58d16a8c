/*
 * Converts data between the InMobi SDK and the mediation core. It builds the request extras sent
 * to InMobi, copies bid and creative data from AdMetaInfo back onto mediation ads, and maps InMobi
 * status codes to AdError2 values for the loaders and event listeners.
 */
package com.velvovik.adapters.inmobi

import adview.AdError2
import android.content.Context
import android.webkit.WebView
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdBidRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.cleversolutions.ads.android.CAS
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAdRequestStatus.StatusCode

object InMobiHelper {

    fun isWebViewAvailable(context: Context): Boolean {
        // Returns false both when no current WebView package is reported and when the query
        // throws.
        return try {
            WebView.getCurrentWebViewPackage() != null
        } catch (e: Throwable) {
            false
        }
    }

    fun buildExtras(request: MediationAdUnitRequest): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // COPPA is sent as "1" only when isCoppaApplied is exactly true; false and null both
            // send "0".
            put("coppa", if (request.privacy.isCoppaApplied() == true) "1" else "0")
            // The mediation name and version fall back to fixed defaults when the request lacks
            // those string keys.
            put("tp", request.getString("cas_mediation") ?: "c_casai")
            put("tp-ver", request.getString("cas_mediation_sdk_ver") ?: CAS.getSDKVersion())
        }
    }

    fun applyBid(info: AdMetaInfo, ad: MediationAd?, request: MediationAdUnitRequest?): Boolean {
        // Only bid requests can receive a bid; any other request type, including null, returns
        // false without touching the ad.
        val request = (if (request is MediationAdBidRequest) request as MediationAdBidRequest else null) ?: return false
        (ad as? MediationAdBid)?.let { bid ->
            bid.creativeId = info.creativeID
            bid.costPerMille = info.bid
            bid.revenuePrecision = 1
            request.onBidReady(bid)
            return true
        }
        return false
    }

    fun applyAdInfo(info: AdMetaInfo, ad: MediationAd, request: MediationAdUnitRequest) {
        ad.creativeId = info.creativeID
        // With a bid of 0.0 or less, only creativeId changes. Otherwise precision is 1 when the
        // load came from a bid response and 2 for a plain load.
        if (info.bid > 0.0) {
            ad.costPerMille = info.bid
            ad.revenuePrecision = if (request.bidResponse == null) {
                2
            } else {
                1
            }
        }
    }

    fun toAdError(status: InMobiAdRequestStatus): AdError2 {
        return when (status.statusCode) {
            StatusCode.NO_FILL -> AdError2.NO_FILL
            StatusCode.NETWORK_UNREACHABLE -> AdError2.NO_CONNECTION
            // Failures of this setup type share code 10 and keep the SDK message; any status not
            // listed gets code 0.
            StatusCode.REQUEST_INVALID, StatusCode.MISSING_REQUIRED_DEPENDENCIES,
            StatusCode.MONETIZATION_DISABLED, StatusCode.CALLED_FROM_WRONG_THREAD,
            StatusCode.CONFIGURATION_ERROR -> AdError2(10, status.message)

            StatusCode.AD_NO_LONGER_AVAILABLE -> AdError2.EXPIRED
            else -> AdError2(0, status.message)
        }
    }
}
