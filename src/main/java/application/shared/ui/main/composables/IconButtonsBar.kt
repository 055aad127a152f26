/*
 * Builds a row of icon buttons and the factory functions that produce its items. IconButtonsBar
 * lays out a list of IconButtonsBarItem values. Each item supplies an icon, a description, a click
 * action and optionally its own button colours. The factory functions are composables and must run
 * during composition. The delete and info factories remember their own visibility flag and emit
 * their bottom sheet at the call site, so a click on the returned item opens a sheet that the
 * caller's composition hosts.
 */
package application.shared.ui.main.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.ToggleOn
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.ToggleOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

import application.shared.ui.composables.DeleteConfirmationBottomSheet
import application.shared.ui.composables.SimpleTooltip
import application.shared.ui.theme.LocalIsDark
import application.shared.ui.theme.spacing
import application.shared.ui.theme.tonalElevation
import application.shared.ui.util.compose.strings

@Composable
fun IconButtonsBar(
    modifier: Modifier = Modifier,
    items: List<IconButtonsBarItem>
) {
    // The surface uses the extra-small shape and level1 tonal elevation, so the bar reads as one
    // raised strip behind all buttons.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.extraSmall,
        tonalElevation = MaterialTheme.tonalElevation.level1
    ) {
        // FlowRow wraps buttons onto further lines when they overflow the width, and centres each
        // line with level2 gaps.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2, Alignment.CenterHorizontally),
        ) {
            items.forEach { item ->
                IconButton(
                    onClick = item.onClick,
                    colors = item.iconButtonColors()
                ) {
                    // The same contentDescription text serves as both the tooltip and the
                    // accessibility label.
                    SimpleTooltip(text = item.contentDescription) {
                        Icon(
                            item.icon,
                            item.contentDescription
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun IconButtonBarEnableToggleItem(
    enabled: Boolean,
    onClick: () -> Unit
): IconButtonsBarItem {
    // The icon shows the current state, but the description names the action a click performs;
    // enabled = true gives ToggleOn labelled with strings.disable.
    val icon = if (enabled) Icons.Filled.ToggleOn else Icons.Outlined.ToggleOff
    val contentDescription = if (enabled) strings.disable else strings.enable
    return IconButtonsBarItem(
        icon = icon,
        contentDescription = contentDescription,
        onClick = onClick
    )
}

@Composable
fun IconButtonBarDeleteItem(
    subject: String? = null,
    confirmMessage: String,
    onConfirm: () -> Unit
): IconButtonsBarItem {
    // Because this state is remembered here, the factory has to be called from composition in a
    // stable position, or the flag resets.
    var showDeleteConfirmation by remember { mutableStateOf(false) }
    if (showDeleteConfirmation) {
        // With subject "Notes" the title is strings.delete followed by " 'Notes'"; with a null
        // subject it is strings.delete alone.
        DeleteConfirmationBottomSheet(
            title = "${strings.delete}${subject?.let { " '$it'" } ?: ""}",
            text = confirmMessage,
            onCancel = {
                showDeleteConfirmation = false
            },
            onConfirm = {
                showDeleteConfirmation = false
                onConfirm()
            }
        )
    }

    // The theme flag is read during composition, and the colours lambda below uses this captured
    // value.
    val isDark = LocalIsDark.current

    return IconButtonsBarItem(
        icon = Icons.Filled.DeleteForever,
        contentDescription = strings.delete,
        iconButtonColors = {
            IconButtonDefaults.filledTonalIconButtonColors(
                containerColor = if (isDark) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.error,
                contentColor = if (isDark) MaterialTheme.colorScheme.onErrorContainer else MaterialTheme.colorScheme.onError
            )
        },
        onClick = {
            showDeleteConfirmation = true
        }
    )
}

@Composable
fun IconButtonBarInfoSheetItem(
    contentDescription: String,
    information: String
): IconButtonsBarItem {
    // The MutableState itself is handed to the sheet, so the click below and the sheet share one
    // flag.
    val showSheet = remember { mutableStateOf(false) }

    // The sheet is composed on every call, and showSheet decides whether it appears.
    ModalBottomInfoSheet(
        showSheet = showSheet,
        contentDescription = contentDescription,
        information = { information }
    )

    return IconButtonsBarItem(
        icon = Icons.Outlined.Info,
        contentDescription = contentDescription,
        onClick = {
            showSheet.value = true
        }
    )
}
