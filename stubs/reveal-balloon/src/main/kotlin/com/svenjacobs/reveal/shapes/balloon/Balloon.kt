// Stand-in for the balloon shapes of the Reveal library (com.svenjacobs.reveal.shapes.balloon),
// which Maven Central does not serve: only the members the tutorial calls, drawing a plain
// rounded balloon with a triangular arrow on one side.
package com.svenjacobs.reveal.shapes.balloon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Which side of the balloon the arrow stands on, and where along that side.
 */
class Arrow private constructor(
    internal val side: Side,
    internal val position: Float,
) {
    internal enum class Side { Top, Bottom, Start, End }

    companion object {
        private fun Alignment.Horizontal.fraction() = when (this) {
            Alignment.Start -> 0.15f
            Alignment.End -> 0.85f
            else -> 0.5f
        }

        private fun Alignment.Vertical.fraction() = when (this) {
            Alignment.Top -> 0.15f
            Alignment.Bottom -> 0.85f
            else -> 0.5f
        }

        fun top(horizontal: Alignment.Horizontal = Alignment.CenterHorizontally) = Arrow(Side.Top, horizontal.fraction())

        fun bottom(horizontal: Alignment.Horizontal = Alignment.CenterHorizontally) = Arrow(Side.Bottom, horizontal.fraction())

        fun start(vertical: Alignment.Vertical = Alignment.CenterVertically) = Arrow(Side.Start, vertical.fraction())

        fun end(vertical: Alignment.Vertical = Alignment.CenterVertically) = Arrow(Side.End, vertical.fraction())
    }
}

private val arrowSize = 8.dp
private val cornerRadius = 8.dp

private class BalloonShape(private val arrow: Arrow) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val a = with(density) { arrowSize.toPx() }
        val r = with(density) { cornerRadius.toPx() }
        val ltr = layoutDirection == LayoutDirection.Ltr
        val side = when (arrow.side) {
            Arrow.Side.Start -> if (ltr) Arrow.Side.Start else Arrow.Side.End
            Arrow.Side.End -> if (ltr) Arrow.Side.End else Arrow.Side.Start
            else -> arrow.side
        }
        val body = Rect(
            left = if (side == Arrow.Side.Start) a else 0f,
            top = if (side == Arrow.Side.Top) a else 0f,
            right = size.width - if (side == Arrow.Side.End) a else 0f,
            bottom = size.height - if (side == Arrow.Side.Bottom) a else 0f,
        )
        val path = Path().apply {
            addRoundRect(RoundRect(body, CornerRadius(r)))
            val x = body.left + body.width * arrow.position
            val y = body.top + body.height * arrow.position
            when (side) {
                Arrow.Side.Top -> { moveTo(x - a, body.top); lineTo(x, 0f); lineTo(x + a, body.top) }
                Arrow.Side.Bottom -> { moveTo(x - a, body.bottom); lineTo(x, size.height); lineTo(x + a, body.bottom) }
                Arrow.Side.Start -> { moveTo(body.left, y - a); lineTo(0f, y); lineTo(body.left, y + a) }
                Arrow.Side.End -> { moveTo(body.right, y - a); lineTo(size.width, y); lineTo(body.right, y + a) }
            }
            close()
        }
        return Outline.Generic(path)
    }
}

/**
 * A balloon in [backgroundColor] around [content], its arrow pointing away from the side [arrow]
 * names.
 */
@Composable
fun Balloon(
    arrow: Arrow,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .background(backgroundColor, BalloonShape(arrow))
            .padding(
                start = if (arrow.side == Arrow.Side.Start) arrowSize else 0.dp,
                top = if (arrow.side == Arrow.Side.Top) arrowSize else 0.dp,
                end = if (arrow.side == Arrow.Side.End) arrowSize else 0.dp,
                bottom = if (arrow.side == Arrow.Side.Bottom) arrowSize else 0.dp,
            ),
    ) {
        content()
    }
}
