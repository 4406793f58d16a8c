/*
 * Wraps a loaded Bigo native ad as a CasNativeAd. The constructor copies the text assets and media
 * flags into the base properties, and the create*View methods supply the Bigo media and ad-options
 * views that the host layout places. onRenderedInView tags the asset views and registers them with
 * the Bigo ad. The loader sets this object as the Bigo interaction listener, so it forwards
 * impressions, clicks and show errors to the base class's mediation listener. After destroy the
 * Bigo ad is gone: rendering throws and isExpired reports true.
 */
package com.velvovik.adapters.bigo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.CasNativeAd
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.sdk.nativead.NativeAdAssetViews
import kotlin.math.roundToInt
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdOptionsView
import sg.bigo.ads.api.MediaView
import sg.bigo.ads.api.NativeAd

internal class BigoNativeAd(ad: NativeAd) : CasNativeAd(), AdInteractionListener {

    /**
     * Nullable so that destroy can drop the Bigo ad. Null afterwards means rendering is refused
     * and isExpired returns true.
     */
    private var nativeAd: NativeAd? = ad
    /**
     * Cached so that createMediaContentView always hands out the same instance and
     * onRenderedInView can pass it to registerViewForInteraction. It stays null if no media view
     * was requested.
     */
    private var mediaView: MediaView? = null

    init {
        headline = ad.title
        body = ad.description
        callToAction = ad.callToAction
        // A non-empty warning takes the advertiser slot. Otherwise an empty advertiser string
        // becomes null, so no advertiser text is shown.
        if (!ad.warning.isNullOrEmpty()) {
            advertiser = ad.warning
        } else {
            advertiser = ad.advertiser.let { if (it.isEmpty()) null else it }
        }
        val isVideo = ad.creativeType == NativeAd.CreativeType.VIDEO
        hasVideoContent = isVideo
        if (ad.hasIcon())
            // Only a transparent placeholder is set, to mark that an icon exists. The icon view
            // itself is handed to registerViewForInteraction at render time.
            icon = ColorDrawable(Color.TRANSPARENT)
        mediaContentHeightRequired = 0
        mediaContentAspectRatio = ad.mediaContentAspectRatio
        creativeId = ad.creativeId
    }

    override fun createAdChoicesContentView(context: Context): View {
        return AdOptionsView(context).apply {
            // Converts 20 dp to pixels, e.g. a density of 2.75 gives 55 px square.
            val size = (20 * context.resources.displayMetrics.density).roundToInt()
            layoutParams = FrameLayout.LayoutParams(size, size)
        }
    }

    override fun createMediaContentView(context: Context): View {
        return mediaView ?: MediaView(context).also { mediaView = it }
    }

    override fun onRenderedInView(
        nativeView: ViewGroup, contentView: ViewGroup,
        assets: NativeAdAssetViews, listener: MediationAdListener
    ) {
        // nativeAd is null only after destroy, so rendering a destroyed ad throws.
        val nativeAd = nativeAd ?: throw UnsupportedOperationException()
        // An expired ad is reported through onAdExpired and is never registered.
        if (nativeAd.isExpired) {
            listener.onAdExpired(this)
            return
        }

        // Bigo identifies the native asset views by their tags
        assets.headlineView?.tag = 2
        assets.bodyView?.tag = 6
        assets.callToActionView?.tag = 7
        // Makes the same choice as the constructor: one tag when a warning is shown in the
        // advertiser view, another when the advertiser name is shown.
        assets.advertiserView?.tag = if (nativeAd.warning.isNotEmpty()) 8 else 3

        // Expects the ad choices container's first child to be the AdOptionsView from
        // createAdChoicesContentView. Any other layout passes null.
        val optionsView = (assets.adChoicesView as? ViewGroup)?.getChildAt(0) as? AdOptionsView
        nativeAd.registerViewForInteraction(
            nativeView, mediaView, assets.iconView, optionsView, assets.clickableViews)
    }

    override fun destroy() {
        super.destroy()
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun isExpired(): Boolean {
        // True when the base reports expiry, when the Bigo ad is expired, or when the ad was
        // destroyed (null falls back to true).
        return super.isExpired() || nativeAd?.isExpired ?: true
    }

    override fun onAdImpression() {
        listener?.onAdImpression(this)
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdError(error: AdError) {
        // Bigo errors after loading are mapped to CAS errors and reported as show failures.
        listener?.onAdFailedToShow(this, AdErrorMapper.toCASError(error))
    }

    /**
     * Open and close events are not forwarded.
     */
    override fun onAdOpened() {}

    override fun onAdClosed() {}
}
