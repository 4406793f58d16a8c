package com.velvovik.sdk.nativead

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

/**
 * The views a native ad's assets are shown in; any of them may be missing from a layout.
 */
interface NativeAdAssetViews {
    val headlineView: TextView?
    val bodyView: TextView?
    val callToActionView: Button?
    val advertiserView: TextView?
    val iconView: ImageView?
    val mediaView: CASMediaView?
    val adChoicesView: CASChoicesView?
    val starRatingView: View?
    val priceView: TextView?
    val storeView: TextView?
    val reviewCountView: TextView?
    val adLabelView: TextView?

    /** The asset views a tap on which opens the ad. */
    val clickableViews: MutableList<View>
}
