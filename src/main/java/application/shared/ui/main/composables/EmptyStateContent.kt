/*
 * Builds empty-state layouts: EmptyStateColumn fills the space with level6 padding and centers its
 * children, and EmptyStatePlaceholder supplies a large faded icon plus an optional caption. The
 * placeholder emits siblings with no container of its own, so it depends on the caller's column.
 */
package application.shared.ui.main.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import application.shared.ui.composables.BodyMedium
import application.shared.ui.theme.sizes
import application.shared.ui.theme.spacing

@Composable
fun EmptyStateColumn(
    content: @Composable () -> Unit
) {
    // With CenterVertically, spacedBy puts level2 gaps between the children and centers the whole
    // group vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = MaterialTheme.spacing.level6,
                vertical = MaterialTheme.spacing.level6
            ),
        verticalArrangement =
            Arrangement.spacedBy(
                MaterialTheme.spacing.level2,
                Alignment.CenterVertically
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}

@Composable
fun EmptyStatePlaceholder(
    icon: ImageVector,
    text: String? = null
) {
    // The content description is the caption, so it is null when there is no text. The tint is
    // onSurface at 20% alpha.
    Icon(
        imageVector = icon,
        contentDescription = text,
        modifier = Modifier.size(MaterialTheme.sizes.reallyLargeIcon),
        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
    )
    // The caption is drawn only for non-null text, at half the current content color's alpha.
    text?.let {
        BodyMedium(
            text = text,
            textAlign = TextAlign.Center,
            color = LocalContentColor.current.copy(alpha = 0.5f)
        )
    }
}
