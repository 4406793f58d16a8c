package painter

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.times
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.max

/**
 * Layout and draw node for [painter]. Because shouldAutoInvalidate is false, changing these vars
 * does not by itself trigger a remeasure or redraw.
 */
internal class PainterModifier(
    var painter: Painter,
    var sizeToIntrinsics: Boolean,
    var alignment: Alignment,
    var contentScale: ContentScale,
    var alpha: Float,
    var colorFilter: ColorFilter?
) : Modifier.Node(), LayoutModifierNode, DrawModifierNode {

    private fun shouldSizeToIntrinsics(): Boolean {
        // We can't compute intrinsics when the painter's intrinsic size is unspecified.
        return sizeToIntrinsics && painter.intrinsicSize != Size.Unspecified
    }

    // Update the Constraints to be set to exactly what we think the layout size should be
    private fun Constraints.resolveConstraints(): Constraints {
        val hasBoundedDimens = hasBoundedWidth && hasBoundedHeight
        val hasFixedDimens = hasFixedWidth && hasFixedHeight
        // Neither case needs the painter. Bounded constraints without intrinsic sizing fill the
        // max, and fixed constraints allow only one size. Copying max into min pins the child to
        // the max size.
        if ((!shouldSizeToIntrinsics() && hasBoundedDimens) || hasFixedDimens) {
            // Nothing to resolve: use the max size as the min size.
            return copy(minWidth = maxWidth, minHeight = maxHeight)
        }

        val intrinsicSize = painter.intrinsicSize

        // If the intrinsic size has a specified and finite width/height, use the value
        // rounded to the nearest pixel to resolve our constraints.
        // Otherwise fall back to minWidth/minHeight.
        val resolvedWidth = constrainWidth(
            if (isWidthSpecified(intrinsicSize)) {
                // Rounded to the nearest pixel, then clamped into minWidth..maxWidth; e.g. 120.6f
                // rounds to 121, and with maxWidth 100 it becomes 100.
                Math.round(intrinsicSize.width)
            } else {
                minWidth
            }
        )

        val resolvedHeight = constrainHeight(
            if (isHeightSpecified(intrinsicSize)) {
                Math.round(intrinsicSize.height)
            } else {
                minHeight
            }
        )

        // With intrinsic sizing off, computeScaledSize returns this size unchanged.
        val scaledSize = computeScaledSize(
            Size(resolvedWidth.toFloat(), resolvedHeight.toFloat())
        )

        // Only the minimums move, so the child may still grow up to the original maximums.
        return copy(
            minWidth = constrainWidth(Math.round(scaledSize.width)),
            minHeight = constrainHeight(Math.round(scaledSize.height))
        )
    }

    private fun computeScaledSize(srcSize: Size): Size {
        // Scale the painter's intrinsic size into the given size with the ContentScale
        if (shouldSizeToIntrinsics()) {
            // Axes of painter.intrinsicSize that are unspecified or infinite take the matching axis of
            // srcSize.
            val dstSize = Size(
                if (isWidthSpecified(painter.intrinsicSize)) painter.intrinsicSize.width else srcSize.width,
                if (isHeightSpecified(painter.intrinsicSize)) painter.intrinsicSize.height else srcSize.height
            )
            // A zero width or height gives Size.Zero without calling contentScale.a.
            val scaledSize = if (srcSize.width == 0f || srcSize.height == 0f) {
                Size.Zero
            } else {
                dstSize * contentScale.computeScaleFactor(dstSize, srcSize)
            }
            return scaledSize
        }
        return srcSize
    }

    /**
     * True when [size] is specified and has a finite width
     */
    private fun isWidthSpecified(
        size: Size
    ): Boolean = size != Size.Unspecified && size.width.isFinite()

    /**
     * True when [size] is specified and has a finite height
     */
    private fun isHeightSpecified(
        size: Size
    ): Boolean = size != Size.Unspecified && size.height.isFinite()

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        // Without intrinsic sizing, the child's value passes through unchanged.
        if (!shouldSizeToIntrinsics()) {
            return measurable.minIntrinsicHeight(width)
        }

        // Only the width is bounded and the height stays unbounded, so this never takes the early
        // return and always resolves from painter.intrinsicSize.
        return Constraints(
            maxWidth = width
        ).resolveConstraints().run {
            val contentHeight = measurable.minIntrinsicHeight(width)
            // The larger of the resolved minimum and the child's own value, so neither is
            // undercut.
            max(minHeight, contentHeight)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        if (!shouldSizeToIntrinsics()) {
            return measurable.minIntrinsicWidth(height)
        }

        // Only the height is bounded here, so resolution always uses painter.intrinsicSize.
        return Constraints(
            maxHeight = height
        ).resolveConstraints().run {
            val contentWidth = measurable.minIntrinsicWidth(height)
            max(minWidth, contentWidth)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        if (!shouldSizeToIntrinsics()) {
            return measurable.maxIntrinsicWidth(height)
        }

        return Constraints(
            maxHeight = height
        ).resolveConstraints().run {
            val contentWidth = measurable.maxIntrinsicWidth(height)
            max(minWidth, contentWidth)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        if (!shouldSizeToIntrinsics()) {
            return measurable.maxIntrinsicHeight(width)
        }

        return Constraints(
            maxWidth = width
        ).resolveConstraints().run {
            val contentHeight = measurable.maxIntrinsicHeight(width)
            max(minHeight, contentHeight)
        }
    }

    /**
     * The child sees the resolved constraints, not the incoming ones.
     */
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val resolved = constraints.resolveConstraints()
        val placeable = measurable.measure(resolved)
        return layout(
            placeable.width,
            placeable.height
        ) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun ContentDrawScope.draw() {
        // Compute the contents size
        val srcSize = painter.intrinsicSize
        // Unspecified or infinite axes of painter.intrinsicSize fall back to the matching axis of size.
        val srcWidth = if (isWidthSpecified(srcSize)) srcSize.width else size.width
        val srcHeight = if (isHeightSpecified(srcSize)) srcSize.height else size.height
        val contentSize = Size(srcWidth, srcHeight)
        // An empty draw area gives a zero size
        val dstSize = if (size.width == 0f || size.height == 0f) {
            Size.Zero
        } else {
            contentSize * contentScale.computeScaleFactor(contentSize, size)
        }
        // Align the scaled size with the destination
        val scaledOffset = alignment.align(
            IntSize(Math.round(dstSize.width), Math.round(dstSize.height)),
            IntSize(Math.round(size.width), Math.round(size.height)),
            layoutDirection
        )
        // Translate the scaled content to the correct position
        val dx = scaledOffset.x.toFloat()
        val dy = scaledOffset.y.toFloat()
        drawContext.transform.translate(dx, dy)
        // The translation is undone in finally, so the drawContent() call and later drawing run unshifted
        // even if the painter throws.
        try {
            with(painter) {
                this@draw.draw(dstSize, alpha, colorFilter)
            }
        } finally {
            drawContext.transform.translate(-dx, -dy)
        }
        drawContent()
    }

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun toString(): String =
        "PainterModifier(painter=$painter, sizeToIntrinsics=$sizeToIntrinsics, alignment=$alignment, alpha=$alpha, colorFilter=$colorFilter)"
}
