/*
 * Shows a modal bottom sheet in the error colors that asks the user to confirm a deletion, with an
 * icon, a title, a body text and a single confirm button. The composable keeps no shown or hidden
 * state of its own: onCancel runs when the sheet is dismissed and onConfirm when the button is
 * tapped, so the caller decides when to stop composing it.
 */
package application.shared.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import application.shared.ui.theme.spacing

@Composable
fun DeleteConfirmationBottomSheet(
    title: String,
    text: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {

    // Tonal colors built from errorContainer set the confirm button apart from the sheet, whose
    // background uses the stronger error color.
    val buttonColors = ButtonDefaults.filledTonalButtonColors(
        containerColor = MaterialTheme.colorScheme.errorContainer,
        contentColor = MaterialTheme.colorScheme.onErrorContainer,
        disabledContainerColor = Color.Unspecified,
        disabledContentColor = Color.Unspecified
    )

    // Swiping the sheet away or tapping outside it is the only path to onCancel, since no cancel
    // button is drawn.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        containerColor = MaterialTheme.colorScheme.error,
        contentColor = MaterialTheme.colorScheme.onError
    ) {

        // Padding is applied on the start, end and bottom only, and level2 spacing separates the
        // header, the body and the button row.
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.level4,
                end = MaterialTheme.spacing.level4,
                bottom = MaterialTheme.spacing.level4
            )

        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2)
            ) {
                // contentDescription reuses the title, so screen readers announce the icon with
                // the same words as the visible title next to it.
                Icon(
                    imageVector = Icons.Filled.DeleteForever,
                    contentDescription = title
                )
                TitleMedium(title)
            }
            BodyMedium(text)

            // fillMaxWidth together with Alignment.End pushes the button to the end edge, which is
            // the right side in left-to-right layouts.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(
                    space = MaterialTheme.spacing.level2,
                    alignment = Alignment.End
                )
            ) {
                // Tapping calls onConfirm and nothing else; the sheet stays open until the caller
                // removes it.
                TextButton(
                    colors = buttonColors,
                    onClick = { onConfirm() },
                    content = ComposableSingletonsDeleteConfirmationBottomSheetKt.confirmText
                )

            }

        }
    }
}
