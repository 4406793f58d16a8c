/*
 * Adapts a loaded Pangle native ad to the mediation's native content. The constructor copies the
 * title, description, button text, icon URL and media flags from Pangle's ad data. The view
 * factories hand back Pangle's own logo and media views. onRenderedInView registers the rendered
 * views with Pangle and passes this object as the interaction listener, which is how clicks and
 * impressions reach the mediation listener.
 */
package com.velvovik.adapters.pangle

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.velvovik.mediation.NativeAdContent
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.sdk.nativead.NativeAdAssetViews
import util.DisplayUtils
import java.util.ArrayList

internal class PangleNativeAd(
    private val nativeAd: PAGNativeAd
) : NativeAdContent(), PAGNativeAdInteractionListener {

    init {
        val content = nativeAd.nativeAdData
        headline = content.title
        body = content.description
        callToAction = content.buttonText
        val icon = content.icon?.imageUrl
        // A missing icon image leaves iconUri null instead of parsing a null string.
        iconUri = if (icon != null) Uri.parse(icon) else null
        adLabel = null
        hasVideoContent =
            content.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo
        mediaContentHeightRequired = 0
        // Media content is reported whenever Pangle supplies a media view, and no minimum media
        // height is demanded.
        hasMediaContent = content.mediaView != null
    }

    override fun createAdChoicesContentView(context: Context): View? {
        // When Pangle has no logo view, no ad choices view is returned.
        val logo = nativeAd.nativeAdData?.adLogoView ?: return null
        val dm = context.resources.displayMetrics
        // The logo is sized 25 by 15 density-independent pixels, so at density 2.0 it becomes 50
        // by 30 pixels.
        logo.layoutParams = FrameLayout.LayoutParams(
            DisplayUtils.roundToInt(25f * dm.density), DisplayUtils.roundToInt(dm.density * 15f)
        )
        return logo
    }

    override fun createMediaContentView(context: Context): View? {
        return nativeAd.nativeAdData?.mediaView
    }

    override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssetViews,
        listener: MediationAdListener
    ) {
        val creativeViews = ArrayList<View>()
        // Only the call-to-action view is registered as a creative view; all other clickable views
        // come from the asset set.
        assets.callToActionView?.let { creativeViews.add(it) }

        // Passing this object as the interaction listener is what routes the onAdClicked and
        // onAdShowed calls below.
        nativeAd.registerViewForInteraction(
            view, assets.clickableViews, creativeViews, null, this
        )
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdDismissed() {
    }

    override fun onAdShowed() {
        listener?.onAdShowed(this)
    }
}
