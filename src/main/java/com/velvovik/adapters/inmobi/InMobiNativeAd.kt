/*
 * Copies a loaded InMobiNative's assets into the shared native-content fields at construction. It
 * then serves InMobi's media and ad-choices views and registers or unregisters the rendered view
 * for InMobi tracking. Values are set in order, and later sources overwrite earlier ones. The
 * aspect ratio goes from the fixed default to the media view's layout, then the screenshots entry,
 * then the video entry. Destroy and expiry combine the base class with the InMobi object.
 */
package com.velvovik.adapters.inmobi

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.MediationNativeAdContent
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.sdk.nativead.NativeAdAssetViews
import com.inmobi.ads.InMobiNative
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData
import util.DisplayUtils

class InMobiNativeAd(private val nativeAd: InMobiNative) : MediationNativeAdContent() {

    init {
        headline = nativeAd.adTitle
        body = nativeAd.adDescription
        callToAction = nativeAd.ctaText
        advertiser = nativeAd.advertiserName
        // If adContent is non-empty, this rating is replaced by its rating entry, which becomes
        // null when the entry is missing or not numeric; price is likewise taken only from that
        // entry.
        starRating = nativeAd.adRating.toDouble()
        hasVideoContent = nativeAd.isVideo
        nativeAd.adIcon?.url?.let {
            iconUri = Uri.parse(it)
        }

        // This default holds until a later source supplies a ratio.
        mediaContentAspectRatio = 1.9050859f
        nativeAd.mediaView?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                val adHeight = layoutParams.height
                if (adHeight > 0) {
                    // For example, a width of 600 and a height of 300 give 2.0. A height of zero
                    // or below, as with MATCH_PARENT or WRAP_CONTENT, keeps the earlier ratio.
                    mediaContentAspectRatio = layoutParams.width.toFloat() / adHeight
                }
            }
        }

        nativeAd.adContent?.let {
            // An empty JSON object is skipped, which leaves the values read from the header
            // fields.
            if (it.length() <= 0) {
                return@let
            }
            starRating = it.opt("rating")?.toString()?.toDoubleOrNull()
            price = it.opt("price")?.toString()

            // The key only has to be present; its value is not read.
            if (it.has("package_name")) {
                store = "Google Play"
            }
            it.optJSONObject("screenshots")?.let {
                // optDouble returns NaN when the key is missing or not numeric, so the NaN check
                // keeps the earlier ratio.
                val aspectRation = it.optDouble("aspectRatio")
                if (!aspectRation.isNaN()) {
                    mediaContentAspectRatio = aspectRation.toFloat()
                }
                // An empty url string counts as no media image.
                mediaImageUri = it.opt("url")?.toString()?.ifEmpty {
                    null
                }?.let {
                    Uri.parse(it)
                }
            }

            // The video ratio is read after the screenshot ratio, so for video ads it wins
            // whenever both are present.
            if (hasVideoContent) {
                it.optJSONObject("video")?.let {
                    val aspectRation = it.optDouble("aspectRatio")
                    if (!aspectRation.isNaN()) {
                        mediaContentAspectRatio = aspectRation.toFloat()
                    }
                }
            }
        }
    }

    override fun createAdChoicesContentView(context: Context): View? {
        return nativeAd.adChoiceIcon?.apply {
            // The icon is 20 by 15 dp in pixels; at density 2.0 that is 40 by 30 px. With no
            // ad-choices icon, null is returned.
            val density = context.resources.displayMetrics.density
            layoutParams = FrameLayout.LayoutParams(DisplayUtils.roundToInt(20 * density),
                DisplayUtils.roundToInt(density * 15))
        }
    }

    override fun createMediaContentView(context: Context): View? {
        return nativeAd.mediaView
    }

    override fun destroy() {
        super.destroy()
        nativeAd.destroy()
    }

    override fun isExpired(): Boolean {
        // The ad counts as expired once the base class says so or InMobi no longer reports it
        // ready.
        return super.isExpired() || !nativeAd.isReady
    }

    override fun onDetachFromView(
        view: ViewGroup,
        clickableViews: ViewGroup,
        assets: NativeAdAssetViews
    ) {
        super.onDetachFromView(view, clickableViews, assets)
        // InMobi stops tracking after the base class has detached the view.
        nativeAd.unTrackViews()
    }

    override fun onRenderedInView(
        view: ViewGroup,
        clickableViews: ViewGroup,
        assets: NativeAdAssetViews,
        listener: MediationAdListener
    ) {
        // Registers the root view with InMobi, mapping each asset view to its InMobi role; the
        // body view serves as the description.
        nativeAd.registerViewForTracking(InMobiNativeViewData.Builder(view)
            .setTitleView(assets.headlineView)
            .setCTAView(assets.callToActionView)
            .setAdvertiserView(assets.advertiserView)
            .setRatingView(assets.starRatingView)
            .setDescriptionView(assets.bodyView)
            .setIconView(assets.iconView)
            .build())
    }
}
