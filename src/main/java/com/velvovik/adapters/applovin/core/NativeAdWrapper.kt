/*
 * Wraps a CasNativeAd as a MAX native ad that always reports successful view preparation, a
 * non-clickable container and preparation on the main thread.
 */
package com.velvovik.adapters.applovin.core

import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.velvovik.mediation.CasNativeAd

internal class NativeAdWrapper(
    val casNative: CasNativeAd,
    builder: MaxNativeAd.Builder
) : MaxNativeAd(builder) {

    override fun prepareForInteraction(clickableViews: List<View>?, container: ViewGroup?): Boolean {
        return true
    }

    override fun isContainerClickable(): Boolean {
        return false
    }

    override fun shouldPrepareViewForInteractionOnMainThread(): Boolean {
        return true
    }
}
