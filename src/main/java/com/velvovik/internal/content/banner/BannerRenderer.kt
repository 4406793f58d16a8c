/*
 * Drives a CASBannerView. It owns a BannerAdRequest2 that carries the size, loads ads through
 * BaseAdUnit, puts the mediated ad's view into the banner view on success and reports to the
 * AdViewListener. The size may come from XML attributes at construction. In the layout editor a
 * colored placeholder TextView is shown and loading is skipped. After a successful render the
 * RefreshTimer is started while the banner is on screen, and it later calls startLoad to replace
 * the ad; destroyAd cancels it. Failures clear the ad, notify the listener and reload through
 * retryLoadIfNeeded when autoReload allows.
 */
package com.velvovik.internal.content.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads.AdError
import ads.AdTemplateConfig
import com.velvovik.internal.AdViewUtils
import com.velvovik.internal.content.BaseAdUnit
import com.velvovik.internal.content.CasAdContent
import com.velvovik.internal.content.ContentLoadException
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.AdEvent
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationSingleAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.android.R
import com.velvovik.sdk.base.MainExecutor
import com.cleversolutions.ads.AdViewListener
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.android.CASBannerView

internal class BannerRenderer(
    context: Context,
    view: CASBannerView,
    casId: String,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseAdUnit(context, BannerAdRequest2(AdFormat.BANNER, casId)) {

    /**
     * Gets loaded, failed, clicked and impression callbacks; the view callbacks are skipped when
     * bannerView is null.
     */
    var listener: AdViewListener? = null
    /**
     * Typed as nullable: onAdReady destroys the ad and returns when it is null, and the listener
     * notifications are skipped.
     */
    val bannerView: CASBannerView? = view
    val refreshTimer = RefreshTimer(this)
    /**
     * Read from the mediation config in selectLoader; it stays -1 when the config gives no
     * refresh_sec.
     */
    var mediationRefreshSec = -1

    /**
     * Any negative value makes RefreshTimer fall back to CAS.settings.refreshInterval. It is
     * volatile because selectLoader writes it and RefreshTimer reads it.
     */
    @Volatile
    var refreshSec = -1

    /**
     * Always read from the request, so it reflects changes made by setBannerSize and performLoad.
     * The cast holds because the constructor hands a BannerAdRequest2 to BaseAdUnit.
     */
    val bannerSize: AdTemplateConfig
        get() = (request as BannerAdRequest2).getBannerSize()

    init {
        val bannerRequest = request as BannerAdRequest2
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CASBannerView, defStyleAttr, 0
            )
            val size = typedArray.getInt(R.styleable.CASBannerView_bannerSize, 0)
            typedArray.recycle()

            // An attribute value of 0 keeps the default size from the request constructor. 1 and 3
            // build adaptive configs from the context, 4 and 5 choose fixed sizes, and any other
            // value, 2 included, maps to BANNER.
            if (size != 0) {
                val config = when (size) {
                    1 -> AdTemplateConfig.adaptiveBanner(context)
                    3 -> AdTemplateConfig.inlineAdaptive(context)
                    4 -> AdTemplateConfig.LEADERBOARD
                    5 -> AdTemplateConfig.MEDIUM_RECTANGLE
                    else -> AdTemplateConfig.BANNER
                }
                bannerRequest.setBannerSize(config)
            }
        }

        if (view.isInEditMode) {
            val child: View = TextView(context).apply {
                setBackgroundColor(Color.rgb(0, 196, 147))
                setTextColor(Color.BLACK)
                text = "CAS Banner View"
                gravity = Gravity.CENTER
            }

            // Adaptive sizes are first replaced by BANNER, so the editor placeholder is added with
            // a fixed width and height.
            if (bannerSize.isAdaptive()) {
                bannerRequest.setBannerSize(AdTemplateConfig.BANNER)
            }

            val size = bannerSize.getSize(context)
            view.addView(child, size.x, size.y)
        }
    }

    /**
     * The tag ends with the current size, so it changes whenever the size does.
     */
    override val logTag get() = super.logTag + bannerSize

    override fun onAdReady(ad: MediationAd) {
        // No banner view to render into: destroy the ad.
        if (bannerView == null) {
            try {
                ad.destroy()
            } catch (t: Throwable) {
                MediationLog.log(this, "On Destroy ad " + Log.getStackTraceString(t), Log.ERROR)
            }
            clearAd(false)
            return
        }
        // Restarts the visible-second count so the refresh interval is measured from this new ad.
        with(refreshTimer) { visibleSeconds = 0 }

        try {
            // An ad that is not a MediationBannerAd fails this cast and goes to the catch, which
            // logs, reports, clears and reloads.
            ad as MediationBannerAd
            ad.listener = this@BannerRenderer
            val request = request as BannerAdRequest2
            val view = ad.createView(request, this@BannerRenderer)
            AdViewUtils.prepare(view)
            // Removing old children has its own guard, so a failure there does not stop the new
            // view from being added.
            try {
                bannerView.removeAllViews()
            } catch (t: Throwable) {
                MediationLog.log(this, "Remove all child " + Log.getStackTraceString(t), Log.ERROR)
            }

            bannerView.addView(view)
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }

            notifyLoaded()

            // Passes 32 to checkAndSetFlag, then fires onImpression here only when bit 2 is
            // already set in stateFlags. onImpression itself forwards only when bit 0x20 is set.
            tracker?.apply {
                checkAndSetFlag(32)
                if ((stateFlags and 2) == 2) {
                    onImpression(this)
                }
            }
            tracker?.onShown(ad, this@BannerRenderer)

            val parent = bannerView.parent
            // The refresh timer and reload check start only when the banner view is attached,
            // visible, in a visible window and its parent (when a ViewGroup) is shown.
            if (parent != null
                && bannerView.visibility == View.VISIBLE
                && bannerView.windowVisibility == View.VISIBLE
                && ((parent as? ViewGroup)?.isShown ?: true)
            ) {
                refreshTimer.scheduleRefresh(this)
                retryLoadIfNeeded()
            }

            // The view-tree dump is built only in debug mode with verbose logging enabled.
            if (AdServices.isDebugMode() && MediationLog.isLoggable(this, Log.VERBOSE)) {
                val builder = StringBuilder("\n")
                appendViewTree(builder, bannerView, "", true, 1)
                MediationLog.log(this, builder.toString(), Log.VERBOSE)
            }
        } catch (t: Throwable) {
            MediationLog.log(this, "Render banner ad failed " + Log.getStackTraceString(t), Log.WARN)
            // Reports the render failure as an event with the tracker's source name and key, then
            // clears the ad and starts a fresh load with reason 3.
            val tracker = tracker
            if (tracker != null) {
                val request = request as BannerAdRequest2
                val event = AdEvent(
                    16, request.casId,
                    ContentLoadException("Render banner ad failed", t),
                    request.format, tracker.getSourceName(), tracker.getSourceKey(), 0
                )
                MainExecutor.sendEvent(event)
            }
            clearAd(false)
            startLoad(null, 3)
        }
    }

    override fun loadAd(format: AdFormat) {
        // Ignores the call while a load is running or an ad is loaded.
        if (loading || loaded) {
            MediationLog.log(this, "Loading Ad in progress, please wait for the load response", Log.DEBUG)
            return
        }
        val ad = ad
        // A single-use ad already held is not reloaded over. It is cleared through MainExecutor,
        // and destroyAdSafely then schedules the next load, so this call returns without loading.
        if (ad != null && ad is MediationSingleAd) {
            if (MediationLog.isLoggable(this, Log.DEBUG)) {
                MediationLog.log(this, "${ad.sourceName}: Single Ad destroy before load new " +
                "ad", Log.DEBUG)
            }
            MainExecutor.execute { destroyAdSafely(this) }
            return
        }

        // An empty casId is filled from the CAS manager's managerID when a manager exists; with no
        // manager the load goes ahead with the empty id.
        if ((request as BannerAdRequest2).casId.isEmpty()) {
            CAS.getManager()?.apply {
                (request as BannerAdRequest2).casId = managerID
            }
        }
        // The request's own format is passed instead of the argument, so a format changed by
        // setBannerSize takes effect.
        super.loadAd((request as BannerAdRequest2).format)
    }

    override fun onLoadFailed(error: AdError) {
        // Error code 1 clears the current ad first. If an ad is still held after that, the
        // listener gets no failure: the visible count restarts and onAdViewLoaded is sent again
        // for the ad already shown.
        if (error.code == 1) {
            clearAd(false)
        }
        if (ad == null) {
            notifyLoadFailed(error)
        } else {
            with(refreshTimer) { visibleSeconds = 0 }
            notifyLoaded()
        }
    }

    override fun destroyAd(ad: MediationAd) {
        // Stops refresh counting and empties the banner view before the base class destroys the
        // ad.
        refreshTimer.cancel()
        try {
            bannerView?.removeAllViews()
        } catch (t: Throwable) {
            MediationLog.log(this, "Remove all child views " + Log.getStackTraceString(t), Log.ERROR)
        }
        super.destroyAd(ad)
    }

    override fun onClick(ad: MediationAd) {
        listener?.onAdViewClicked(bannerView ?: return)
    }

    override fun startLoad(context: Context?, reason: Int) {
        // The context argument is dropped in both branches, and null is passed to the base class.
        if (bannerView != null && bannerView.isInEditMode) {
            // When rendering in Editor Mode skip all content loading processes.
            val child = bannerView.getChildAt(0)
            if (child != null) {
                val size = bannerSize
                child.layoutParams.apply {
                    width = size.getWidth(bannerView.context)
                    height = size.getHeight(bannerView.context)
                    child.layoutParams = this
                }
            }
            notifyLoaded()
            return
        }
        super.startLoad(null, reason)
    }

    override fun onImpression(impressionData: CasAdContent) {
        // Only content with bit 0x20 in stateFlags is reported. The impression listener is called
        // even when bannerView is null, but the view listener is not.
        if ((impressionData.stateFlags and 0x20) == 32) {
            try {
                impressionListener?.onAdImpression(impressionData)
                listener?.onAdViewImpression(bannerView ?: return, impressionData)
            } catch (t: Throwable) {
                MediationLog.log(this, "On Ad View impression " + Log.getStackTraceString(t), Log.ERROR)
            }
        }
    }

    override fun selectLoader(mainAdapter: MainAdAdapter) {
        super.selectLoader(mainAdapter)
        // A non-negative refresh_sec from an initialized mediator overrides refreshSec. A value of
        // -1 or a missing key leaves the previous refreshSec in place, which may come from an
        // earlier adapter.
        if (mainAdapter.isInitialized()) {
            mediationRefreshSec = mainAdapter.mainMediator.config.getInt("refresh_sec", -1)
            if (mediationRefreshSec > -1) {
                refreshSec = mediationRefreshSec
            }
        }
    }

    /**
     * The ad is cleared before retryLoadIfNeeded runs, so only autoReload, the load state and an
     * id or manager decide whether the reload happens.
     */
    override fun handleFailed(ad: MediationAd, error: AdError) {
        val message = "Failed: $error"
        if (MediationLog.isLoggable(this, Log.WARN)) {
            MediationLog.log(this, "${ad.sourceName}: $message", Log.WARN)
        }
        clearAd(false)
        notifyLoadFailed(error)
        retryLoadIfNeeded()
    }

    override fun clearAd(forFallback: Boolean) {
        // Clears requested for a fallback are ignored and the current ad is kept; every other
        // clear is passed to the base class with false.
        if (forFallback) return
        super.clearAd(false)
    }

    fun notifyLoadFailed(error: AdError) {
        // Listener exceptions are caught and logged, so they never reach the load or render flow.
        try {
            listener?.onAdViewFailed(bannerView ?: return, error)
        } catch (t: Throwable) {
            MediationLog.log(this, "Ad View Failed " + Log.getStackTraceString(t), Log.ERROR)
        }
    }

    fun notifyLoaded() {
        // Exceptions from the listener are logged here instead of reaching onAdReady or
        // onLoadFailed.
        try {
            listener?.onAdViewLoaded(bannerView ?: return)
        } catch (t: Throwable) {
            MediationLog.log(this, "On Ad View Loaded " + Log.getStackTraceString(t), Log.ERROR)
        }
    }

    fun retryLoadIfNeeded() {
        // Reloads with reason 1 only when autoReload is on, nothing is loading, loaded or held,
        // and either a casId exists or a CAS manager can supply one in loadAd.
        if (autoReload && !loading && !loaded && ad == null &&
            ((request as BannerAdRequest2).casId.isNotEmpty() || CAS.getManager() != null)) {
            startLoad(null, 1)
        }
    }

    /**
     * Used by loadAd for a single-use ad: clears it and schedules a new load instead of loading
     * directly.
     */
    private fun destroyAdSafely(renderer: BannerRenderer) {
        renderer.clearAd(forFallback = false)
        renderer.scheduleLoad()
    }

    private fun appendViewTree(
        builder: StringBuilder,
        view: View,
        prefix: String,
        isLast: Boolean,
        depth: Int
    ) {
        // onAdReady starts at depth 1. A node at depth 4 is printed, but its children are not
        // visited, so at most four levels appear.
        if (depth > 4) return

        val connector = if (isLast) "└── " else "├── "
        val layoutParams = view.layoutParams
        val width = layoutParams?.width ?: -1
        val height = layoutParams?.height ?: -1
        val tag = view.tag?.let { " tag=$it" } ?: ""

        // The resource name lookup throws for ids that have no resource entry, and the raw number
        // is printed instead.
        val id = if (view.id != View.NO_ID) {
            try {
                " id=${view.resources.getResourceEntryName(view.id)}"
            } catch (e: Exception) {
                " id=${view.id}"
            }
        } else ""

        // Append current node
        builder.append(prefix).append(connector)
            .append(view::class.java.simpleName)
            .append(" (w=$width, h=$height)")
            .append(id).append(tag).append("\n")

        if (view is ViewGroup && depth < 4) {
            // Below the last sibling the indent is blank, and below other siblings it carries a
            // vertical bar, so the branch lines line up.
            val childPrefix = prefix + if (isLast) "    " else "│   "
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                appendViewTree(
                    builder = builder,
                    view = child,
                    prefix = childPrefix,
                    isLast = i == view.childCount - 1,
                    depth = depth + 1
                )
            }
        }
    }
}
