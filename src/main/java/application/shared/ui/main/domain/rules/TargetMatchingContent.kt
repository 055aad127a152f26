package application.shared.ui.main.domain.rules

import androidx.compose.runtime.Composable
import application.core.rules.RuleTargetMatcherSpec
import application.shared.ui.main.composables.FormInput
import application.shared.ui.util.compose.strings

/**
 * Body of the target matching section. The strategy dropdown always comes first, followed by at
 * most one input for the chosen strategy.
 */
@Composable
internal fun TargetMatchingContent(
  state: RuleFormSectionsState,
  onTargetMatcherSpecChange: (RuleTargetMatcherSpec) -> Unit,
) {
      FormInput(strings.main.rules.strategy) {
        RuleFormTargetMatchingSectionContent(state)
      }
      // Each branch is its own group, so switching strategy discards the old field's remembered
      // handler instead of reusing it for another field.
      when (state.targetMatchingStrategy) {
        // NONE shows no input.
        TargetMatchingStrategy.NONE -> {}
        TargetMatchingStrategy.REGEX -> {
          FormInput(strings.main.rules.regex) {
            RegexMatchingField(state, onTargetMatcherSpecChange)
          }
        }
        TargetMatchingStrategy.KEYWORDS -> {
          FormInput(strings.main.rules.keywords) {
            KeywordsMatchingField(state, onTargetMatcherSpecChange)
          }
        }
      }
}
