// Stand-in for the JetLime timeline library (com.pushpal.jetlime), which is not served to this
// build: own code with only the members the link timeline calls, drawing a plain vertical timeline.
package com.pushpal.jetlime

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One event: [additionalContent] before the line, the point on the line, [content] after it. The
 * line runs through the spacing below the event, except after the last one.
 */
@Composable
fun JetLimeExtendedEvent(
    modifier: Modifier = Modifier,
    style: JetLimeEventStyle,
    additionalContent: @Composable () -> Unit = {},
    additionalContentMaxWidth: Dp,
    content: @Composable () -> Unit,
) {
    val column = LocalJetLimeStyle.current
    val radius = style.pointRadius
    Row(modifier = modifier.height(IntrinsicSize.Min)) {
        Box(Modifier.width(additionalContentMaxWidth), contentAlignment = Alignment.TopEnd) {
            Box(Modifier.widthIn(max = additionalContentMaxWidth)) { additionalContent() }
        }
        Canvas(Modifier.width(radius * 3).fillMaxHeight()) {
            val x = size.width / 2
            val y = radius.toPx() * 1.5f
            if (!style.position.isStart) drawLine(column.lineBrush, Offset(x, 0f), Offset(x, y), column.lineThickness.toPx())
            if (!style.position.isEnd) drawLine(column.lineBrush, Offset(x, y), Offset(x, size.height), column.lineThickness.toPx())
            val r = radius.toPx() * (style.pointAnimation?.scale?.value ?: 1f)
            drawCircle(style.pointColor, r * 1.4f, Offset(x, y))
            drawCircle(style.pointFillColor, r, Offset(x, y))
            drawCircle(style.pointStrokeColor, r, Offset(x, y), style = Stroke(column.lineThickness.toPx()))
        }
        Box(Modifier.padding(start = radius, bottom = if (style.position.isEnd) 0.dp else column.itemSpacing)) { content() }
    }
}
