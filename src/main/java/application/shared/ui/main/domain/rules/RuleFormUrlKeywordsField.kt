/*
 * Binds a text field to the keywords text in the form state, writing every edit back into the
 * state and marking the field as an error while the state reports the URL strategy invalid.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import application.core.rules.RuleUrlMatcherSpec

@Composable
internal fun RuleFormUrlKeywordsField(
    state: RuleFormSectionsState,
    onUrlMatcherSpecChange: (RuleUrlMatcherSpec) -> Unit,
) {
    OutlinedTextField(
        value = state.urlMatchingKeywords,
        onValueChange = {
            state.urlMatchingKeywords = it
            if (state.isUrlMatchingStrategyValid()) {
                // Invalid text is kept in the state but never passed to the caller as a spec.
                onUrlMatcherSpecChange(state.urlMatcherSpec())
            }
        },
        label = ComposableSingletonsRuleFormKt.urlKeywordsLabel,
        placeholder = ComposableSingletonsRuleFormKt.urlKeywordsPlaceholder,
        isError = !state.isUrlMatchingStrategyValid(),
    )
}
