package com.velvovik.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ads.AdTemplateConfig
import com.velvovik.internal.content.nativead.NativeAdRenderer
import com.velvovik.mediation.CasNativeAd

/**
 * The app's layout of a native ad: it names the views each asset goes in, and the mediation fills
 * them when an ad is set.
 */
class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), NativeAdAssetViews {

    internal val renderer = NativeAdRenderer(context)

    override var headlineView: TextView? = null
    override var bodyView: TextView? = null
    override var callToActionView: Button? = null
    override var advertiserView: TextView? = null
    override var iconView: ImageView? = null
    override var mediaView: CASMediaView? = null
    override var adChoicesView: CASChoicesView? = null
    override var starRatingView: View? = null
    override var priceView: TextView? = null
    override var storeView: TextView? = null
    override var reviewCountView: TextView? = null
    override var adLabelView: TextView? = null

    override val clickableViews: MutableList<View>
        get() = listOfNotNull<View>(headlineView, bodyView, callToActionView, advertiserView, iconView,
            priceView, storeView, reviewCountView).toMutableList()

    /** The template size the ad is laid out for. */
    fun setAdTemplateSize(size: AdTemplateConfig) {
        renderer.adSize = size
    }

    /** Shows [ad] in this view. */
    fun setNativeAd(ad: CasNativeAd) {
        renderer.bindAd(this, ad, 1, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        renderer.attachView(this)
    }

    override fun onDetachedFromWindow() {
        renderer.ad?.let { renderer.detachView(this, it) }
        super.onDetachedFromWindow()
    }
}
