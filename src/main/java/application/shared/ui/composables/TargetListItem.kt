/*
 * Renders one LinkTarget as a selectable Material 3 list row showing its icon and name, plus the
 * installation name on the right for remote targets. Selection, enabled state and drag state
 * together decide the row's colors and tonal elevation.
 */
package application.shared.ui.composables

import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import application.core.targets.LinkTarget
import application.core.targets.RemoteTargetSpec
import application.shared.ui.theme.tonalElevation

@Composable
fun TargetListItem(
    modifier: Modifier = Modifier,
    target: LinkTarget,
    selected: Boolean = false,
    dragging: Boolean = false,
    enabledOverride: Boolean? = null,
    onClick: () -> Unit
) {
    // Shadows the parameter on purpose. Clipping before selectable keeps the click ripple inside
    // the extra-small shape. The caller's modifier is chained after both, so it applies inside the
    // clipped, clickable area.
    val modifier = Modifier
        .clip(MaterialTheme.shapes.extraSmall)
        .selectable(
            selected = selected,
            onClick = onClick
        )
        .then(modifier)

    // A non-null enabledOverride changes only the enabled colors. The elevation below still reads
    // target.enabled.
    ListItem(
        modifier = modifier,
        leadingContent = {
            TargetIcon(
                target = target
            )
        },
        headlineContent = {
            Text(
                text = target.name,
            )
        },
        colors = ListItemDefaults.colors(
            isSelected = selected,
            isEnabled = enabledOverride ?: target.enabled,
        ),
        tonalElevation = if (dragging) {
            // Dragging is checked first, so a disabled target being dragged still rises to level5.
            MaterialTheme.tonalElevation.level5
        } else if (target.enabled) {
            MaterialTheme.tonalElevation.level2
        } else {
            MaterialTheme.tonalElevation.level1
        },
        trailingContent = {
            if (target.spec is RemoteTargetSpec) {
                Text(target.spec.installation.name)
            }
        }
    )
}
