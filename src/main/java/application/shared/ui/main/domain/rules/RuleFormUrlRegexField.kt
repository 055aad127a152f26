/*
 * Binds a single-line text field to the regex pattern in the form state, saving every edit and
 * marking an error while the state reports the strategy invalid.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import application.core.rules.RuleUrlMatcherSpec

@Composable
internal fun RuleFormUrlRegexField(
    state: RuleFormSectionsState,
    onUrlMatcherSpecChange: (RuleUrlMatcherSpec) -> Unit,
) {
    OutlinedTextField(
        value = state.urlMatchingRegexPattern,
        onValueChange = {
            state.urlMatchingRegexPattern = it
            if (state.isUrlMatchingStrategyValid()) {
                // Only a pattern the state accepts produces a new spec for the caller.
                onUrlMatcherSpecChange(state.urlMatcherSpec())
            }
        },
        label = ComposableSingletonsRuleFormKt.urlRegexLabel,
        isError = !state.isUrlMatchingStrategyValid(),
        singleLine = true,
    )
}
