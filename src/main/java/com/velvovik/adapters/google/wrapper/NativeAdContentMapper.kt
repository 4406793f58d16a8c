/*
 * Builds a Google NativeAdMapper from the ad held by a GoogleAdBridge; that ad must be a
 * MediationNativeAdContent, or the cast in init throws ClassCastException. Each text asset is
 * copied only when it is non-null, so missing assets keep the mapper's defaults. The icon, media
 * aspect ratio, video flag and media view are copied in the same pass.
 */
package com.velvovik.adapters.google.wrapper

import android.content.Context
import com.velvovik.mediation.MediationNativeAdContent
import com.google.android.gms.ads.mediation.NativeAdMapper

class NativeAdContentMapper(context: Context, wrapper: GoogleAdBridge) : NativeAdMapper() {

    init {
        val nativeAd = wrapper.getAd() as MediationNativeAdContent
        nativeAd.headline?.let {
            headline = it
        }
        nativeAd.advertiser?.let {
            advertiser = it
        }
        nativeAd.body?.let {
            body = it
        }
        nativeAd.callToAction?.let {
            callToAction = it
        }
        nativeAd.price?.let {
            price = it
        }
        nativeAd.starRating?.let {
            starRating = it
        }
        nativeAd.store?.let {
            store = it
        }
        // An icon is built when either the address or the drawable is present; the other may be
        // null, and the scale is fixed at 1.0.
        if (nativeAd.iconUri != null || nativeAd.icon != null) {
            icon = MappedImage(nativeAd.iconUri, nativeAd.icon, 1.0)
        }

        // Both flags tell Google that the adapter records clicks and impressions itself, rather
        // than the Google SDK tracking them.
        overrideClickHandling = true
        overrideImpressionRecording = true

        mediaContentAspectRatio = nativeAd.mediaContentAspectRatio
        setHasVideoContent(nativeAd.hasVideoContent)
        // The media view is created with the mapper's context; a null view leaves mediaView unset.
        nativeAd.createMediaContentView(context)?.let {
            mediaView = it
        }
    }
}

/** The icon handed to Google: the native ad's own icon drawable and address. */
private class MappedImage(
    private val uri: android.net.Uri?,
    private val drawable: android.graphics.drawable.Drawable?,
    private val scale: Double
) : com.google.android.gms.ads.nativead.NativeAd.Image() {
    override fun getDrawable() = drawable
    override fun getUri() = uri
    override fun getScale() = scale
}
