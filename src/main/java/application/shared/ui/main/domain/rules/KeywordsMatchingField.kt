/*
 * Shows a text field for a rule's target keywords. Each edit is written into the shared form
 * state, and the callback gets a newly built matcher spec only while that state validates.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import application.core.rules.RuleTargetMatcherSpec

@Composable
internal fun KeywordsMatchingField(
  state: RuleFormSectionsState,
  onTargetMatcherSpecChange: (RuleTargetMatcherSpec) -> Unit,
) {
      val keywords = state.targetMatchingKeywords
      val isError = !state.isTargetMatchingStrategyValid()
      // The change handler is remembered until the state or the callback changes.
      val onValueChange = remember(state, onTargetMatcherSpecChange) {
        { value: String ->
          state.targetMatchingKeywords = value
          // An invalid entry still stays in the state and flags the field as an error, but the
          // callback is not called, so no spec is built from it.
          if (state.isTargetMatchingStrategyValid()) {
            onTargetMatcherSpecChange(state.targetMatcherSpec())
          }
        }
      }
      OutlinedTextField(
        value = keywords,
        onValueChange = onValueChange,
        label = ComposableSingletonsRuleFormKt.targetKeywordsLabel,
        placeholder = ComposableSingletonsRuleFormKt.targetKeywordsPlaceholder,
        isError = isError,
      )
}
