package com.jalvonia.android.util

import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.CollapsingToolbarLayout

/** Shows [drawableRes] at the end of the text; 0 removes it. */
fun TextView.setRightDrawable(drawableRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
}

/** Aligns the toolbar title with the reading direction, expanded and collapsed. */
fun CollapsingToolbarLayout.updateTitleGravity() {
    val start = if (isRtl(context)) Gravity.RIGHT else Gravity.LEFT
    expandedTitleGravity = start or Gravity.BOTTOM
    collapsedTitleGravity = start or Gravity.CENTER_VERTICAL
}

fun CollapsingToolbarLayout.setCollapseDirection() = updateTitleGravity()

@JvmName("setCollapseDirectionOf")
fun setCollapseDirection(collapsingToolbarLayout: CollapsingToolbarLayout) = collapsingToolbarLayout.updateTitleGravity()

/** Confirms a copy to the clipboard. */
fun Fragment.showCopiedToast(text: String) {
    context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
}
