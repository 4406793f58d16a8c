package com.velvovik.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The corner of a native ad view that holds the network's AdChoices icon.
 */
class CASChoicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /** Where the icon sits in the ad view. */
    var gravity: Int
        get() = (layoutParams as? LayoutParams)?.gravity ?: 0
        set(value) {
            layoutParams = (layoutParams as? LayoutParams ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                .also { it.gravity = value }
        }
}
