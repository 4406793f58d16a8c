package com.jalvonia.android.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import kotlin.math.roundToInt

/** Density-independent pixels to pixels, by the system display density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Pixels to density-independent pixels, by the system display density. */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("getPxExt")
fun Int.getPx(): Int = dpToPx()

fun getPx(dp: Int): Int = dp.dpToPx()

/** Density-independent pixels to pixels, as a property: `16.px`. */
val Int.px: Int
    @JvmName("pxOf") get() = dpToPx()

/** Density-independent pixels to pixels, as a property: `16.dp`. */
val Int.dp: Int
    @JvmName("dpOf") get() = dpToPx()

/** True when the layout direction of [context] runs right to left. */
fun isRtl(context: Context): Boolean =
    context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()
