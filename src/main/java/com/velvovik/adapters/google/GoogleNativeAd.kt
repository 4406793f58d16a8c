/*
 * Adapts a Google NativeAd to the mediation native-ad model. The constructor copies the text and
 * media assets, and attachWrapper may later overwrite the media fields from a wrapped ad.
 * Rendering moves the caller's asset views into a Google NativeAdView wrapped around the media
 * container, and detaching undoes that nesting. Once destroy has run, the missing Google ad counts
 * as expiry and makes rendering fail as not ready.
 */
package com.velvovik.adapters.google

import adview.AdError2
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.adapters.google.wrapper.GoogleAdBridge
import com.velvovik.mediation.CasNativeAd
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.sdk.nativead.NativeAdAssetViews
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.lang.ref.WeakReference
import util.DisplayUtils

internal class GoogleNativeAd(
    ad: NativeAd
) : CasNativeAd() {

    /**
     * Set through attachWrapper. When its ad is a CasNativeAd, that ad also takes part in
     * rendering, detaching, ad-choices creation and the expiry check.
     */
    var wrapper: GoogleAdBridge? = null
    private var mediaContentView: View? = null
    private var nativeAd: NativeAd? = ad

    val underlyingAd get() = wrapper?.getAd() as? CasNativeAd

    init {
        headline = ad.headline
        body = ad.body
        callToAction = ad.callToAction
        starRating = ad.starRating
        advertiser = ad.advertiser
        store = ad.store
        price = ad.price
        adLabel = "Ad"

        val adIcon = ad.icon
        if (adIcon != null) {
            icon = adIcon.drawable
            iconUri = adIcon.uri
        }
        hasAdChoices = true

        hasMediaContent = false
        val adMedia = ad.mediaContent
        if (adMedia != null) {
            mediaContentAspectRatio = adMedia.aspectRatio
            @Suppress("DEPRECATION")
            hasVideoContent = adMedia.hasVideoContent()
            hasMediaContent = true
            mediaImage = adMedia.mainImage
        } else {
            ad.images.firstOrNull()?.let { setMediaFromImage(it) }
        }
        // Video ads ask for a minimum media height of 120; other ads ask for none.
        mediaContentHeightRequired = if (hasVideoContent) 120 else 0
    }

    private fun setMediaFromImage(image: NativeAd.Image) {
        hasMediaContent = true
        mediaImage = image.drawable
        mediaImageUri = image.uri
        // The image scale is used as the aspect ratio unless it is 0 or 1. In those cases the
        // drawable's own size decides, so a 1200x600 drawable gives 2.0.
        mediaContentAspectRatio = image.scale.toFloat()
        if (mediaContentAspectRatio != 0f && mediaContentAspectRatio != 1f) return
        val drawable = mediaImage ?: return
        mediaContentAspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
    }

    override fun createMediaContentView(context: Context): View? {
        // The view is built once per ad. When there is no Google ad or media content, the base
        // class view is used instead of a MediaView.
        if (mediaContentView == null) {
            val nativeAd = nativeAd
            val mediaContent = nativeAd?.mediaContent
            mediaContentView = if (nativeAd == null || mediaContent == null) {
                super.createMediaContentView(context)
            } else MediaView(context).apply {
                setMediaContent(mediaContent)
            }
        }
        return mediaContentView
    }

    override fun createAdChoicesContentView(context: Context): View {
        return underlyingAd?.createAdChoicesContentView(context) ?: AdChoicesView(context).apply {
            // A 20dp square, so at density 2.0 it is 40 by 40 pixels.
            val size = DisplayUtils.roundToInt(20 * context.resources.displayMetrics.density)
            layoutParams = FrameLayout.LayoutParams(size, size)
        }
    }

    override fun onDetachFromView(
        container: ViewGroup,
        mediaViewContainer: ViewGroup,
        nativeAdView: NativeAdAssetViews
    ) {
        super.onDetachFromView(container, mediaViewContainer, nativeAdView)
        // Acts only when the container's first child is the NativeAdView that onRenderedInView
        // added.
        val currentChild = container.getChildAt(0) as? NativeAdView ?: return
        // Errors from the wrapped ad are swallowed so the view tree below is still restored.
        try {
            underlyingAd?.onDetachFromView(currentChild, mediaViewContainer, nativeAdView)
        } catch (ignored: Throwable) {
            // ignore
        }
        // The media container comes out of the NativeAdView and goes back directly into the
        // container, undoing the nesting built at render time.
        container.removeView(currentChild)
        (mediaViewContainer.parent as? ViewGroup)?.removeView(mediaViewContainer)
        container.addView(mediaViewContainer)
    }

    override fun onRenderedInView(
        container: ViewGroup,
        mediaViewContainer: ViewGroup,
        nativeAdView: NativeAdAssetViews,
        listener: MediationAdListener
    ) {
        // A destroyed ad cannot be rendered and is reported to the listener as not ready.
        val ad = nativeAd ?: run {
            listener.onAdFailed(this, AdError2.NOT_READY)
            return
        }
        // The media container moves inside a new NativeAdView, which takes its place in the
        // container.
        container.removeView(mediaViewContainer)
        val nativeView = NativeAdView(container.context)
        nativeView.addView(mediaViewContainer)
        container.addView(nativeView)

        // Each asset view the caller supplied is registered with the NativeAdView; missing views
        // stay unset.
        nativeAdView.headlineView?.let {
            nativeView.headlineView = it
        }
        nativeAdView.bodyView?.let {
            nativeView.bodyView = it
        }
        nativeAdView.callToActionView?.let {
            nativeView.callToActionView = it
        }
        nativeAdView.iconView?.let {
            nativeView.iconView = it
        }
        nativeAdView.advertiserView?.let {
            nativeView.advertiserView = it
        }
        nativeAdView.storeView?.let {
            nativeView.storeView = it
        }
        nativeAdView.priceView?.let {
            nativeView.priceView = it
        }
        nativeAdView.starRatingView?.let {
            nativeView.starRatingView = it
        }
        (nativeAdView.adChoicesView?.getChildAt(0) as? AdChoicesView)?.let {
            nativeView.adChoicesView = it
        }
        val currentChild = nativeAdView.mediaView
        val contentView = mediaContentView
        if (currentChild != null && contentView != null) {
            if (contentView is MediaView) {
                nativeView.mediaView = contentView
                // The caller's scale type is copied onto the MediaView unless it is CENTER_INSIDE.
                if (currentChild.imageScaleType != ImageView.ScaleType.CENTER_INSIDE) {
                    contentView.setImageScaleType(currentChild.imageScaleType)
                }
            } else if (contentView is ImageView) {
                nativeView.imageView = contentView
            }
        }

        wrapper?.run {
            // The wrapper holds the listener only weakly, and the wrapped ad renders into the same
            // NativeAdView.
            setListenerRef(WeakReference(listener))
            underlyingAd?.onRenderedInView(nativeView, mediaViewContainer, nativeAdView, listener)
        }
        nativeView.setNativeAd(ad)
    }

    override fun isExpired(): Boolean {
        // The ad is expired when the base class says so, when the Google ad was destroyed, or when
        // the wrapped ad reports expiry. Wrapped expiry is logged at level 3 when the listener
        // allows it.
        return super.isExpired()
            || nativeAd == null
            || wrapper?.getAd()?.let {
                if (!it.isExpired()) return@let false
                val adListener = listener
                if (adListener != null && MediationLog.isLoggable(adListener, 3)) {
                    MediationLog.log(adListener, "$sourceName: Content in Wrapper is Expired", 3)
                }
                return@let true
            } == true
    }

    override fun destroy() {
        // Both the Google ad and the wrapper are destroyed and dropped, so later renders fail and
        // isExpired returns true.
        super.destroy()
        nativeAd?.destroy()
        nativeAd = null
        wrapper?.destroy()
        wrapper = null
    }

    fun attachWrapper(newWrapper: GoogleAdBridge?) {
        wrapper = newWrapper
        // With a wrapped CasNativeAd, its media layout, images, review count and label replace
        // those copied from the Google ad. A null label falls back to "Ad", and a null ad-choices
        // flag keeps the current value.
        underlyingAd?.let {
            mediaContentHeightRequired = it.mediaContentHeightRequired
            mediaContentAspectRatio = it.mediaContentAspectRatio
            hasMediaContent = it.hasMediaContent
            mediaImage = it.mediaImage
            mediaImageUri = it.mediaImageUri
            reviewCount = it.reviewCount
            adLabel = it.adLabel ?: "Ad"
            if (it.hasAdChoices != null) {
                hasAdChoices = it.hasAdChoices
            }
        }
    }
}
