/*
 * Shows a single-line text field for a rule's regex pattern. Each edit is written into the shared
 * form state, and the callback gets a rebuilt matcher spec only when the state validates.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import application.core.rules.RuleTargetMatcherSpec

@Composable
internal fun RegexMatchingField(
  state: RuleFormSectionsState,
  onTargetMatcherSpecChange: (RuleTargetMatcherSpec) -> Unit,
) {
      val pattern = state.targetMatchingRegexPattern
      val isError = !state.isTargetMatchingStrategyValid()
      // The change handler is remembered until the state or the callback changes.
      val onValueChange = remember(state, onTargetMatcherSpecChange) {
        { value: String ->
          state.targetMatchingRegexPattern = value
          // An invalid pattern is kept in the state and flagged as an error, yet it is passed to
          // no one.
          if (state.isTargetMatchingStrategyValid()) {
            onTargetMatcherSpecChange(state.targetMatcherSpec())
          }
        }
      }
      OutlinedTextField(
        value = pattern,
        onValueChange = onValueChange,
        label = ComposableSingletonsRuleFormKt.targetRegexLabel,
        isError = isError,
        singleLine = true,
      )
}
