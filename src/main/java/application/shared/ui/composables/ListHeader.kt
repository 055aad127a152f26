/*
 * Draws a header row as a Material 3 list item with primary-container colours at the highest tonal
 * elevation level. The row is clickable only when a handler is given.
 */
package application.shared.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import application.shared.ui.theme.tonalElevation

@Composable
fun ListHeader(text: String, onClick: (() -> Unit)? = null, icon: @Composable () -> Unit) {
    // Clipping comes before clickable, so the ripple is drawn inside the extra-small shape. A null
    // onClick adds the empty Modifier, which gives no click behaviour or ripple.
    val modifier = Modifier
        .clip(MaterialTheme.shapes.extraSmall)
        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)

    // The headline and the leading icon both use onPrimaryContainer so they contrast with the
    // container colour.
    val colors = ListItemDefaults.colors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        headlineColor = MaterialTheme.colorScheme.onPrimaryContainer,
        leadingIconColor = MaterialTheme.colorScheme.onPrimaryContainer
    )

    ListItem(
        headlineContent = { Text(text) },
        modifier = modifier,
        leadingContent = icon,
        colors = colors,
        tonalElevation = MaterialTheme.tonalElevation.level5
    )
}
