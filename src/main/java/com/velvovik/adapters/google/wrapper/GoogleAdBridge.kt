/*
 * Adapts one mediation ad to Google's mediation interfaces for banner, interstitial, rewarded and
 * app-open ads, and acts as that ad's listener. The caller sets the view, the Google callback and
 * a weak outer listener through the setters before events arrive. showAd makes the bridge the
 * screen ad's listener and then starts it. Impression, click, open, close, reward and show-failure
 * reports go to the Google callback through MainExecutor.post. Rendered, expired and failed events
 * go straight to the weak listener.
 */
package com.velvovik.adapters.google.wrapper

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import adview.AdError2
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.MainExecutor
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import java.lang.ref.WeakReference

class GoogleAdBridge(
    private val adFormat: AdFormat,
    private val ad: MediationAd
) : MediationAdListener,
    MediationBannerAd, MediationInterstitialAd, MediationRewardedAd, MediationAppOpenAd {

    /**
     * Null until setCallback is called; while it is null, every Google report is skipped.
     */
    private var callback: MediationAdCallback? = null
    private var view: View? = null
    /**
     * Held weakly, so once the listener is collected, rendered, expired and failed events are
     * dropped.
     */
    private var listenerRef: WeakReference<MediationAdListener>? = null
    /**
     * Replaced on each showAd call; it is null when the show context is not an Activity.
     */
    private var activity: WeakReference<Activity>? = null

    override val logTag: String
        get() = adFormat.label + " > Bridge"

    override fun getFormat(): AdFormat = adFormat

    override fun getContextService(): ContextService = MediationAdContentFactory.getContextService()

    fun setView(view: View?) {
        this.view = view
    }

    /**
     * setView must have stored a non-null view first, or the !! throws NullPointerException.
     */
    override fun getView(): View {
        return view!!
    }

    fun setListenerRef(ref: WeakReference<MediationAdListener>?) {
        listenerRef = ref
    }

    fun setCallback(callback: MediationAdCallback?) {
        this.callback = callback
    }

    override fun showAd(context: Context) {
        // The local narrows the constructor ad to MediationScreenAd; failures still pass this.ad,
        // the un-narrowed object.
        val ad = ad as? MediationScreenAd
        if (ad == null) {
            // An ad that is not a screen ad cannot be shown, so it fails with NOT_READY; for
            // full-screen formats that reaches Google as onAdFailedToShow.
            onAdFailed(this.ad, AdError2.NOT_READY)
            return
        }
        activity = (context as? Activity)?.let { WeakReference(it) }
        try {
            // The listener is attached before showScreen so that events raised during showScreen
            // reach this bridge.
            ad.listener = this
            ad.showScreen(this)
        } catch (error: Throwable) {
            if (MediationLog.isLoggable(this, Log.ERROR)) {
                MediationLog.log(this, "${ad.sourceName}: Show screen failed" + " " + Log.getStackTraceString(error), Log.ERROR)
            }
            // Any throwable from showing becomes an error with code 0 and the throwable's message.
            onAdFailed(this.ad, AdError2(0, error.message))
        }
    }

    override fun getActivity(ad: MediationAd): Activity? {
        // Prefers the activity from showAd, then the context service. If neither has one, error 13
        // is reported and null is still returned, so callers must handle null.
        val currentActivity = activity?.get() ?: getContextService().getActivity()
        if (currentActivity == null) {
            onAdFailed(ad, AdError2(13))
        }
        return currentActivity
    }

    fun destroy() {
        ad.destroy()
    }

    fun getAd(): MediationAd {
        return ad
    }

    override fun getPlacement(): String? {
        return null
    }

    override fun onAdImpression(ad: MediationAd) {
        MainExecutor.post { reportImpression(this) }
    }

    override fun onAdClicked(ad: MediationAd) {
        MainExecutor.post { reportClick(this) }
    }

    override fun onAdShown(ad: MediationAd) {
        // The callback is captured now, so the posted report uses this callback even if
        // setCallback changes it before the task runs.
        val callback = callback ?: return
        MainExecutor.post { reportOpened(this, callback) }
    }

    override fun onAdRendered(ad: MediationAd) {
        listenerRef?.get()?.onAdRendered(ad)
    }

    override fun onAdExpired(ad: MediationAd) {
        listenerRef?.get()?.onAdExpired(ad)
    }

    /**
     * Copies the error's code and message into a Google AdError under the SDK's domain string. The
     * weak listener is told for every format, but Google only for the full-screen formats. For
     * example, an interstitial failure with a callback set notifies the listener now and posts
     * onAdFailedToShow; a banner failure notifies only the listener.
     */
    override fun onAdFailed(ad: MediationAd, error: AdError2) {
        val adError = AdError(error.code, error.message, "com.velvovik")
        listenerRef?.get()?.onAdFailed(ad, error)

        val afterShowError = adFormat == AdFormat.APP_OPEN
                || adFormat == AdFormat.INTERSTITIAL
                || adFormat == AdFormat.REWARDED
        val callback = callback
        if (afterShowError && callback != null) {
            MainExecutor.post { reportShowFailure(callback, adError) }
        }
    }

    override fun onAdHidden(ad: MediationAd) {
        MainExecutor.post { reportClosed(this) }
    }

    override fun onUserEarnedReward(ad: MediationAd) {
        // Only rewarded ads with a rewarded callback get a reward; other formats and callback
        // types ignore the event.
        if (adFormat != AdFormat.REWARDED) return
        val callback = callback ?: return
        if (callback is MediationRewardedAdCallback) {
            MainExecutor.post { completeRewardedVideo(callback) }
        }
    }

    companion object {
        /**
         * This helper and reportClick and reportClosed read ad.callback when the posted task runs,
         * not when it was posted.
         */
        private fun reportImpression(ad: GoogleAdBridge) {
            ad.callback?.reportAdImpression()
        }

        private fun reportClick(ad: GoogleAdBridge) {
            ad.callback?.reportAdClicked()
        }

        private fun reportOpened(ad: GoogleAdBridge, callback: MediationAdCallback) {
            // Rewarded ads get onVideoStart before onAdOpened; other formats get only onAdOpened.
            if (ad.adFormat == AdFormat.REWARDED && callback is MediationRewardedAdCallback) {
                callback.onVideoStart()
            }
            callback.onAdOpened()
        }

        private fun reportClosed(ad: GoogleAdBridge) {
            ad.callback?.onAdClosed()
        }

        private fun completeRewardedVideo(callback: MediationAdCallback) {
            // The cast holds because onUserEarnedReward posts this only after checking the
            // callback type. Video completion is reported before the reward.
            val callback = callback as MediationRewardedAdCallback
            callback.onVideoComplete()
            callback.onUserEarnedReward()
        }

        private fun reportShowFailure(callback: MediationAdCallback, error: AdError) {
            // Callbacks of any other type, such as a banner callback, get no failure report.
            when (callback) {
                is MediationAppOpenAdCallback -> callback.onAdFailedToShow(error)
                is MediationInterstitialAdCallback -> callback.onAdFailedToShow(error)
                is MediationRewardedAdCallback -> callback.onAdFailedToShow(error)
            }
        }
    }
}
