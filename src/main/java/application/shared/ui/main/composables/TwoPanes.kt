package application.shared.ui.main.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass

/**
 * A layout with two panes displayed from left to right, sized based on window size: for expanded
 * window a 38.2/61.8 golden ratio split, otherwise an equal 50/50 split.
 *
 * @param list The composable to be displayed in the left pane.
 * @param detail The composable to be displayed in the right pane.
 */
@Composable
fun ListDetailPanes(list: @Composable () -> Unit, detail: @Composable () -> Unit) {
    // Only Expanded gets the golden split; every other width class falls back to 50/50.
    if (LocalViewportSizeInfo.current.widthClass == ViewportWidthClass.Expanded) {
        TwoGoldenRatioPanes(list, detail)
    } else {
        TwoFiftyFiftyPanes(list, detail)
    }
}

@Composable
fun TwoFiftyFiftyPanes(left: @Composable () -> Unit, right: @Composable () -> Unit) {
    twoPanes(0.5f, left, right)
}

@Composable
private fun TwoGoldenRatioPanes(left: @Composable () -> Unit, right: @Composable () -> Unit) {
    twoPanes(0.382f, left, right)
}

@Composable
private fun twoPanes(leftFraction: Float, left: @Composable () -> Unit, right: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each pane pads its inner edge by half, so the gap between panes totals paneSpacing, e.g.
        // 16dp gives 8dp per side.
        val halfPaneSpacing: Dp = MaterialTheme.spacing.paneSpacing / 2f
        // The fraction applies to the Row's full width with padding inside, so 1000dp gives the
        // left pane 382dp.
        Box(modifier = Modifier.fillMaxHeight().fillMaxWidth(
            leftFraction
        ).padding(end = halfPaneSpacing)) {
            left()
        }
        // Row measures children in order, so filling here takes only the width left over.
        Box(modifier = Modifier.fillMaxSize().padding(start = halfPaneSpacing)) {
            right()
        }
    }
}
