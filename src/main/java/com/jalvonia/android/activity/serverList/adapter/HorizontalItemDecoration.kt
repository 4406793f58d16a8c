/*
 * Draws a one-pixel horizontal line, in the color passed in, below each visible list item whose
 * adapter view type is 2 or 4. The line spans the list's width between its left and right padding.
 */
package com.jalvonia.android.activity.serverList.adapter

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class HorizontalItemDecoration(color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    init {
        paint.color = color
        paint.isAntiAlias = true
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDraw(c, parent, state)

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The line sits just under the child's bottom margin and is one pixel high; for
            // example, a child bottom of 200 with margin 8 gives a rectangle from y=208 to y=209.
            val bottom = child.bottom + params.bottomMargin
            val top = bottom + 1

            val itemViewType = parent.getChildAdapterPosition(child)
            val itemType = parent.adapter?.getItemViewType(itemViewType)

            // Draw a 1px divider below items of view type 4 and 2
            if ((itemType != null && itemType == 4) ||
                itemType != null && itemType == 2
            ) {
                c.drawRect(left.toFloat(), bottom.toFloat(), right.toFloat(), top.toFloat(), paint)
            }
        }
    }
}
