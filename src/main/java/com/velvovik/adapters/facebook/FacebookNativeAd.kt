/*
 * Loads a Facebook Audience Network native ad and exposes its content through the inherited
 * CasNativeAd fields. The constructor starts the load with full media caching and a preloaded
 * icon. When onAdLoaded fires, the text, image, icon and video fields are copied in, unless the
 * SDK has already invalidated the ad, in which case the request gets EXPIRED. At render time one
 * shared MediaView is registered with the clickable views, and detaching unregisters it.
 */
package com.velvovik.adapters.facebook

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import adview.AdError2
import com.velvovik.mediation.CasNativeAd
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.velvovik.sdk.nativead.NativeAdAssetViews
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener

internal class FacebookNativeAd(request: MediationNativeAdRequest) : CasNativeAd(),
    MediationAdLoader, NativeAdListener {

    private val nativeAd = NativeAd(request.context, request.unitId)
    /**
     * Created lazily by createMediaContentView and then reused, so the view registered for
     * interaction is the same one handed out for layout.
     */
    private var mediaView: MediaView? = null
    private var request: MediationNativeAdRequest? = request

    init {
        FacebookUtils.applyExtraHints(nativeAd, request)
        // The preloaded icon requested in this config is what bindNativeAssets later reads back as
        // preloadedIconViewDrawable.
        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()
                .withAdListener(this)
                .withBid(request.bidResponse)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withPreloadedIconView(-1, -1)
                .build()
        )
    }

    /**
     * Meant to run only after a successful load. Image and icon URLs become Uri objects only when
     * both the image and its url are non-null; otherwise those fields are set to null.
     * hasVideoContent is true only for the VIDEO creative type.
     */
    private fun bindNativeAssets() {
        headline = nativeAd.adHeadline
        advertiser = nativeAd.advertiserName
        body = nativeAd.adUntrimmedBodyText
        callToAction = nativeAd.adCallToAction
        mediaImageUri = nativeAd.adCoverImage?.url?.let(Uri::parse)
        icon = nativeAd.preloadedIconViewDrawable
        iconUri = nativeAd.adIcon?.url?.let(Uri::parse)
        mediaContentAspectRatio = nativeAd.aspectRatio
        hasVideoContent = nativeAd.adCreativeType == NativeAd.AdCreativeType.VIDEO
    }

    override fun isExpired(): Boolean {
        // Expired when either the base rules say so or the SDK has invalidated the ad.
        return super.isExpired() || nativeAd.isAdInvalidated
    }

    override fun createAdChoicesContentView(context: Context): View {
        return AdOptionsView(context, nativeAd, null).apply {
            setIconSizeDp(15)
            setSingleIcon(true)
        }
    }

    override fun onAdLoaded(ad: Ad) {
        // Copying the request locally and clearing the field before reporting makes any repeated
        // or late load callback return here.
        val request = request ?: return
        this.request = null
        // An ad already invalidated when loading ends fails with EXPIRED, and its assets are never
        // bound.
        if (nativeAd.isAdInvalidated) {
            request.onFailure(AdError2.EXPIRED)
        } else {
            bindNativeAssets()
            request.onNativeAdLoaded(this)
        }
    }

    override fun onError(ad: Ad, adError: AdError) {
        request?.onFailure(FacebookUtils.toMediationError(adError))
        request = null
    }

    override fun onAdClicked(ad: Ad) {
        listener?.onAdClicked(this)
    }

    override fun onLoggingImpression(ad: Ad) {
        listener?.onAdImpression(this)
    }

    override fun createMediaContentView(context: Context): MediaView {
        // Once a MediaView exists, later calls return it and ignore their context argument.
        return mediaView
            ?: MediaView(context).also { mediaView = it }
    }

    override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssetViews,
        listener: MediationAdListener
    ) {
        val clickableViews = assets.clickableViews
        // With no clickable views, nothing is registered with the SDK for this render and the
        // media view is not created.
        if (clickableViews.isEmpty()) return
        val mediaContentView = createMediaContentView(view.context)
        // The media view is appended to the list taken from assets before the list goes to
        // registerViewForInteraction, so it is clickable too.
        clickableViews.add(mediaContentView)
        nativeAd.registerViewForInteraction(view, mediaContentView, assets.iconView, clickableViews)
    }

    override fun onDetachFromView(view: ViewGroup, container: ViewGroup, assets: NativeAdAssetViews) {
        // Base detach runs first, then the SDK drops its view registration.
        super.onDetachFromView(view, container, assets)
        nativeAd.unregisterView()
    }

    override fun onMediaDownloaded(ad: Ad) {
    }
}
