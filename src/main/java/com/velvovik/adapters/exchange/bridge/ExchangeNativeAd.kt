/*
 * Adapts ExchangeNativeData into a CasNativeAd. The constructor picks text assets from the data
 * asset slots in fallback order, sets the image or video media flags and takes an aspect ratio
 * from the media size. On render, the video view is bound to the activity, or a created media view
 * joins the clickable views, and the base class's override methods take over click and impression
 * handling. A click opens the click URL or the fallback URL, then fires the click trackers once.
 * Impression trackers are sent one at a time, each completion sending the next, and onAdImpression
 * follows the last.
 */
package com.velvovik.adapters.exchange.bridge

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.velvovik.adapters.exchange.nativead.ExchangeNativeData
import com.velvovik.adapters.exchange.rendering.utils.helpers.UrlOpener
import com.velvovik.mediation.CasNativeAd
import com.velvovik.mediation.api.MediationAdContentFactory
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.api.MediationTrackingURLCallback
import com.velvovik.sdk.nativead.NativeAdAssetViews

internal class ExchangeNativeAd(data: ExchangeNativeData) : CasNativeAd(), MediationTrackingURLCallback {

    private val videoView = data.videoView
    private val clickUrl = data.clickUrl
    private val clickTrackers = data.clickTrackers
    private val impressionTrackers = data.impressionTrackers
    private val adChoicesUrl = data.adChoicesUrl
    private val fallbackUrl = data.fallbackUrl

    init {
        headline = data.title

        // Data assets are looked up by their asset type index
        body = data.dataAssets.getOrNull(2)
                ?: data.dataAssets.getOrNull(10)
                ?: data.dataAssets.getOrNull(9)
                ?: data.dataAssets.getOrNull(0)

        callToAction = data.dataAssets.getOrNull(12)
        advertiser = data.dataAssets.getOrNull(1)
                ?: data.dataAssets.getOrNull(11)
                ?: data.dataAssets.getOrNull(8)

        price = data.dataAssets.getOrNull(7) ?: data.dataAssets.getOrNull(6)
        // Text that is not a number leaves the rating null.
        starRating = data.dataAssets.getOrNull(3)?.toFloatOrNull()
        reviewCount = data.dataAssets.getOrNull(4) ?: data.dataAssets.getOrNull(5)
        // An empty icon URL is treated as no icon.
        iconUri = data.icon?.url?.ifEmpty { null }?.let { Uri.parse(it) }

        // Starts false and becomes true only for a non-empty image URL or a video view.
        hasMediaContent = false
        data.mainImage?.let { image ->
            if (image.url.isNotEmpty()) {
                hasMediaContent = true
                mediaImageUri = Uri.parse(image.url)
                // The ratio is set only when both sides are positive, e.g. 1200×628 gives about
                // 1.91.
                if ((image.width ?: 0) > 0 && (image.height ?: 0) > 0) {
                    mediaContentAspectRatio = image.width!!.toFloat() / image.height!!
                }
            }
        }

        // Runs after the image step, so a positive video size replaces the image ratio. Video
        // clicks are routed to this object.
        videoView?.let { videoView ->
            hasMediaContent = true
            hasVideoContent = true
            videoView.setOnClickVideoListener(this@ExchangeNativeAd)
            videoView.viewManager?.creativeModel?.videoSize?.let {
                if (it.height > 0 && it.width > 0) {
                    mediaContentAspectRatio = it.width.toFloat() / it.height
                }
            }
        }
    }

    private var mediaContentView: View? = null

    override fun createAdChoicesContentView(context: Context): View? {
        return createAdChoicesContent(context, adChoicesUrl)
    }

    override fun createMediaContentView(context: Context): View? {
        // When a video view exists it is returned every time with autoplay on.
        videoView?.let {
            it.setAutoPlay(true)
            return it
        }

        // Caches the base-created view so that onRenderedInView adds this same instance to the
        // clickable views.
        if (mediaContentView == null)
            mediaContentView = super.createMediaContentView(context)
        return mediaContentView
    }

    override fun destroy() {
        super.destroy()
        videoView?.destroy()
    }

    override fun onClick(view: View?) {
        // Trackers and onAdClicked are sent only when a URL actually opened.
        if (view == null || !openClickUrl(view))
            return
        if (clickTrackers.isNotEmpty()) {
            clickTrackers.forEach {
                MediationAdContentFactory.instance.sendTrackingUrl(it, null)
            }
            // Cleared so that trackers fire only on the first successful click. onAdClicked is
            // still reported on every successful click.
            clickTrackers.clear()
        }
        listener?.onAdClicked(this)
    }

    /**
     * An exception from the click URL falls through to the fallback URL. Returns false when
     * neither URL opens.
     */
    fun openClickUrl(view: View): Boolean {
        try {
            if (!clickUrl.isNullOrEmpty()) {
                UrlOpener.openUrl(view.context, clickUrl)
                return true
            }
        } catch (e: Exception) {
            // Falls through to the fallback URL
        }
        return if (!fallbackUrl.isNullOrEmpty()) {
            try {
                UrlOpener.openUrl(view.context, fallbackUrl)
                true
            } catch (e: Exception) {
                false
            }
        } else false
    }

    override fun onTrackingURLSent(url: String) {
        // Each sent tracker calls back here, which sends the next one, chaining through the list.
        trackImpression()
    }

    override fun onViewImpression(view: View) {
        trackImpression()
    }

    private fun trackImpression() {
        // Trackers are consumed as they are sent. With two trackers, a view impression sends the
        // first, its callback sends the second, and that callback finds the list empty and reports
        // onAdImpression.
        val impression = impressionTrackers.removeFirstOrNull()
        if (impression != null) {
            MediationAdContentFactory.instance.sendTrackingUrl(impression, this)
            return
        }
        // Reached only when no impression trackers remain to send.
        listener?.onAdImpression(this)
    }

    override fun onDetachFromView(
        nativeView: ViewGroup,
        contentView: ViewGroup,
        assets: NativeAdAssetViews
    ) {
        super.onDetachFromView(nativeView, contentView, assets)
        // The video view is notified after the base detach.
        videoView?.onViewDetached()
    }

    override fun onRenderedInView(
        nativeView: ViewGroup, contentView: ViewGroup,
        assets: NativeAdAssetViews, listener: MediationAdListener
    ) {
        val subViews = assets.clickableViews
        if (videoView != null) {
            // The activity is set only when one can be found.
            listener.contextService.findActivity()?.let {
                videoView.viewManager?.setActivity(it)
            }
            videoView.onViewRendered()
        } else if (mediaContentView != null) {
            // A non-video media view is added so it gets the same click handling as the other
            // asset views.
            subViews.add(mediaContentView!!)
        }
        overrideClickHandling(subViews)
        overrideImpressionHandling(nativeView)
    }
}
