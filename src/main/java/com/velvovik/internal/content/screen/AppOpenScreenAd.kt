/*
 * Wraps an app-open ad so that the outcome of a load, ready or failed, goes to the request's load
 * callback once, and that callback is then dropped. When a mediation unit is chosen, a direct
 * adapter is used only if no price is set for the request's format and the configured direct unit
 * id contains '/'. In that case the id is also stored on the request. Every method casts request
 * to ScreenAdRequest, so the request must be of that type.
 */
package com.velvovik.internal.content.screen

import android.content.Context
import com.velvovik.internal.main.AdConfig
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.mediation.EmptyMediationLoader
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import adview.AdError

internal class AppOpenScreenAd(
    context: Context?,
    casId: String
) : ScreenAd(context, casId, AdFormat.APP_OPEN) {

    override fun onAdReady(ad: MediationAd) {
        // The base handling runs before the load callback hears of it, and the callback is cleared
        // after use so a later ready or failure event cannot notify it a second time.
        super.onAdReady(ad)
        (request as ScreenAdRequest).loadCallback?.onAdLoaded()
        (request as ScreenAdRequest).loadCallback = null
    }

    override fun onLoadFailed(error: AdError) {
        super.onLoadFailed(error)
        (request as ScreenAdRequest).loadCallback?.onAdFailed(error)
        (request as ScreenAdRequest).loadCallback = null
    }

    override fun findMediationUnit(config: AdConfig): MediationInfoData? {
        val format = (request as ScreenAdRequest).format
        // A price set for this format's index turns the direct path off, and null returns the
        // choice to the caller's regular mediation.
        if (config.prices[format.index] != null) {
            return null
        }
        // A unit path with '/' is loaded directly, without mediation
        val directUnitId = config.directUnitId
        if (directUnitId == null || !directUnitId.contains('/')) {
            return null
        }

        val adapter = AdNetwork.direct
        // An empty loader means the direct adapter is not integrated, so the problem is logged at
        // level 6 and no unit is returned.
        if (adapter.resolveLoader(true) == EmptyMediationLoader.empty) {
            MediationLog.log(
                this,
                "Ads configuration requires integration of ${adapter.name} adapter version ${adapter.version}." +
                        " Please contact your account manager for support.", 6
            )
            return null
        }
        // Setting unitId on the request is a side effect of a successful lookup, so calling this
        // changes the request as well as returning the unit.
        return MediationInfoData(adapter, "Direct", 12).also {
            (request as ScreenAdRequest).unitId = directUnitId
        }
    }
}
