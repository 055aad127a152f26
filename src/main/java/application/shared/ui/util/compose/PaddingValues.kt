/*
 * Derives new PaddingValues by transforming chosen sides: map resolves each given side to a Dp for
 * the current layout direction and applies its lambda, then copy fills every side left null from
 * the original. Start and end follow LocalLayoutDirection, so in right-to-left layouts start is
 * the right edge.
 */
package application.shared.ui.util.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp

@Composable
fun PaddingValues.map(
  start: (@Composable Dp.() -> Dp)? = null,
  end: (@Composable Dp.() -> Dp)? = null,
  top: (@Composable Dp.() -> Dp)? = null,
  bottom: (@Composable Dp.() -> Dp)? = null,
): PaddingValues {
  val layoutDirection = LocalLayoutDirection.current
  // Example: with original start 8.dp and start = { this * 2 }, start becomes 16.dp while top, end
  // and bottom keep their values.
  return copy(
    start = start?.run { invoke(calculateStartPadding(layoutDirection)) },
    top = top?.run { invoke(calculateTopPadding()) },
    end = end?.run { invoke(calculateEndPadding(layoutDirection)) },
    bottom = bottom?.run { invoke(calculateBottomPadding()) },
  )
}

@Composable
private fun PaddingValues.copy(
  start: Dp? = null,
  top: Dp? = null,
  end: Dp? = null,
  bottom: Dp? = null,
): PaddingValues {
  val layoutDirection = LocalLayoutDirection.current
  return PaddingValues(
    start = start ?: calculateStartPadding(layoutDirection),
    top = top ?: calculateTopPadding(),
    end = end ?: calculateEndPadding(layoutDirection),
    bottom = bottom ?: calculateBottomPadding(),
  )
}
