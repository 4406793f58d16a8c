/*
 * Adapts a loaded native ad into mediation content. Init copies text, icon and media flags and
 * turns empty strings into null. One lazily created MediaView is filled and registered for
 * interaction when the ad is rendered. Impressions seen by the mediation side are also recorded
 * with the SDK.
 */
package com.velvovik.adapters.dravivan

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.MediationNativeAdContent
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.sdk.nativead.NativeAdAssetViews
import com.dravivan.sdk.ad.nativead.NativeAd
import com.dravivan.sdk.ad.nativead.view.MediaView
import com.dravivan.sdk.core.imp.nativead.MediaContentImpl

internal class DravivanNativeAd(val nativeAd: NativeAd): MediationNativeAdContent() {

    private var mediaView: MediaView? = null

    init {
        headline = nativeAd.headline.ifEmpty { null }
        body = nativeAd.body.ifEmpty { null }
        callToAction = nativeAd.callToAction.ifEmpty { null }
        // The URI is kept only when non-empty; the also sets the drawable only in that case, so a
        // missing URL leaves icon unset before parsing.
        iconUri = nativeAd.icon.url?.takeIf {
            it.isNotEmpty()
        }?.also {
            icon = nativeAd.icon.drawable
        }?.let { Uri.parse(it) }
        adLabel = null
        val mediaContent = nativeAd.mediaContent
        // Media counts as present only for a non-null, non-empty contentUrl; reading the type
        // needs the concrete implementation class.
        hasMediaContent = !mediaContent.contentUrl.isNullOrEmpty()
        if (hasMediaContent && mediaContent is MediaContentImpl) {
            // Content type 1 is a video
            hasVideoContent = mediaContent.type == 1
        }
    }

    override fun createMediaContentView(context: Context): View {
        // Returns the cached view, so repeated calls give the same MediaView that onRenderedInView
        // fills.
        mediaView?.also { return it }
        return MediaView(context).also {
            this.mediaView = it
        }
    }

    override fun destroy() {
        super.destroy()
        nativeAd.destroy()
    }

    override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssetViews,
        listener: MediationAdListener
    ) {
        // If createMediaContentView was never called, mediaView is null: no media content is set
        // and null is registered as the media view.
        this.mediaView?.setMediaContent(nativeAd.mediaContent)
        nativeAd.registerViewForInteraction(
            /* view = */ view,
            /* mediaView = */ this.mediaView,
            /* clickableViews = */ assets.clickableViews
        )
        overrideImpressionHandling(view)
    }

    override fun onViewImpression(mediaView: View) {
        super.onViewImpression(mediaView)
        nativeAd.recordDisplay(mediaView)
    }
}
