package com.velvovik.adapters.mintegral

import android.util.Log
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.mbridge.msdk.out.BaseExtraInterfaceForHandler
import org.json.JSONObject

object MintegralUtils {

    fun getPlacementId(request: MediationAdUnitRequest): String? {
        // The format-specific native placement key wins; the plain placement key, also written on
        // a bid win, is the fallback.
        return request.i0(request.format.g() + "_native_placement")
            ?: request.i0(request.format.g() + "_placement")
    }

    // Maps a Mintegral error message to an ad error
    fun toAdError(message: String?): m3.a_2 {
        // Exact matches are checked first, then substring checks; every "no ads" substring maps to
        // the same error, so their order does not matter.
        return when (message) {
            null ->
                m3.a_2.c
            "init error",
            "EXCEPTION_IV_RECALLNET_INVALIDATE" ->
                m3.a_2.g
            "EXCEPTION_APP_NOT_FOUND" ->
                m3.a_2(10, "The appId not registered")
            "EXCEPTION_SIGN_ERROR" ->
                m3.a_2(10, "AppID and appKey do not match correctly")
            "EXCEPTION_UNIT_BIDDING_TYPE_ERROR" ->
                m3.a_2(10, "AdUnit created with wrong Bidding type")
            "EXCEPTION_UNIT_NOT_FOUND", "unit not found app", "EXCEPTION_UNIT_NOT_FOUND_IN_APP" ->
                m3.a_2(10, "The unitID not found for the App")
            "EXCEPTION_UNIT_ADTYPE_ERROR" ->
                m3.a_2(10, "The ad type of the unitID is invalid")
            "EXCEPTION_RETURN_EMPTY" ->
                return m3.a_2.c
            "APP ALREADY INSTALLED" ->
                return m3.a_2(2, "App already installed")
            "has no bid" ->
                return m3.a_2.c
            "EXCEPTION_FILTER_BY_PLACEMENTID_INCONSISTENT" ->
                return m3.a_2(10, "PlacementId is invalid")
            else -> when {
                "no ads available can show".let { message.contains(it) } ->
                    m3.a_2.c
                "no ads available".let { message.contains(it) } ->
                    m3.a_2.c
                "no server ads available".let { message.contains(it) } ->
                    m3.a_2.c
                "no ads source".let { message.contains(it) } ->
                    m3.a_2.c
                "load no ad".let { message.contains(it) } ->
                    m3.a_2.c
                "Network error".let { message.contains(it) } || "network exception".equals(message, true) ->
                    m3.a_2.e
                else ->
                    m3.a_2(0, message)
            }
        }
    }

    fun applyWatermark(request: MediationAdUnitRequest, handler: BaseExtraInterfaceForHandler) {
        // Any failure here is only logged; the load goes on without a watermark.
        try {
            val watermark = request.m("google_watermark")
            if (watermark != null) {
                val json = JSONObject()
                json.put("watermark", watermark.toString())
                handler.setExtraInfo(json)
            }
        } catch (t: Throwable) {
            com.velvovik.mediation.a_2.a(
                request,
                "Failed to apply watermark " + Log.getStackTraceString(t),
                5
            )
        }
    }
}
