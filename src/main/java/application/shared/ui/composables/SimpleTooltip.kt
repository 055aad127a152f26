/*
 * Wraps any content in a Material 3 plain tooltip. The String overload puts its text in a Text
 * composable and delegates to the slot overload. That overload remembers a position provider and a
 * tooltip state and passes both to TooltipBox.
 */
package application.shared.ui.composables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTooltip(
    text: String,
    content: @Composable () -> Unit
) = SimpleTooltip(
    text = { Text(text) },
    content = content
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTooltip(
    text: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    val tooltipPositionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider()

    // Remembered so that whether the tooltip is showing survives recomposition instead of being
    // reset.
    val tooltipState = rememberTooltipState()

    TooltipBox(
        positionProvider = tooltipPositionProvider,
        tooltip = {
            PlainTooltip {
                text()
            }
        },
        state = tooltipState,
        content = content
    )


}
