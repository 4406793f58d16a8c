/*
 * Adapts a loaded Mintegral native campaign to the mediation native ad. The init block copies
 * text, rating and URL assets and works out whether the media is video and its aspect ratio.
 * Image-loader callbacks deliver the ad to the stored request once, first chaining a media image
 * load when only the icon is ready. On render it registers views with whichever SDK handler was
 * given and may schedule a delayed reattach of the media view until video starts. Detach and
 * destroy undo the registration and release the handlers.
 */
package com.velvovik.adapters.mintegral

import adview.AdError2

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.CasNativeAd
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.velvovik.sdk.base.CASJob
import com.velvovik.sdk.nativead.NativeAdAssetViews
import com.mbridge.msdk.foundation.entity.CampaignEx
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.OnImageLoadListener
import com.mbridge.msdk.out.OnMBMediaViewListener
import com.mbridge.msdk.widget.MBAdChoice

internal class MintegralNativeAd(
    ad: Campaign,
    request: MediationNativeAdRequest,
    private var nativeHandler: MBNativeHandler?,
    private var bidNativeHandler: MBBidNativeHandler?
) : CasNativeAd(), OnMBMediaViewListener, OnImageLoadListener {

    /**
     * Kept until the ad is delivered; loadSuccess nulls it afterwards so the ad is reported only
     * once.
     */
    var adRequest: MediationNativeAdRequest? = request
    private var campaign: Campaign? = ad
    private val muteVideo = request.isStartMuted()

    init {
        headline = ad.appName
        body = ad.appDesc
        callToAction = ad.adCall
        starRating = ad.rating
        reviewCount = ad.numberRating
        adLabel = null

        if (isUsableUrl(ad.iconUrl)) {
            iconUri = Uri.parse(ad.iconUrl)
        }

        if (isUsableUrl(ad.imageUrl)) {
            mediaImageUri = Uri.parse(ad.imageUrl)
        }

        icon = ad.iconDrawable
        mediaImage = ad.bigDrawable

        // First guess from the presence of an encoded video URL; the size parsing below can
        // override it.
        hasVideoContent = ad is CampaignEx && isUsableUrl(ad.videoUrlEncode)

        mediaContentAspectRatio = 1.7777778f
        mediaContentHeightRequired = 0
        // A parsable videoResolution forces video on; otherwise a parsable imageSize forces it
        // off; if neither parses, the URL-based guess and the default ratio (about 16/9) stay.
        if (ad is CampaignEx) {
            if (applyVideoSize(ad.videoResolution)) {
                hasVideoContent = true
            } else if (applyVideoSize(ad.imageSize)) {
                hasVideoContent = false
            }
        }
    }

    /**
     * Parses "WxH" into a width/height ratio, e.g. "1280x720" gives 1.7777778. It returns false
     * for null or empty input, a split that does not give two parts, or a number that fails to
     * parse, and then the previous ratio is left as it was.
     */
    private fun applyVideoSize(value: String?): Boolean {
        try {
            if (!value.isNullOrEmpty()) {
                val sizes = value.split('x')
                if (sizes.size == 2) {
                    mediaContentAspectRatio = sizes[0].toFloat() / sizes[1].toFloat()
                    return true
                }
            }
        } catch (ignored: Throwable) {
        }
        return false
    }

    override fun isExpired(): Boolean {
        // Destroy sets campaign to null, so from then on the ad counts as expired.
        return super.isExpired() || campaign == null
    }

    override fun loadError(message: String?) {
        // An image failure is not fatal: type 100 matches neither branch in loadSuccess, so the ad
        // is delivered with the assets it already has.
        loadSuccess(null, 100)
    }

    override fun loadSuccess(drawable: Drawable?, type: Int) {
        val request = adRequest ?: return
        val ad = campaign
        if (ad == null) {
            request.onFailure(AdError2(0, "Loaded ad is lost"))
            return
        }
        // Type 2 refreshes the icon and, when a media image URL exists but no drawable yet, starts
        // loading it with this as listener and returns without delivering. adRequest stays set, so
        // the next callback finishes delivery. Type 3 picks up the loaded big drawable.
        when (type) {
            2 -> {
                icon = ad.iconDrawable
                if (mediaImageUri != null && mediaImage == null) {
                    ad.loadImageUrlAsyncWithBlock(this)
                    return
                }
            }
            3 -> {
                mediaImage = ad.bigDrawable
            }
        }
        request.onNativeAdLoaded(this)
        adRequest = null
    }

    override fun createAdChoicesContentView(context: Context): View? {
        val ad = campaign
        return if (ad != null) {
            MBAdChoice(context).apply {
                setCampaign(ad)
            }
        } else null
    }

    private var mediaView: MBMediaView? = null

    /**
     * The media view is built once and reused; the result is null only when no view was built and
     * the campaign is gone. Sound follows the request's start-muted flag.
     */
    override fun createMediaContentView(context: Context): View? {
        val ad = campaign
        if (mediaView == null && ad != null) {
            mediaView = MBMediaView(context).apply {
                setVideoSoundOnOff(!muteVideo)
                setOnMediaViewListener(this@MintegralNativeAd)
                setAllowVideoRefresh(false)
                setNativeAd(ad)
            }
        }
        return mediaView
    }

    /**
     * Delay in milliseconds before restoreMediaView runs, read from "native_restore_ms" with 500
     * as the default.
     */
    private var restoreMs = request.getInt("native_restore_ms", 500)
    private var restoreJob: CASJob? = null

    override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssetViews,
        listener: MediationAdListener
    ) {
        // Rendering after destroy throws, since campaign is null by then.
        val ad = campaign ?: throw UnsupportedOperationException()
        // Reattach the media view if the video has not started after the delay
        if (mediaView != null && hasVideoContent) {
            restoreJob = com.velvovik.sdk.base.MainExecutor.postDelayed(restoreMs) {
                restoreMediaView(this)
            }
        }

        val clickableViews = assets.clickableViews
        val bidHandler = bidNativeHandler
        // Only one handler registers the view: the bid handler when present, otherwise the plain
        // one.
        if (bidHandler != null) {
            bidHandler.registerView(view, clickableViews, ad)
        } else {
            nativeHandler?.registerView(view, clickableViews, ad)
        }
    }

    override fun onDetachFromView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssetViews
    ) {
        super.onDetachFromView(view, container, assets)
        // Cancels any pending reattach so it cannot move a view that has left the screen.
        restoreJob?.cancel()
        restoreJob = null
        val ad = campaign ?: return
        bidNativeHandler?.unregisterView(null, assets.clickableViews, ad)
        nativeHandler?.unregisterView(null, assets.clickableViews, ad)
    }

    override fun destroy() {
        super.destroy()
        // Each handler's listener is cleared before its release call, so it has no listener to
        // call back during or after release.
        mediaView?.destory()
        mediaView = null

        bidNativeHandler?.apply {
            setAdListener(null)
            bidRelease()
            bidNativeHandler = null
        }
        nativeHandler?.apply {
            setAdListener(null)
            release()
            nativeHandler = null
        }
        campaign = null
    }

    // region OnMBMediaViewListener

    override fun onEnterFullscreen() {
    }

    override fun onExitFullscreen() {
    }

    override fun onStartRedirection(campaign: Campaign?, url: String?) {
    }

    override fun onFinishRedirection(campaign: Campaign?, url: String?) {
    }

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {
    }

    override fun onVideoAdClicked(campaign: Campaign?) {
        listener?.onAdClicked(this)
    }

    /**
     * Playback has started, so the pending reattach is no longer needed.
     */
    override fun onVideoStart() {
        restoreJob?.cancel()
        restoreJob = null
    }

    // endregion

    private fun isUsableUrl(url: String?): Boolean {
        // A URL is usable when it is non-null, not blank after trimming and not the literal text
        // "null".
        val trimmed = url?.trim() ?: return false
        return trimmed.isNotEmpty() && url != "null"
    }

    companion object {
        /**
         * Removes the media view from its parent and adds it back, which detaches and reattaches
         * it. It does nothing when no view exists or its parent is not a ViewGroup. restoreJob is
         * cleared first because the job has now run.
         */
        fun restoreMediaView(self: MintegralNativeAd) {
            self.restoreJob = null
            self.mediaView?.let { view ->
                val parent = view.parent as? ViewGroup
                if (parent != null) {
                    parent.removeView(view)
                    parent.addView(view)
                }
            }
        }
    }
}
