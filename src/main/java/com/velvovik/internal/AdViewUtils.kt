package com.velvovik.internal

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.AdTemplateConfig

/**
 * Sizes and places ad views in their containers.
 */
internal object AdViewUtils {
    /**
     * The ad's own size in pixels, centred; an adaptive or inline size (type 3) spans the
     * container's width.
     */
    @JvmStatic
    fun createLayoutParams(size: AdTemplateConfig, context: Context, sizeType: Int): ViewGroup.LayoutParams {
        val width = if (size.isAdaptive || size.isInline) ViewGroup.LayoutParams.MATCH_PARENT
        else size.getWidth(context)
        return FrameLayout.LayoutParams(width, size.getHeight(context), Gravity.CENTER)
    }

    /** The whole container, for ads that fill it. */
    @JvmStatic
    fun createFullLayoutParams(size: AdTemplateConfig, context: Context): ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (size.isInline) ViewGroup.LayoutParams.WRAP_CONTENT else size.getHeight(context),
            Gravity.CENTER
        )

    /** Readies a network's view for a new container: out of its old parent and visible. */
    @JvmStatic
    fun prepare(view: View) {
        ViewUtils.detachFromParent(view)
        view.visibility = View.VISIBLE
    }
}

internal object ViewUtils {
    /** Takes [view] out of the layout it is in, if any. */
    @JvmStatic
    fun detachFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
