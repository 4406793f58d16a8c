package com.velvovik.sdk.nativead

/**
 * A view that shows a native ad's store rating (0 to 5).
 */
interface NativeAdStarRating {
    fun setStarRating(rating: Double)
}
