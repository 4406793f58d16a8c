/*
 * Fills the asset views of a NativeAdView from a CasNativeAd: text fields, rating text, media
 * frame, ad choices overlay and icon. Each bind method first clears what an earlier bind left on
 * the reused view, such as child views, click listeners and pending image loads. A missing asset
 * view is skipped. An asset with no value hides its view with GONE, so old content never stays
 * visible.
 */
package com.velvovik.internal.content.nativead

import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velvovik.internal.ErrorLogger
import com.velvovik.internal.ViewUtils
import com.velvovik.internal.services.ImageLoadCall
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.CasNativeAd
import com.velvovik.mediation.log
import com.velvovik.sdk.android.R
import com.velvovik.sdk.nativead.CASChoicesView
import com.velvovik.sdk.nativead.NativeAdView
import kotlin.math.roundToInt

internal object NativeAdAssetBinder {

    fun bindTextAssets(assets: NativeAdView, ad: CasNativeAd) {
        setTextOrHide(assets.headlineView, ad.headline)
        setTextOrHide(assets.bodyView, ad.body)
        setTextOrHide(assets.callToActionView, ad.callToAction)
        setTextOrHide(assets.advertiserView, ad.advertiser)
        setTextOrHide(assets.storeView, ad.store)
        setTextOrHide(assets.priceView, ad.price)
        setTextOrHide(assets.adLabelView, ad.adLabel)
        setTextOrHide(assets.reviewCountView, ad.reviewCount)

        (assets.starRatingView as? TextView)?.let {
            val starRating = ad.starRating
            val value = if (starRating == null) null else {
                // 1 digit after point
                val roundedRating = (starRating * 10).roundToInt() / 10.0
                String.format("%.1f", roundedRating)
            }
            setTextOrHide(it, value)
        }
    }

    fun bindMediaAsset(adView: NativeAdView, ad: CasNativeAd) {
        // The frame is cleared before the size checks, so even an early return drops media from a
        // previous ad.
        val mediaView = adView.mediaView ?: return
        mediaView.removeAllViews()
        adView.renderer.adSize?.let { size ->
            if (size.height < ad.mediaContentHeightRequired) {
                mediaView.visibility = View.GONE
                return
            }
            if (size.height > 300) {
                mediaView.layoutParams?.let { params ->
                    params.width =
                        if (mediaView.imageScaleType == ImageView.ScaleType.CENTER_CROP)
                            MATCH_PARENT else WRAP_CONTENT
                    mediaView.layoutParams = params
                }
            }
        }

        val content = ad.createMediaContentView(mediaView.context)
        if (content == null) {
            mediaView.visibility = View.GONE
            if (AdServices.isDebugMode()) {
                ad.listener?.log("MediaContentView is null", Log.INFO)
            }
            return
        }

        // addView throws if the view still has a parent, so content handed back by the ad is
        // detached first.
        ViewUtils.detachFromParent(content)
        mediaView.setAspectRatio(ad.mediaContentAspectRatio)
        if (content is ImageView) content.scaleType = mediaView.imageScaleType
        mediaView.addView(content, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        mediaView.visibility = View.VISIBLE
    }

    fun setTextOrHide(view: TextView?, value: String?) {
        if (view == null) return
        // Dropping an old listener keeps a click handler from a previous ad from firing on the
        // reused view.
        if (view.hasOnClickListeners()) view.setOnClickListener(null)
        view.setText(value)
        // Both null and an empty string hide the view. The text is still set, so a hidden view
        // holds no stale value.
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun bindAdChoices(
        assets: NativeAdView,
        container: FrameLayout,
        adChoicesGravity: Int,
        ad: CasNativeAd
    ) {
        // The overlay is created on the first bind, stored back on the NativeAdView and reused on
        // later binds.
        val choices = assets.adChoicesView ?: CASChoicesView(container.context).also {
            assets.adChoicesView = it
            container.addView(it)
        }
        // 0 gives top-left, 2 bottom-right and 3 bottom-left; 1 or any other value gives
        // top-right.
        choices.gravity = when (adChoicesGravity) {
            0 -> Gravity.TOP or Gravity.LEFT
            2 -> Gravity.BOTTOM or Gravity.RIGHT
            3 -> Gravity.BOTTOM or Gravity.LEFT
            else -> Gravity.TOP or Gravity.RIGHT
        }
        choices.removeAllViews()
        if (choices.hasOnClickListeners()) {
            choices.setOnClickListener(null)
        }
        // Without ad choices content, the cleared overlay is left with its visibility unchanged.
        val content = ad.createAdChoicesContentView(choices.context) ?: return
        ViewUtils.detachFromParent(content)

        choices.addView(content)
        choices.visibility = View.VISIBLE
    }

    fun bindIconAsset(assets: NativeAdView, ad: CasNativeAd) {
        val icon = assets.iconView ?: return
        if (icon.contentDescription == null) {
            icon.contentDescription = "Ads icon"
        }
        try {
            // Cancel a pending image load bound to this view
            (icon.getTag(R.id.cas_image_loader_call_tag) as? ImageLoadCall)?.let {
                icon.setTag(R.id.cas_image_loader_call_tag, null)
                it.call?.let { call ->
                    it.call = null
                    call.cancel()
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t, StringBuilder("Failed to cancel load image "), AdServices, Log.ERROR)
        }

        val drawable = ad.icon
        icon.setImageDrawable(drawable)
        if (drawable == null) {
            val uri = ad.iconUri
            // A ready drawable always wins over the URI, and Uri.EMPTY counts as no icon.
            if (uri == null || uri == Uri.EMPTY) {
                icon.visibility = View.GONE
                return
            }
            icon.visibility = View.VISIBLE
            AdServices.imageLoader.load(icon, uri)
        } else {
            icon.visibility = View.VISIBLE
        }
    }
}
