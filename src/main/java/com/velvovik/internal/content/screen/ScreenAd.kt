/*
 * Manages one full-screen ad unit through load, show, dismissal and failure, with the companion's
 * currentAd shared by every instance as the single unit on screen. A show request goes from
 * showFromActivity to scheduleTryShow and then tryShow. tryShow checks screen lock, connectivity
 * and any visible ad, may take a cached ad from the load controller, then calls showScreen and
 * starts an impression timeout. Adapter callbacks come back through onAdRendered, onClick,
 * onAdHidden (then handleDismissed) and handleFailed; rendering, hiding and failure are ignored
 * unless this unit is currentAd. A load that finishes during a display is kept in pendingAd and
 * restored by the next startLoad.
 */
package com.velvovik.internal.content.screen

import android.app.Activity
import android.content.Context
import android.util.Log
import adview.AdError2
import adview.AdType
import com.velvovik.internal.CallbackListUtils
import com.velvovik.internal.content.BaseAdUnit
import com.velvovik.internal.content.CasAdContent
import com.velvovik.internal.content.ContentLoadException
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.AdLoadController
import com.velvovik.internal.mediation.MediationAdapters
import com.velvovik.internal.mediation.MediationUnit
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.sdk.AdFormat2
import com.velvovik.sdk.ScreenLockUtils
import com.velvovik.sdk.base.CASJob
import com.velvovik.sdk.base.MainExecutor
import com.velvovik.sdk.base.ManagerSettings
import com.velvovik.sdk.screen.ScreenListener
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdPaidCallback
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

/**
 * Each instance builds its own ScreenAdRequest, which holds the listener and callbacks that
 * getScreenListener, getCallback and setCallback read and replace.
 */
