/*
 * Lays out the URL matching section, which always shows the strategy dropdown and then, depending
 * on the chosen strategy, shows nothing, the regex field or the keywords field. The change
 * callback goes only to whichever text input is shown.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.runtime.Composable
import application.core.rules.RuleUrlMatcherSpec
import application.shared.ui.main.composables.FormInput
import application.shared.ui.util.compose.strings

@Composable
internal fun RuleFormUrlMatchingSectionContent(
    state: RuleFormSectionsState,
    onUrlMatcherSpecChange: (RuleUrlMatcherSpec) -> Unit,
) {
    // strategy
    FormInput(strings.main.rules.strategy) {
        RuleFormUrlMatchingDropdown(state)
    }
    // With NONE no input gets the callback, so this section emits no matcher spec while it is
    // selected.
    when (state.urlMatchingStrategy) {
        // none
        UrlMatchingStrategy.NONE -> {}
        // regex
        UrlMatchingStrategy.REGEX -> FormInput(strings.main.rules.regex) {
            RuleFormUrlRegexField(state, onUrlMatcherSpecChange)
        }
        // keywords
        UrlMatchingStrategy.KEYWORDS -> FormInput(strings.main.rules.keywords) {
            RuleFormUrlKeywordsField(state, onUrlMatcherSpecChange)
        }
    }
}
