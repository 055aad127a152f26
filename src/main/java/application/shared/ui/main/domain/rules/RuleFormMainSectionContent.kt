/*
 * Renders the rule form's name field: RuleFormMainSectionFormContent sits inside FormInput under
 * the rules name string, and edits leave through onNameChange.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.runtime.Composable
import application.shared.ui.main.composables.FormInput
import application.shared.ui.util.compose.strings

@Composable
fun RuleFormMainSectionContent(
    state: RuleFormSectionsState,
    onNameChange: (String) -> Unit,
) {
    FormInput(strings.main.rules.name) { RuleFormMainSectionFormContent(state, onNameChange) }
}