internal abstract class ScreenAd(context: Context?, casId: String, format: AdFormat2) : BaseAdUnit(context,
    ScreenAdRequest(format, casId)) {

    /**
     * Holds an ad that finished loading while this unit was on screen; startLoad hands it to
     * onAdLoaded once the display ends.
     */
    var pendingAd: MediationAd? = null
    /**
     * Wall-clock time of the last showScreen call, which tryShow compares against
     * screen_fail_after_sec to decide whether a visible ad is stale.
     */
    var showStartMillis = 0L
    var showFromActivity = false
    var activityClass: Class<*>? = null
    var lastActivityClass: Class<*>? = null
    var callbackHolder: AdCallback? = null
    var loadCallbacks: ManagerSettings? = null
    @JvmField
    var autoShowEnabled = false
    /**
     * Cleared on the main executor by clearAd once nothing is displayed.
     */
    val loadCallbackList = ManagerSettings()

    /**
     * True only when this unit is not on screen, holds an ad that reports not expired (false if
     * there is no ad), and uptime is below 1, the same value showFromActivity treats as remaining
     * cooldown.
     */
    fun isReadyAndFresh(): Boolean =
        currentAd !== this && ad?.isExpired() == false && uptime < 1

    final override fun onAdHidden(ad: MediationAd) {
        // Ignores hides from a unit that is not on screen, and also when checkAndSetFlag(16)
        // returns true, so repeated hide callbacks do not dismiss twice.
        if (this !== currentAd || tracker?.checkAndSetFlag(16) == true) return
        MainExecutor.postDelayed(100) {
            handleDismissed(ad)
        }
    }

    fun scheduleTryShow(delayMs: Int, enableRetry: Boolean) {
        // Posting, even with a delay of 0, runs tryShow later on the main executor instead of
        // inside the caller's stack.
        MainExecutor.postDelayed(delayMs) {
            tryShow(enableRetry)
        }
    }

    /**
     * isDebugActivity sets the "A"/"M" show mode, which notifyShowFailed uses to hide some error
     * codes from listeners.
     */
    fun showFromActivity(activity: Activity?, isDebugActivity: Boolean) {
        if (activity != null) {
            AdServices.activityTracker.activityRef.value = WeakReference(activity)
        }
        showFromActivity = isDebugActivity
        AdapterRegistry.createEvent(7, request.casId)?.apply {
            setFormat(request.format)
            params.name("show_mode")
            params.writeString(if (showFromActivity) "A" else "M")
            MainExecutor.sendEvent(this)
        }
        // uptime is read as milliseconds still to wait: for example 12500 logs "12 seconds" and
        // fails with code 11 without trying to show.
        val remainingCooldown = uptime
        if (remainingCooldown > 0) {
            MediationLog.log(this, "Ad will be available in ${remainingCooldown / 1000} seconds", 3)
            notifyShowFailed(AdError2(11), null)
            return
        }
        scheduleTryShow(0, true)
    }

    fun setCallback(callback: AdCallback?) {
        (request as ScreenAdRequest).callback = callback
    }

    fun notifyShowFailed(error: AdError2, ad: MediationAd?) {
        val message = "Show Failed: $error"
        if (ad != null) {
            if (MediationLog.isLoggable(this, 6)) {
                MediationLog.log(this, ad.sourceName + ": " + message, 6)
            }
        } else {
            MediationLog.log(this, message, 6)
        }

        // The run block lets the suppressed codes skip only the listener calls; the callback reset
        // and the failure event below still happen.
        run {
            if (showFromActivity) {
                val errorCode = error.code
                // Auto shown ads do not report these errors to the listeners
                if (errorCode == 1 || errorCode == 11 || errorCode == 12 || errorCode == 13) return@run
            }

            try {
                getScreenListener()?.onAdFailedToShow(request.format, error)
                getCallback()?.onShowFailed(error.message)
            } catch (t: Throwable) {
                MediationLog.log(this, "On Ad Failed To Show ${Log.getStackTraceString(t)}", 6)
            }
        }
        // The callback serves one show: it is dropped after any failure, as it is after dismissal.
        setCallback(null)
        AdapterRegistry.createEvent(8, request.casId)?.apply {
            params.name("error_code")
            params.writeInt(error.code)
            params.name("show_mode")
            params.writeString(if (showFromActivity) "A" else "M")
            val impression = tracker
            // The impression is attached only when both a failing ad and a tracker exist;
            // otherwise the event carries just the format.
            if (ad != null && impression != null) {
                setImpression(impression, null)
            } else {
                setFormat(request.format)
            }
            MainExecutor.sendEvent(this)
        }
    }

    override fun onAdReady(ad: MediationAd) {
        // A screen listener takes precedence: when one is set the load callbacks are never called,
        // even when tracker is null and the listener hears nothing.
        getScreenListener()?.let {
            tracker?.let { impression ->
                it.onAdLoaded(impression)
            }
            return
        }
        val callbacks = loadCallbacks ?: return

        // Only interstitial and rewarded units map to an AdType; any other unit reports no load
        // callbacks.
        val format = when (this) {
            is InterstitialAdUnit -> AdType.Interstitial
            is RewardedAdUnit -> AdType.Rewarded
            else -> null
        } ?: return

        var holder = callbacks.head()
        while (holder != null) {
            // The next holder is read before calling, so a callback that removes itself does not
            // break the walk, and the try block keeps one throwing callback from stopping the
            // rest.
            val nextHolder = holder.next()
            try {
                (holder.value() as AdLoadCallback).onAdLoaded(format)
            } catch (t: Throwable) {
                Log.e("CAS.AI", "From event", t)
            }
            holder = nextHolder
        }
    }

    override fun onLoadFailed(error: AdError2) {
        getScreenListener()?.let {
            it.onAdFailedToLoad(request.format, error)
            return
        }

        val callbacks = loadCallbacks ?: return
        // An empty list returns before the format is worked out or the error message is read.
        if (callbacks.head() == null) return

        val format = when (this) {
            is InterstitialAdUnit -> AdType.Interstitial
            is RewardedAdUnit -> AdType.Rewarded
            else -> null
        } ?: return

        val message = error.message
        var holder = callbacks.head()
        while (holder != null) {
            val nextHolder = holder.next()
            try {
                (holder.value() as AdLoadCallback).onAdFailedToLoad(format, message)
            } catch (t: Throwable) {
                Log.e("CAS.AI", "From event", t)
            }
            holder = nextHolder
        }
    }

    final override fun onAdRendered(ad: MediationAd) {
        if (this !== currentAd) return

        val impression = tracker ?: return
        // Rendering ends the wait started by ScreenAdTimeouts in tryShow.
        showTimeoutJob?.cancel()
        showTimeoutJob = null

        // Listeners and event 9 are reached only when impression.onShown returns true; the event
        // is also skipped when there is neither a listener nor a callback.
        if (impression.onShown(ad, this)) {
            if (getScreenListener() == null && getCallback() == null) {
                return
            }
            MainExecutor.post {
                notifyShown(this, impression)
            }
            impression.adapterGroup.createEvent(9)?.also { adapterInfo ->
                adapterInfo.params.name("show_mode")
                adapterInfo.params.writeString(if (showFromActivity) "A" else "M")
                adapterInfo.setImpression(impression, null)
                MainExecutor.sendEvent(adapterInfo)
            }
        }
    }

    final override fun onClick(ad: MediationAd) {
        tracker?.let {
            getScreenListener()?.onAdClicked(it)
        }
        getCallback()?.onClicked()
    }

    final override fun startLoad(context: Context?, blockType: Int) {
        // Loading while displayed is refused: the expression returns Unit after logging, and the
        // failure with code 12 is scheduled, not delivered inline.
        if (currentAd === this) return MediationLog.log(this,
            "Ad load requested, but a screen ad is still being displayed. Please wait for the screen ad to be dismissed before loading a new one.",
            5).also {
            scheduleFailure(AdError2(12,
                "Ad load requested, but a screen ad is still being displayed"))
        }

        // A ready, unexpired ad is reported again through onAdReady instead of loading a new one.
        ad?.let { content ->
            if (!content.isExpired()) {
                MediationLog.log(this, "Ad load requested, but an ad is already ready to be shown.", 3)
                onAdReady(content)
                return
            }
        }

        // The parked ad is cleared before onAdLoaded, and because currentAd is no longer this,
        // onAdLoaded passes it to the base class instead of parking it again.
        pendingAd?.let { content ->
            pendingAd = null
            if (MediationLog.isLoggable(this, 2)) {
                MediationLog.log(this, content.sourceName + ": Restore as pending content", 2)
            }
            onAdLoaded(request, content)
            return
        }

        super.startLoad(context, blockType)
    }

    final override fun reset() {
        // A unit on screen cannot be reset, so its ad, callback and pending ad stay in place until
        // dismissal.
        if (currentAd === this) {
            MediationLog.log(this, "The Destroy() call is ignored, the ad is still displayed", 3)
            return
        }

        super.reset()
        setCallback(null)
        // Also takes this unit out of the renderer's auto-show queue.
        setAutoShowEnabled(false)

        try {
            pendingAd?.destroy()
            pendingAd = null
        } catch (t: Throwable) {
            MediationLog.log(this, "Destroy pending content ${Log.getStackTraceString(t)}", 6)
        }
    }

    final override fun onImpression(impression: CasAdContent) {
        impressionListener?.onAdImpression(impression)
        (getCallback() as? AdPaidCallback)?.onAdRevenuePaid(impression)
    }

    final override fun handleFailed(ad: MediationAd, error: AdError2) {
        if (this !== currentAd) return
        // currentAd is cleared before the reload so startLoad does not reject it as a load during
        // display.
        currentAd = null
        clearAd(false)
        notifyShowFailed(error, ad)
        if (autoReload) {
            startLoad(null, 1)
        }
    }

    override fun clearAd(isFailed: Boolean) {
        showTimeoutJob?.cancel()
        showTimeoutJob = null

        super.clearAd(isFailed)

        // Load callbacks are dropped only after a normal clear with nothing on screen, and only if
        // any are registered.
        if (!isFailed && currentAd == null && loadCallbackList.head() != null) {
            MainExecutor.execute {
                clearLoadCallbacks(this)
            }
        }
    }

    fun setAutoShowEnabled(value: Boolean) {
        if (value == autoShowEnabled) return

        autoShowEnabled = value
        MediationLog.log(this, "Set auto show enabled $value", 3)

        AdServices.screenAdRenderer.apply {
            synchronized(lock) {
                // Rotates the queue once through under the renderer lock: each entry is taken from
                // the front and put back unless it is dead or this unit, keeping order. For
                // example [A, dead, this, B] becomes [A, B], then [A, B, this] when enabling.
                repeat(autoShowQueue.size) {
                    val reference = autoShowQueue.removeFirst() as WeakReference<ScreenAd>
                    val other = reference.get()
                    if (other == null || other === this@ScreenAd) return@repeat
                    autoShowQueue += reference
                }
                if (value) {
                    autoShowQueue += WeakReference(this@ScreenAd)
                }
            }
        }
    }

    fun tryShow(enableRetry: Boolean) {
        val adapter = AdapterRegistry.find(request.casId)
        val params = adapter?.config

        // The lock check runs only with a current activity and when screenad_check_app_pause is
        // true or missing. The first attempt waits 500 ms and retries with retry off, so a second
        // locked screen fails with code 13.
        if (AdServices.contextService.currentActivity() != null && (params?.getBooleanOrNull("screenad_check_app_pause") != false) && !ScreenLockUtils.isUnlocked(
                AdServices.activityTracker.getContext())
        ) {
            if (enableRetry) {
                MediationLog.log(this, "Trying to wait a little longer since the screen is still locked", 3)
                scheduleTryShow(500, false)
            } else {
                notifyShowFailed(AdError2(13), null)
            }
            return
        }

        // Sources whose name contains "Core" skip the connection check, as does a config with
        // screenad_check_connection set to false.
        if (!request.sourceName.contains("Core") && (params?.getBooleanOrNull("screenad_check_connection") != false) && !AdServices.connectivity.isConnected()) {
            notifyShowFailed(AdError2.NO_CONNECTION, null)
            return
        }

        val currentScreenAd = currentAd
        val visibleAd = currentScreenAd?.ad
        if (currentScreenAd != null && visibleAd != null) {
            // With screenad_break_impr_samef true, a visible ad of a different format from another
            // unit blocks this show with code 12.
            if (currentScreenAd !== this && currentScreenAd.request.format !== request.format && params?.getBooleanOrNull("screenad_break_impr_samef") == true) {
                notifyShowFailed(AdError2(12), null)
                return
            }

            val network = MediationAdapters.getNetworkById(visibleAd.sourceId)
            // A negative value turns the stale check off. With the default 50, an ad shown at time
            // T is stale from T + 50000 ms: another unit is failed and this show goes on, while
            // this same unit only logs and goes on.
            val maxSeconds = network.getSettings().getInt("screen_fail_after_sec", 50)
            val spentMillis = System.currentTimeMillis()
            if (maxSeconds >= 0 && spentMillis >= currentScreenAd.showStartMillis + maxSeconds * 1000) {
                val message = "Visible ads skipped after timeout: ${spentMillis - currentScreenAd.showStartMillis}"
                if (currentScreenAd === this) {
                    MediationLog.log(this, message, 5)
                } else {
                    currentScreenAd.onAdFailed(visibleAd, AdError2(0, message))
                }
            } else {
                if (currentScreenAd === this) {
                    MediationLog.log(this, "Ad show requested, but a screen ad is still being displayed", 5)
                } else {
                    notifyShowFailed(AdError2(12), null)
                }
                return
            }
        }
        // With no ad of its own, the unit searches the controller's loaded units for up to
        // screenad_show_mct ms (500 by default, negative turns it off) and binds whatever is
        // found.
        if (ad == null && autoReload && params != null) {
            adapter!!.loadControllers[request.format.index]?.let { group ->
                val delay = params.getInt("screenad_show_mct", 500)
                if (delay >= 0) try {
                    MainExecutor.callWithTimeout(delay) {
                        findCachedScreenAd(group)
                    }?.let { content ->
                        bindAd(content)
                    }
                } catch (t: Throwable) {
                    MediationLog.log(this, "Find ad in global cache ${Log.getStackTraceString(t)}", 6)
                }
            }
        }

        val target = ad
        if (target == null) {
            // The error separates an empty fill from a lost connection at the moment of showing.
            notifyShowFailed(if (AdServices.connectivity.isConnected()) AdError2.NO_FILL else AdError2.NO_CONNECTION, null)
            return
        }

        // currentAd is set before the type and tracker checks, so this unit already counts as
        // displayed while those failures are reported through onAdFailed.
        currentAd = this
        if (target !is MediationScreenAd) {
            onAdFailed(target,
                AdError2(0,
                "${target::class} must implement ${MediationScreenAd::class.simpleName}"))
            return
        }
        val impression = tracker ?: run {
            onAdFailed(target, AdError2(0, "Invalid state, impression not created"))
            return
        }
        showStartMillis = System.currentTimeMillis()
        if (MediationLog.isLoggable(this, 2)) {
            MediationLog.log(this, target.sourceName + ": Try show", 2)
        }

        val showFromActivity = AdServices.activityTracker.getActivity()
        activityClass = showFromActivity?.javaClass
        lastActivityClass = null

        try {
            // The listener is attached before showScreen so callbacks raised during the call
            // already reach this unit.
            target.listener = this
            target.showScreen(this)
        } catch (t: Throwable) {
            onAdFailed(target, ContentLoadException("Show exception", t))
            return
        }

        // If bit 1 of stateFlags is already set after showScreen, no impression timeout is
        // started; otherwise screenad_break_dfs (4000 ms by default) bounds the wait for
        // rendering.
        if ((impression.stateFlags and 1) == 1) {
            return
        }

        val waitTimeMillis = impression.adapterGroup.config.getInt("screenad_break_dfs", 4000)
        ScreenAdTimeouts.startImpressionTimeout(waitTimeMillis, 3, this)
    }

    fun getCallback(): AdCallback? = (request as ScreenAdRequest).callback

    final override fun onAdLoaded(request: MediationAdUnitRequest, ad: MediationAd) {
        if (currentAd === this) {
            // Replaces any ad parked earlier without destroying it.
            pendingAd = ad
            if (MediationLog.isLoggable(this, 2)) {
                MediationLog.log(this, ad.sourceName + ": Saved as pending content during impression", 2)
            }
            return
        }
        super.onAdLoaded(request, ad)
    }

    open fun handleDismissed(ad: MediationAd) {
        // Blocks the renderer for 10 seconds after every dismissal.
        AdServices.screenAdRenderer.blockedUntilMillis = System.currentTimeMillis() + 10000L
        // Cleared before clearAd so its load-callback cleanup sees nothing on screen and the
        // reload below is not refused.
        currentAd = null
        if (MediationLog.isLoggable(this, 3)) {
            MediationLog.log(this, ad.sourceName + ": Closed", 3)
        }
        clearAd(false)

        try {
            tracker?.let {
                getScreenListener()?.onAdDismissed(it)
            }
            getCallback()?.onClosed()
        } catch (t: Throwable) {
            MediationLog.log(this, "On Ad Dismissed ${Log.getStackTraceString(t)}", 6)
        }
        // The callback is dropped after dismissal, so each AdCallback serves a single show.
        setCallback(null)

        if (autoReload) {
            startLoad(null, 1)
        }
    }

    fun getScreenListener(): ScreenListener? = (request as ScreenAdRequest).screenListener

    companion object {
        /**
         * Shared by all screen units, so at most one of them is treated as displayed; only code in
         * this class can assign it.
         */
        var currentAd: ScreenAd? = null
            private set

        /**
         * Also shared, so each new show or render cancels the impression timeout of whichever unit
         * set it.
         */
        var showTimeoutJob: CASJob? = null

        val idCounter = AtomicLong(0)

        private fun clearLoadCallbacks(screenAd: ScreenAd) {
            CallbackListUtils.clear(screenAd.loadCallbackList)
        }

        // Picks the loaded unit with the highest cpm among bidding units and the waterfall
        private fun findCachedScreenAd(controller: AdLoadController): MediationScreenAd? {
            var best: MediationUnit? = null
            for (unit in controller.bidding.units) {
                if (!unit.isInactive()) {
                    val loaded = unit.loadedAd
                    // Bid placeholders are skipped, and because the test is "not greater", a later
                    // unit with an equal cpm replaces an earlier one.
                    if (loaded != null && loaded !is MediationAdBid && (best == null || !(best.info.cpm > unit.info.cpm))) {
                        best = unit
                    }
                }
            }
            // With no bidding candidate, -10.0 lets any loaded waterfall unit with a higher cpm
            // win. For example bids of 1.2 and 1.5 against a waterfall of 1.4 keep the 1.5 bid,
            // while a waterfall of 1.6 wins.
            val bestCpm = best?.info?.cpm ?: -10.0
            val waterfallUnit = controller.waterfall.getLoaded()
            if (waterfallUnit != null && bestCpm < waterfallUnit.info.cpm) {
                best = waterfallUnit
            }
            // A taken ad that is not a MediationScreenAd gives null.
            return best?.takeAd() as? MediationScreenAd
        }

        private fun notifyShown(screenAd: ScreenAd, impression: CasAdContent) {
            // A listener that throws also skips the callback; the error is only logged.
            try {
                screenAd.getScreenListener()?.onAdShowed(impression)
                screenAd.getCallback()?.onShown(impression)
            } catch (t: Throwable) {
                MediationLog.log(screenAd, "On Ad Shown ${Log.getStackTraceString(t)}", 6)
            }
        }
    }
}
