package com.velvovik.mediation

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.internal.content.ImpressionTracker
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.sdk.nativead.NativeAdAssetViews

/**
 * A native ad: the assets a network gives for the app to lay out, and the hooks the network
 * needs when the ad is put into and taken out of a view.
 */
abstract class CasNativeAd : MediationAdBase() {
    var headline: String? = null
    var body: String? = null
    var callToAction: String? = null
    var advertiser: String? = null
    var adLabel: String? = null
    var price: String? = null
    var store: String? = null
    var reviewCount: String? = null
    var starRating: Double? = null
    var icon: Drawable? = null
    var iconUri: Uri? = null
    var mediaImage: Drawable? = null
    var mediaImageUri: Uri? = null
    var mediaContentAspectRatio: Float = 0f
    var hasVideoContent: Boolean = false

    /** The network has an image or video for the media view. */
    var hasMediaContent: Boolean = false

    /** The network shows its own ad choices icon; null where it does not say. */
    var hasAdChoices: Boolean? = null

    /** The height in dp the media view needs; a smaller template shows no media. */
    var mediaContentHeightRequired: Int = 0

    open fun createMediaContentView(context: Context): View? = null

    open fun createAdChoicesContentView(context: Context): View? = null

    open fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssetViews,
        listener: MediationAdListener
    ) {}

    open fun onDetachFromView(view: ViewGroup, container: ViewGroup, assets: NativeAdAssetViews) {
        impressionTracker?.close()
        impressionTracker = null
    }

    /** A tap on one of the ad's views. */
    open fun onClick(view: View?) {
        listener?.onAdClicked(this)
    }

    /** The mediation counts the impression once [view] has been seen. */
    fun overrideImpressionHandling(view: View) {
        impressionTracker?.close()
        impressionTracker = ImpressionTracker(view, this)
    }

    /** Taps on [views] open the ad through [onClick]. */
    fun overrideClickHandling(views: List<View>) {
        for (view in views) view.setOnClickListener { onClick(it) }
    }
}

// The names the adapters extend the native ad under.
typealias MediationNativeAdContent = CasNativeAd
typealias NativeAdContent = CasNativeAd
