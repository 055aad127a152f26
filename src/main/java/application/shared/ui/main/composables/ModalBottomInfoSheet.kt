/*
 * Shows information in a modal bottom sheet while showSheet is true, with a header label, a copy
 * button and a scrollable body of selectable text. Dismissing the sheet sets the shared flag back
 * to false, which removes the sheet from composition. The information lambda is called once when
 * the body is composed and again when the copy button is clicked.
 */
package application.shared.ui.main.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.shared.ui.composables.LabelLarge
import application.shared.ui.composables.LabelMedium
import application.shared.ui.composables.SimpleTooltip
import application.shared.ui.platform.LocalPlatform
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

@Composable
fun ModalBottomInfoSheet(
    showSheet: MutableState<Boolean>,
    contentDescription: String,
    information: () -> String,
) {
    // While the flag is false, nothing here is composed, so the sheet state below is dropped and
    // each reopening starts with a new state.
    if (showSheet.value) {
        // The platform is read here because a CompositionLocal can only be read during
        // composition, not inside the onClick lambda.
        val platform = LocalPlatform.current
        // Skipping the partially expanded state makes the sheet open straight to full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            sheetState = sheetState,
            onDismissRequest = { showSheet.value = false },
        ) {
            Column(
                modifier =
                    Modifier.padding(
                        start = MaterialTheme.spacing.level4,
                        end = MaterialTheme.spacing.level4,
                        bottom = MaterialTheme.spacing.level4,
                    ),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1 gives the label all the width the copy button does not use, so a
                    // long description wraps and the button stays at the row's end.
                    LabelLarge(
                        text = contentDescription,
                        modifier = Modifier.weight(1f),
                    )
                    SimpleTooltip(text = strings.copy) {
                        IconButton(
                            onClick = {
                                platform.copyToClipboard(information())
                            },
                            content = { Icon(Icons.Default.ContentCopy, null) },
                        )
                    }
                }

                // Long text scrolls inside the sheet instead of growing it past the screen.
                Column(
                    modifier =
                        Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Selection lets the user copy part of the text, while the button copies all
                    // of it.
                    SelectionContainer {
                        LabelMedium(
                            text = information(),
                        )
                    }
                }
            }
        }
    }
}
