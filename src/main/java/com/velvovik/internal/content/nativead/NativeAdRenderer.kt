/*
 * Renders a CasNativeAd inside a NativeAdView through an internal FrameLayout container and
 * reports the result to the ad's listener. bindAd detaches any earlier ad, moves the container
 * into the view, fills each asset through NativeAdAssetBinder, then arms tracking. trackView does
 * its work at most once per bind: at once if the view is attached to a window, otherwise later
 * from attachView. The isTracked flag and the current ad field are shared state. resetView and any
 * trackView pass set the flag, so later attach calls do nothing until the next bind.
 */
package com.velvovik.internal.content.nativead

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RatingBar
import com.velvovik.internal.ViewUtils
import com.velvovik.internal.content.ContentLoadException
import com.velvovik.mediation.CasNativeAd
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.android.R
import com.velvovik.sdk.base.MainExecutor
import com.velvovik.sdk.nativead.NativeAdHost
import com.velvovik.sdk.nativead.NativeAdStarRating
import com.velvovik.sdk.nativead.NativeAdView
import adview.AdError
import adview.AdTemplateConfig

internal class NativeAdRenderer(context: Context) : DebugUnit {

    /**
     * The ad currently bound. detachView and resetView clear it, so a detached ad is not detached
     * again.
     */
    var ad: CasNativeAd? = null
    var adSize: AdTemplateConfig? = null

    private val container: FrameLayout = FrameLayout(context)

    // True while there is nothing new to track for the current ad
    private var isTracked = true

    override val logTag: String
        get() = "Native Ad View"

    /**
     * Only WRAP_CONTENT sides take the template size, and any other size, fixed ones too, becomes
     * MATCH_PARENT. Example: WRAP_CONTENT width gives the template's pixel width, or stays
     * WRAP_CONTENT without a template. A height of 200 becomes MATCH_PARENT.
     */
    fun createLayoutParams(params: ViewGroup.LayoutParams?): FrameLayout.LayoutParams {
        if (params == null) return FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        val context = container.context
        var width = MATCH_PARENT
        var height = MATCH_PARENT
        if (params.width == WRAP_CONTENT) width = adSize?.getWidth(context) ?: params.width
        if (params.height == WRAP_CONTENT) height = adSize?.getHeight(context) ?: params.height
        return FrameLayout.LayoutParams(width, height)
    }

    fun attachView(view: NativeAdView) {
        trackView(view)
        // Two seconds after attach, the view is marked selected on the main thread.
        MainExecutor.runDelayed(2000) {
            markSelected(view)
        }
        if (!view.isHardwareAccelerated) {
            log("Attached to non-hardware accelerated window: some native ad views require hardware accelerated Activities to render properly.", Log.INFO)
        }
    }

    fun detachView(view: NativeAdView, ad: CasNativeAd) {
        try {
            // Only the ad still bound is detached, so a late call for an ad already replaced does
            // nothing.
            if (this.ad == ad) {
                this.ad = null
                ad.onDetachFromView(view, container, view)
            }
        } catch (t: Throwable) {
            log("Detach from view error " + Log.getStackTraceString(t), Log.ERROR)
        }
    }

    fun bindAd(
        view: NativeAdView,
        ad: CasNativeAd,
        adChoicesGravity: Int,
        bindText: Boolean
    ) {
        // detachView compares against the current ad, so the previous ad must be detached before
        // the new one is stored.
        this.ad?.let { detachView(view, it) }
        this.ad = ad

        if (view.hasOnClickListeners()) view.setOnClickListener(null)
        view.clickableViews.forEach {
            if (it.hasOnClickListeners()) it.setOnClickListener(null)
        }

        // The container is moved in only when it is not already a direct child, and all of the
        // view's children are removed first.
        if (container.parent != view) {
            view.removeAllViewsInLayout()
            view.requestLayout()
            ViewUtils.detachFromParent(container)
            view.addView(container)
        }

        // Each asset binds in its own try block, so a failing asset is logged and the rest still
        // bind.
        try {
            NativeAdAssetBinder.bindAdChoices(view, container, adChoicesGravity, ad)
        } catch (t: Throwable) {
            log("Populate Ad Choices asset " + Log.getStackTraceString(t), Log.ERROR)
        }

        try {
            NativeAdAssetBinder.bindMediaAsset(view, ad)
        } catch (t: Throwable) {
            log("Populate Ad Media asset " + Log.getStackTraceString(t), Log.ERROR)
        }

        if (bindText) try {
            NativeAdAssetBinder.bindTextAssets(view, ad)
        } catch (t: Throwable) {
            log("Populate Ad Text assets " + Log.getStackTraceString(t), Log.ERROR)
        }

        try {
            NativeAdAssetBinder.bindIconAsset(view, ad)
        } catch (t: Throwable) {
            log("Populate Ad Icon assets " + Log.getStackTraceString(t), Log.ERROR)
        }

        try {
            view.starRatingView?.let { rating ->
                val starRating = ad.starRating
                // Ratings below 3.0 hide the widget: 2.9 is hidden and 3.0 is shown.
                if (starRating == null || starRating < 3.0) {
                    rating.visibility = View.GONE
                } else {
                    rating.visibility = View.VISIBLE
                    when (rating) {
                        is NativeAdStarRating -> rating.setStarRating(starRating)
                        is RatingBar -> rating.rating = starRating.toFloat()
                        else -> {}
                    }
                }
            }
        } catch (t: Throwable) {
            log("Populate Ad Star Rating assets " + Log.getStackTraceString(t), Log.ERROR)
        }

        adSize?.let { size ->
            if (size.height < 50) {
                view.findViewById<View>(R.id.cas_native_body_divider)
                    ?.let { divider ->
                        val body = ad.body
                        divider.visibility = if (body.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
            }
        }

        // Arms tracking for this bind. If the view is not attached yet, attachView tracks later.
        isTracked = false
        if (view.isAttachedToWindow) {
            trackView(view)
        }
    }

    fun resetView(host: NativeAdHost?, view: NativeAdView, reset: Boolean) {
        isTracked = true
        ad = null
    }

    private fun trackView(view: NativeAdView) {
        // The flag is set before any other check, so a bind is tracked at most once, even when the
        // listener is missing or rendering fails.
        if (isTracked) return
        isTracked = true
        val ad = ad ?: return
        val listener = ad.listener
        if (listener == null) {
            if (isLoggable(Log.WARN)) {
                log("${ad.sourceName}: Track Native Ad View skipped with mediation ad listener lost", Log.WARN)
            }
            return
        }
        // An expired ad is reported as expired and is not rendered.
        if (ad.isExpired()) {
            listener.onAdExpired(ad)
            return
        }
        try {
            ad.onRenderedInView(view, container, view, listener)
        } catch (_: UnsupportedOperationException) {
            listener.onRenderFailed(
                ad, AdError(0, "The ad may have already been destroyed")
            )
            return
        } catch (t: Throwable) {
            val message = t.message ?: "The Native ad render failed"
            listener.onRenderFailed(ad, ContentLoadException(message, t))
            return
        }

        // After rendering, a container with no parent goes back under the view's first child if
        // that is a ViewGroup, otherwise under the view. If it ended up in some other parent, that
        // parent's background is made transparent.
        when (val parent = container.parent as? ViewGroup) {
            null -> (view.getChildAt(0) as? ViewGroup)?.addView(container) ?: view.addView(
                container
            )

            view -> {}
            else -> parent.setBackgroundColor(Color.TRANSPARENT)
        }

        listener.onAdRendered(ad)
    }

    companion object {
        private fun markSelected(view: NativeAdView) {
            view.isSelected = true
        }
    }

}
