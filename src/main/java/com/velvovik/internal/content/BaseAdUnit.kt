/*
 * Base for ad units that own one loaded MediationAd, an impression listener and a CasAdContent
 * tracker. The unit registers itself as the ad's listener. Click, failure and impression callbacks
 * update the tracker at once, then post to MainExecutor, where companion helpers call the subclass
 * hooks onClick, handleFailed and onImpression. Expiry is posted straight to handleExpired.
 * onAdLoaded decides whether a newly loaded ad replaces the bound one. bindAd and clearAd swap the
 * ad, with destruction of the old ad deferred to the main executor. setActive turns auto reload on
 * or off, and reset deactivates the unit and releases its ad.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.content.Context
import android.util.Log
import adview.AdError
import com.velvovik.internal.content.nativead.AdRequestBase
import com.velvovik.internal.content.screen.RewardedAdUnit
import com.velvovik.internal.content.screen.ScreenAd
import com.velvovik.internal.content.screen.ScreenAdRequest
import com.velvovik.internal.services.AdEvent
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.OnAdImpressionListener
import com.velvovik.sdk.base.MainExecutor

internal abstract class BaseAdUnit(context: Context?, request: AdRequestBase) :
    BaseAdLoader(context, request), MediationAdListener {

    @JvmField
    var ad: MediationAd? = null
    @JvmField
    var impressionListener: OnAdImpressionListener? = null
    @JvmField
    var tracker: CasAdContent? = null

    final override fun getContextService(): ContextService {
        return AdServices.contextService
    }

    final override fun getFormat(): AdFormat {
        return request.format
    }

    final override fun getPlacement(): String {
        // Read from the request parameter "cas_placement"; empty when it is unset.
        return request.getString("cas_placement") ?: ""
    }

    open fun reset() {
        // Turns off auto reload first, which cancels any pending load task, so clearing the ad
        // below cannot trigger a new load.
        setActive(false)
        request.setLoadCallback(null)
        request.unitId = ""
        request.mediationUnit = null

        ad?.let {
            AdServices.adHolder.release(it)
        }
        clearAd(false)
    }

    final override fun getActivity(ad: MediationAd): Activity? {
        val activity = AdServices.contextService.currentActivity()
        // A finishing or destroyed activity counts as missing. In that case the failure is
        // reported through onAdFailed with error code 13, which posts handleFailed, and null is
        // returned.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            onAdFailed(ad, AdError(13))
            return null
        }
        return activity
    }

    final override fun onAdExpired(ad: MediationAd) {
        MainExecutor.post { notifyExpired(this, ad) }
    }

    fun handleExpired(ad: MediationAd) {
        // Ignores expiry of an ad that is no longer the bound one, for example an ad already
        // replaced by a later load.
        if (this.ad != ad) return

        if (MediationLog.isLoggable(this, Log.WARN)) {
            MediationLog.log(this, ad.sourceName + ": Ad Expired", Log.WARN)
        }

        // While a load is in progress nothing more is done, and the expired ad stays bound until
        // the load result arrives.
        if (loading) {
            return
        }

        // Destruction of the expired ad is scheduled here. After that the unit either reloads at
        // once or reports EXPIRED, depending on auto reload.
        clearAd(true)

        if (autoReload) {
            startLoad(null, 1)
        } else {
            scheduleFailure(AdError.EXPIRED)
        }
    }

    final override fun onAdClicked(ad: MediationAd) {
        // The tracker records the click synchronously; the subclass onClick runs later on the main
        // executor.
        tracker?.onAdClicked(ad, this)
        MainExecutor.post { notifyClicked(this, ad) }
    }

    abstract fun onClick(ad: MediationAd)

    override fun onAdShown(ad: MediationAd) {}
    override fun onAdHidden(ad: MediationAd) {}

    final override fun onAdFailed(ad: MediationAd, error: AdError) {
        tracker?.let {
            // Every failure sets stateFlags to 19. Only a failure with error code 0 additionally
            // sends an AdEvent carrying the tracker's id, format, source name and source key.
            it.stateFlags = 19

            if (error.code == 0) {
                MainExecutor.sendEvent(
                    AdEvent(128,
                        it.casId, error, it.getFormat(),
                        it.source.name,
                        it.getSourceKey(),
                        64
                    )
                )
            }
        }
        MainExecutor.post { notifyFailed(this, ad, error) }
    }

    abstract fun handleFailed(ad: MediationAd, error: AdError)

    final override fun onAdImpression(ad: MediationAd) {
        // With no tracker, or when updateRevenue returns false, the impression is not reported.
        val tracker = this.tracker ?: return
        if (tracker.updateRevenue(ad, this)) {
            // When the lowest stateFlags bit is clear, onAdRendered runs first, so the tracker's
            // onShown happens before the impression is posted.
            if ((tracker.stateFlags and 1) != 1) {
                onAdRendered(ad)
            }
            MainExecutor.post { notifyImpression(this, tracker) }
        }
    }

    abstract fun onImpression(content: CasAdContent)

    fun bindAd(ad: MediationAd) {
        this.ad = ad
        // Makes this unit the receiver of the ad's callbacks handled above.
        ad.listener = this

        // Rewarded units set their request format to REWARDED before the tracker is created, so
        // the CasAdContent below receives the updated request.
        if (this is RewardedAdUnit) {
            ((this as ScreenAd).request as ScreenAdRequest).format = AdFormat.REWARDED
        }

        // A new tracker is built for each bound ad, replacing the previous one.
        tracker = CasAdContent(ad, request, loadMode)
    }

    override fun onAdRendered(ad: MediationAd) {
        tracker?.onShown(ad, this)
    }

    open fun clearAd(keepRequest: Boolean) {
        adLoader = null
        // The reference is dropped immediately, but destroyAd runs later on the main executor.
        val recycle = ad
        if (recycle != null) {
            ad = null
            MainExecutor.post { notifyDestroy(this, recycle) }
        }
    }

    open fun destroyAd(ad: MediationAd) {
        // Exceptions thrown by destroy are logged at ERROR and go no further.
        try {
            ad.destroy()
        } catch (throwable: Throwable) {
            MediationLog.log(this,
                "On Destroy ad " + Log.getStackTraceString(throwable), Log.ERROR)
        }
    }

    override fun onAdLoaded(request: MediationAdUnitRequest, ad: MediationAd) {
        // Bid results go straight to the base loader and do not replace the bound ad.
        if (ad is MediationAdBid) {
            super.onAdLoaded(request, ad)
            return
        }

        // Skip back fill if current ad is valid
        val current = this.ad
        // A backfill ad with no CPM never displaces a priced ad. For example, with a current CPM
        // of 1.5 and a new CPM of 0.0, the current ad is reported as loaded. If the current CPM is
        // also 0.0, the new ad replaces it.
        if (current != null && ad.costPerMille <= 0.0 && current.costPerMille > 0.0) {
            if (MediationLog.isLoggable(this, Log.DEBUG)) {
                MediationLog.log(this, ad.sourceName +
                        ": Skip back fill ad as live ad is applied", Log.DEBUG)
            }
            super.onAdLoaded(request, current)
            return
        }

        // Recycle previous ad
        if (this.ad != ad) {
            clearAd(false)
            bindAd(ad)
        }
        super.onAdLoaded(request, ad)
    }

    fun setActive(active: Boolean) {
        // No-op when the state is unchanged. Turning on with no bound ad starts a load at once;
        // turning off cancels the pending load task.
        if (autoReload != active) {
            autoReload = active

            if (!active) {
                loadTask?.cancel()
                loadTask = null
            }

            if (active && ad == null) {
                startLoad(null, 1)
            }
        }
    }

    /**
     * Helpers run on the main executor. Click, expiry and impression hooks have their exceptions
     * logged at ERROR; the failed and destroy helpers call their hook directly.
     */
    companion object {

        private fun notifyClicked(unit: BaseAdUnit, ad: MediationAd) {
            try {
                unit.onClick(ad)
            } catch (throwable: Throwable) {
                MediationLog.log(unit, "On Ad Clicked "
                        + Log.getStackTraceString(throwable), Log.ERROR)
            }
        }

        private fun notifyExpired(unit: BaseAdUnit, ad: MediationAd) {
            try {
                unit.handleExpired(ad)
            } catch (throwable: Throwable) {
                MediationLog.log(unit, "On Ad Expired "
                        + Log.getStackTraceString(throwable), Log.ERROR)
            }
        }

        private fun notifyFailed(unit: BaseAdUnit, ad: MediationAd, error: AdError) {
            unit.handleFailed(ad, error)
        }

        private fun notifyImpression(unit: BaseAdUnit, content: CasAdContent) {
            try {
                unit.onImpression(content)
            } catch (throwable: Throwable) {
                MediationLog.log(unit, "On Ad Impression "
                        + Log.getStackTraceString(throwable), Log.ERROR)
            }
        }

        private fun notifyDestroy(unit: BaseAdUnit, ad: MediationAd) {
            unit.destroyAd(ad)
        }

    }

}
