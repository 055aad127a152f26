/*
 * Builds the rule-editing form from three sections (name, URL matching and target matching), each
 * wrapped in a FormSection and driven by one shared RuleFormSectionsState. Edits are written into
 * that state, and a name edit is passed to the caller only when the state judges it valid.
 * Extension functions turn the chosen strategy and raw text into URL or target matcher specs, and
 * composable getters give each strategy a localized label.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardCapitalization
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec
import application.shared.ui.main.composables.FormSection
import application.shared.ui.util.compose.getStrings

/**
 * Sections are emitted in a fixed order: name, then URL matching, then target matching. Each
 * callback defaults to a no-op, so a caller that only displays the form can omit them.
 */
@Composable
public fun RuleFormSections(
    state: RuleFormSectionsState,
    onNameChange: (String) -> Unit = {},
    onUrlMatcherSpecChange: (RuleUrlMatcherSpec) -> Unit = {},
    onTargetMatcherSpecChange: (RuleTargetMatcherSpec) -> Unit = {},
) {
    // Main section (NAME)
    RuleFormMainSection(state = state, onNameChange = onNameChange)

    // URL Matching section
    RuleFormUrlMatchingSection(state = state, onUrlMatcherSpecChange = onUrlMatcherSpecChange)

    // Target Matching section
    RuleFormTargetMatchingSection(state = state, onTargetMatcherSpecChange = onTargetMatcherSpecChange)
}

@Composable
private fun RuleFormMainSection(
    state: RuleFormSectionsState,
    onNameChange: (String) -> Unit,
) {
    // A null title leaves the name section without a heading, unlike the two matching sections.
    FormSection(title = null) {
        RuleFormMainSectionContent(state = state, onNameChange = onNameChange)
    }
}

/**
 * The name field; only valid names reach [onNameChange].
 */
@Composable
internal fun RuleFormMainSectionFormContent(
    state: RuleFormSectionsState,
    onNameChange: (String) -> Unit,
) {
        // The field always shows state.name. Invalid text therefore stays visible and is flagged
        // with isError instead of being rejected.
        OutlinedTextField(
            value = state.name,
            // Only valid names are reported to the caller
            onValueChange = remember(state, onNameChange) {
                { newName: String ->
                    state.name = newName
                    // The state is updated before the check, so isNameValid judges the new text.
                    // The lambda is remembered and rebuilt only when state or onNameChange
                    // changes.
                    if (state.isNameValid()) {
                        onNameChange(newName)
                    }
                }
            },
            label = ComposableSingletonsRuleFormKt.nameLabel,
            isError = !state.isNameValid(),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
            ),
            singleLine = true,
        )
}

@Composable
private fun RuleFormUrlMatchingSection(
    state: RuleFormSectionsState,
    onUrlMatcherSpecChange: (RuleUrlMatcherSpec) -> Unit,
) {
    FormSection(title = getStrings().main.rules.urlMatching) {
        RuleFormUrlMatchingSectionContent(state = state, onUrlMatcherSpecChange = onUrlMatcherSpecChange)
    }
}

@Composable
private fun RuleFormTargetMatchingSection(
    state: RuleFormSectionsState,
    onTargetMatcherSpecChange: (RuleTargetMatcherSpec) -> Unit,
) {
    FormSection(title = getStrings().main.rules.targetMatching) {
        TargetMatchingContent(state = state, onTargetMatcherSpecChange = onTargetMatcherSpecChange)
    }
}

/**
 * NONE throws IllegalStateException, so callers must pick a strategy first. For KEYWORDS, each
 * line is trimmed before blanks are dropped, so the text " foo \n\nbar" yields ["foo", "bar"].
 */
internal fun RuleFormSectionsState.urlMatcherSpec(): RuleUrlMatcherSpec = when (urlMatchingStrategy) {
    UrlMatchingStrategy.NONE -> error("Cannot create URL matcher spec, strategy is undefined")
    // Regex compiles the pattern here, so an invalid pattern throws at this call rather than later
    // when matching.
    UrlMatchingStrategy.REGEX -> RuleUrlMatcherSpec.RegexSpec(Regex(urlMatchingRegexPattern))
    // One keyword per line, blank lines ignored
    UrlMatchingStrategy.KEYWORDS -> RuleUrlMatcherSpec.KeywordsSpec(
        urlMatchingKeywords.lines().map { it.trim() }.filter { it.isNotBlank() }
    )
}

/**
 * Follows the same rules as urlMatcherSpec but reads the target fields: NONE throws, REGEX
 * compiles targetMatchingRegexPattern, and KEYWORDS trims lines and drops blank ones.
 */
internal fun RuleFormSectionsState.targetMatcherSpec(): RuleTargetMatcherSpec = when (targetMatchingStrategy) {
    TargetMatchingStrategy.NONE -> error("Cannot create target matcher spec, strategy is undefined")
    TargetMatchingStrategy.REGEX -> RuleTargetMatcherSpec.RegexSpec(Regex(targetMatchingRegexPattern))
    // One keyword per line, blank lines ignored
    TargetMatchingStrategy.KEYWORDS -> RuleTargetMatcherSpec.KeywordsSpec(
        targetMatchingKeywords.lines().map { it.trim() }.filter { it.isNotBlank() }
    )
}

/**
 * NONE maps to an empty label. The getter is composable, so it can only be read during
 * composition.
 */
internal val UrlMatchingStrategy.displayName: String
    @Composable get() = when (this) {
        UrlMatchingStrategy.NONE -> ""
        UrlMatchingStrategy.REGEX -> getStrings().main.rules.regex
        UrlMatchingStrategy.KEYWORDS -> getStrings().main.rules.keywords
    }

/**
 * Mirrors the URL strategy labels: NONE gives an empty string and the other two share the same
 * localized regex and keywords strings.
 */
internal val TargetMatchingStrategy.displayName: String
    @Composable get() = when (this) {
        TargetMatchingStrategy.NONE -> ""
        TargetMatchingStrategy.REGEX -> getStrings().main.rules.regex
        TargetMatchingStrategy.KEYWORDS -> getStrings().main.rules.keywords
    }
