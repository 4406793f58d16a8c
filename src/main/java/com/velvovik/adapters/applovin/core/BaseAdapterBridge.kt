/*
 * Shared base for the format bridges: it acts as the MediationAdListener of the ad it holds and
 * turns CAS callbacks into MAX adapter errors, leaving each subclass to route them to its own MAX
 * listener. bindAd must run before showAd, because showAd only works on a stored
 * MediationScreenAd. release destroys the stored ad and drops the activity.
 */
package com.velvovik.adapters.applovin.core

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.mediation.adapter.MaxAdapterError
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat2
import adview.AdError2

internal abstract class BaseAdapterBridge(
    override val format: AdFormat2,
    val price: Double
) : MediationAdListener {

    /**
     * Volatile, so a value written on one thread is seen by reads on another.
     */
    @Volatile
    var currentAd: MediationAd? = null

    private var activity: Activity? = null

    final override val logTag: String
        get() = format.displayName + " > Bridge"

    override val contextService: ContextService
        get() = MediationAdContentFactory.getContextService()

    override val placement: String?
        get() = null

    fun buildCreativeBundle(ad: MediationAd): Bundle? {
        val creativeId = ad.creativeId
        if (creativeId != null) {
            val info = Bundle()
            info.putString("creative_id", creativeId)
            return info
        }
        return null
    }

    /**
     * Prefers the activity passed to showAd over the context service's; with neither, it reports a
     * display failure with code 13 and returns null.
     */
    override fun getActivity(ad: MediationAd): Activity? {
        val target = activity ?: contextService.activity
        if (target != null) return target
        onAdDisplayFailed(ad, AdError2(13))
        return null
    }

    override fun onAdLoaded(ad: MediationAd) {
    }

    abstract fun onLoadError(error: MaxAdapterError)

    /**
     * The CAS code and message are carried as the mediated error inside an AD_DISPLAY_FAILED
     * error.
     */
    override fun onAdDisplayFailed(ad: MediationAd, error: AdError2) {
        val displayFailed: MaxErrorImpl = MaxAdapterError.AD_DISPLAY_FAILED
        onDisplayError(
            MaxAdapterError(displayFailed.code, displayFailed.message, error.code, error.message),
            null
        )
    }

    abstract fun onDisplayError(error: MaxAdapterError, creativeInfo: Bundle?)

    override fun onRewardEarned(ad: MediationAd) {
    }

    final override fun onAdExpired(ad: MediationAd) {
        // Expiry is reported as a load failure, not a display failure.
        onLoadError(MaxAdapterError.AD_EXPIRED)
    }

    override fun onAdHidden(ad: MediationAd) {
    }

    open fun release() {
        currentAd?.destroy()
        currentAd = null
        activity = null
    }

    open fun bindAd(request: MediationAdUnitRequest, ad: MediationAd) {
        currentAd = ad
        ad.listener = this
    }

    fun showAd(activity: Activity) {
        // Any stored ad that is not a MediationScreenAd, or no ad at all, fails the display at
        // once.
        val ad = currentAd as? MediationScreenAd
        if (ad == null) {
            onDisplayError(MaxAdapterError.AD_DISPLAY_FAILED, null)
            return
        }
        this.activity = activity
        try {
            // The listener is set again so callbacks from this show reach this bridge.
            ad.listener = this
            ad.showScreen(this)
        } catch (e: Throwable) {
            if (isLoggable(Log.ERROR)) {
                log("${ad.sourceName}: Show screen failed ${Log.getStackTraceString(e)}", Log.ERROR)
            }
            onDisplayError(MaxAdapterError.AD_DISPLAY_FAILED, null)
        }
    }
}
