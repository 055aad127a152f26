/*
 * Builds form layouts in Compose. FormSection stacks an optional title above caller-supplied
 * controls in a top-aligned, start-aligned column. FormInput places a label and one control in a
 * full-width padded row, pushing them to opposite ends with SpaceBetween and centering them
 * vertically. The label keeps an end gap from the control. All gaps come from
 * MaterialTheme.spacing levels, so these composables take their spacing from that theme extension.
 */
package application.shared.ui.main.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import application.shared.ui.composables.LabelLarge
import application.shared.ui.composables.TitleMedium
import application.shared.ui.theme.spacing

/**
 * Form section.
 *
 * @param title The label of the section.
 * @param content The controls for the section.
 */
@Composable
fun FormSection(
    title: String? = null,
    content: @Composable () -> Unit,
) {
    // Section
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Label
        if (title != null) {
            // paddingFromBaseline sets the level10 gap above the title's first text baseline and
            // the level4 gap below its last baseline, not from its bounds. With a null title, no
            // gap is added, so the content starts at the column's top.
            TitleMedium(
                title,
                modifier = Modifier.paddingFromBaseline(
                    top = MaterialTheme.spacing.level10,
                    bottom = MaterialTheme.spacing.level4,
                ),
            )
        }

        // Controls
        content()
    }
}

/**
 * Form input control.
 *
 * @param label Form input label.
 * @param control Input control shown next to the label.
 */
@Composable
fun FormInput(
    label: String,
    control: @Composable () -> Unit,
) {
    // Row
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.level3),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Label
        LabelLarge(
            text = label,

            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = MaterialTheme.spacing.level2,
                    bottom = 0.dp,
                )
        )

        // Control
        control()
    }
}
