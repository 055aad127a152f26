/*
 * Picks list item colours from selection and enabled state, as an extension on ListItemDefaults
 * next to the stock colors overload.
 */
package application.shared.ui.composables

import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The enabled flag changes only alpha. Text and icon colours drop to 0.5 and the container colour
 * stays the same.
 */
@Composable
fun ListItemDefaults.colors(isSelected: Boolean, isEnabled: Boolean = true): ListItemColors = if (isSelected) {
    // When selected, supporting text stays at 0.5 alpha even if the item is enabled. Selected and
    // disabled gives 0.5 on every text and icon colour.
    colors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        headlineColor = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = if (isEnabled) 1f else 0.5f),
        supportingColor = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.5f),
        leadingIconColor = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = if (isEnabled) 1f else 0.5f),
        overlineColor = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = if (isEnabled) 1f else 0.5f),
        trailingIconColor = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = if (isEnabled) 1f else 0.5f)
    )
} else {
    // Unselected items use the default container and content colours. Here supporting text follows
    // isEnabled like the rest, so enabled gives alpha 1 everywhere.
    colors(
        containerColor = containerColor,
        headlineColor = contentColor.copy(alpha = if (isEnabled) 1f else 0.5f),
        supportingColor = contentColor.copy(alpha = if (isEnabled) 1f else 0.5f),
        leadingIconColor = contentColor.copy(alpha = if (isEnabled) 1f else 0.5f),
        overlineColor = contentColor.copy(alpha = if (isEnabled) 1f else 0.5f),
        trailingIconColor = contentColor.copy(alpha = if (isEnabled) 1f else 0.5f)
    )
}
