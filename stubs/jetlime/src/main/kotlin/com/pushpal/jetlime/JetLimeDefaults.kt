// Stand-in for the JetLime timeline library (com.pushpal.jetlime), which is not served to this
// build: own code with only the members the link timeline calls, drawing a plain vertical timeline.
package com.pushpal.jetlime

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How a timeline is drawn: the space between events and the line that joins them.
 */
data class JetLimeStyle(
    val itemSpacing: Dp = 16.dp,
    val lineBrush: Brush = SolidColor(Color.Gray),
    val lineThickness: Dp = 2.dp,
)

/**
 * How an event's point is drawn; [pointAnimation] makes the point pulse.
 */
data class JetLimeEventStyle(
    val position: EventPosition,
    val pointColor: Color,
    val pointFillColor: Color,
    val pointStrokeColor: Color,
    val pointAnimation: EventPointAnimation?,
    val pointRadius: Dp = 6.dp,
)

/**
 * A point's pulse: its scale over time.
 */
class EventPointAnimation(val scale: State<Float>)

/**
 * The timeline's styles.
 */
object JetLimeDefaults {
    @Composable
    fun columnStyle(itemSpacing: Dp = 16.dp, lineBrush: Brush = lineSolidBrush()): JetLimeStyle =
        JetLimeStyle(itemSpacing = itemSpacing, lineBrush = lineBrush)

    fun lineSolidBrush(color: Color = Color.Gray): Brush = SolidColor(color)
}

/**
 * The events' styles.
 */
object JetLimeEventDefaults {
    @Composable
    fun pointAnimation(): EventPointAnimation {
        val scale = rememberInfiniteTransition().animateFloat(
            initialValue = 1f,
            targetValue = 1.4f,
            animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
        )
        return EventPointAnimation(scale)
    }

    @Composable
    fun eventStyle(
        position: EventPosition,
        pointColor: Color = Color.Transparent,
        pointFillColor: Color = Color.Gray,
        pointAnimation: EventPointAnimation? = null,
        pointStrokeColor: Color = pointFillColor,
    ): JetLimeEventStyle = JetLimeEventStyle(position, pointColor, pointFillColor, pointStrokeColor, pointAnimation)
}
