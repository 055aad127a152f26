/*
 * Lays out the screen for adding a target: a scrollable column holding a titled form section, a
 * centered row of buttons and trailing scroll space. Only the back button acts, forwarding clicks
 * to the component's onBackClicked. The add button is shown with enabled set to false and an empty
 * handler, and the form section is given empty content.
 */
package application.shared.ui.main.domain.targets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.presentation.main.domain.targets.TargetAddComponent
import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.main.composables.FormSection
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.LocalStrings

@Composable
fun TargetAddContent(targetAdd: TargetAddComponent) {
	// Vertical scrolling keeps the buttons reachable when the column is taller than the screen;
	// spacing level2 separates each child.
	Column(
		modifier = Modifier.fillMaxSize()
			.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
		horizontalAlignment = Alignment.Start,
	) {
		FormSection(
			title = LocalStrings.current.main.targets.add,
		) {

		}

		// Top padding level3 adds to the column's level2 gap, setting the buttons further apart
		// from the form.
		Row(
			modifier = Modifier.fillMaxWidth()
				.padding(top = MaterialTheme.spacing.level3),
			horizontalArrangement = Arrangement.spacedBy(
				MaterialTheme.spacing.level2,
				alignment = Alignment.CenterHorizontally,
			),
			verticalAlignment = Alignment.CenterVertically,
		) {
			OutlinedButton(
				onClick = { targetAdd.onBackClicked() },
				shape = MaterialTheme.shapes.small,
			) {
				// Labels come from LocalStrings.current, the strings provided to this composition.
				Text(
					text = LocalStrings.current.generic.back,
					style = MaterialTheme.typography.labelMedium,
				)
			}

			OutlinedButton(
				onClick = {},
				enabled = false,
				shape = MaterialTheme.shapes.small,
			) {
				// Reuses the section title string as the label for this button.
				Text(
					text = LocalStrings.current.main.targets.add,
					style = MaterialTheme.typography.labelMedium,
				)
			}
		}

		ExtraScrollSpace()
	}
}
