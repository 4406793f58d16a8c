/*
 * Holds helpers shared by the Mintegral adapters: resolving the placement id from request
 * settings, turning SDK error messages into mediation errors, and passing an optional watermark to
 * a handler. MintegralRewardedAd calls all three, and MintegralBidAd uses the error mapping. The
 * key MintegralBidAd writes in loadContent is the fallback read by getPlacementId.
 */
package com.velvovik.adapters.mintegral

import adview.AdError2

import android.util.Log
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.mbridge.msdk.out.BaseExtraInterfaceForHandler
import org.json.JSONObject

object MintegralUtils {

    /**
     * The "<configKey>_native_placement" value wins. "<configKey>_placement" is read only when the
     * first is absent, and null comes back when neither is set.
     */
    fun getPlacementId(request: MediationAdUnitRequest): String? {
        return request.getString(request.format.configKey + "_native_placement")
            ?: request.getString(request.format.configKey + "_placement")
    }

    // Maps a Mintegral error message to an ad error
    fun toAdError(message: String?): AdError2 {
        // Exact messages are checked first. Only messages with no exact match reach the substring
        // checks, so "Network error: timeout" gives NO_CONNECTION and an unknown "xyz" gives
        // AdError2(0, "xyz"). A null message counts as no fill.
        return when (message) {
            null ->
                AdError2.NO_FILL
            "init error",
            "EXCEPTION_IV_RECALLNET_INVALIDATE" ->
                AdError2.NOT_INITIALIZED
            "EXCEPTION_APP_NOT_FOUND" ->
                AdError2(10, "The appId not registered")
            "EXCEPTION_SIGN_ERROR" ->
                AdError2(10, "AppID and appKey do not match correctly")
            "EXCEPTION_UNIT_BIDDING_TYPE_ERROR" ->
                AdError2(10, "AdUnit created with wrong Bidding type")
            "EXCEPTION_UNIT_NOT_FOUND", "unit not found app", "EXCEPTION_UNIT_NOT_FOUND_IN_APP" ->
                AdError2(10, "The unitID not found for the App")
            "EXCEPTION_UNIT_ADTYPE_ERROR" ->
                AdError2(10, "The ad type of the unitID is invalid")
            "EXCEPTION_RETURN_EMPTY" ->
                return AdError2.NO_FILL
            "APP ALREADY INSTALLED" ->
                return AdError2(2, "App already installed")
            "has no bid" ->
                return AdError2.NO_FILL
            "EXCEPTION_FILTER_BY_PLACEMENTID_INCONSISTENT" ->
                return AdError2(10, "PlacementId is invalid")
            else -> when {
                "no ads available can show".let { message.contains(it) } ->
                    AdError2.NO_FILL
                "no ads available".let { message.contains(it) } ->
                    AdError2.NO_FILL
                "no server ads available".let { message.contains(it) } ->
                    AdError2.NO_FILL
                "no ads source".let { message.contains(it) } ->
                    AdError2.NO_FILL
                "load no ad".let { message.contains(it) } ->
                    AdError2.NO_FILL
                "Network error".let { message.contains(it) } || "network exception".equals(message, true) ->
                    AdError2.NO_CONNECTION
                else ->
                    AdError2(0, message)
            }
        }
    }

    /**
     * Only a non-null "google_watermark" value is sent, wrapped as {"watermark": value.toString()}
     * through setExtraInfo. Any error is logged against the request and swallowed, so the caller
     * goes on to load.
     */
    fun applyWatermark(request: MediationAdUnitRequest, handler: BaseExtraInterfaceForHandler) {
        try {
            val watermark = request.get("google_watermark")
            if (watermark != null) {
                val json = JSONObject()
                json.put("watermark", watermark.toString())
                handler.setExtraInfo(json)
            }
        } catch (t: Throwable) {
            com.velvovik.mediation.MediationLog.log(
                request,
                "Failed to apply watermark " + Log.getStackTraceString(t),
                5
            )
        }
    }
}
