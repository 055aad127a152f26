/*
 * Shows a badge label as plain text; when the current OS counts as desktop, it adds a one-dp inset
 * at the start and bottom.
 */
package application.shared.ui.main.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import shared.system.os.currentOS
import shared.system.os.isDesktop

@Composable
fun BadgeText(text: String) {
    // Other platforms get the same text with no padding.
    if (currentOS.isDesktop)
        Text(
            text = text,
            modifier = Modifier.padding(
                start = 1.dp,
                bottom = 1.dp
            )
        )
    else Text(
        text = text
    )
}
