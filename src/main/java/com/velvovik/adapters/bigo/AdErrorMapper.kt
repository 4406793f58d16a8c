/*
 * Turns a failed Bigo load into the mediation's error type, and packs the unit id into the small
 * JSON object that goes along with a Bigo load.
 */
package com.velvovik.adapters.bigo

import cas.CASError
import com.velvovik.mediation.core.MediationAdUnitRequest
import org.json.JSONException
import org.json.JSONObject
import sg.bigo.ads.api.AdError

/**
 * Maps Bigo errors to mediation errors and builds the extra JSON a Bigo load carries.
 */
internal object AdErrorMapper {

    /**
     * Known Bigo codes map to shared error constants; every other code keeps Bigo's message under
     * code 0, so the text is not lost.
     */
    fun toCASError(error: AdError): CASError {
        return when (error.code) {
            AdError.ERROR_CODE_NO_FILL -> CASError.NO_FILL
            AdError.ERROR_CODE_NETWORK_ERROR -> CASError.NO_CONNECTION
            AdError.ERROR_CODE_TIMEOUT -> CASError.TIMEOUT
            AdError.ERROR_CODE_AD_EXPIRED -> CASError.EXPIRED
            AdError.ERROR_CODE_INVALID_REQUEST -> CASError(10, error.message)
            else -> CASError(0, error.message)
        }
    }

    @Throws(JSONException::class)
    fun createExtJson(request: MediationAdUnitRequest): String {
        return JSONObject()
            .put("mediationName", "CAS")
            .put("slotId", request.unitId)
            .toString()
    }
}
