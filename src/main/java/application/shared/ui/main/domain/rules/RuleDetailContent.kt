/*
 * Renders the detail screen for one rule: it watches the component's model, shows a loading
 * indicator until a rule is available, then shows a scrollable form. The form stacks a headline,
 * an action bar and editable sections. Each edit builds a changed copy of the rule and passes it
 * to the component's onUpdate, so the screen shows the new values only once the model emits again.
 * The stored-information action appears only when the user settings enable it, and its text comes
 * from formatRuleInformation.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import application.core.rules.Rule
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec
import application.presentation.main.domain.rules.RuleDetailComponent
import application.presentation.main.domain.rules.RuleDetailModel
import application.shared.ui.LocalUserSettingsSubComponent
import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.composables.Loading
import application.shared.ui.composables.HeadlineMedium
import application.shared.ui.main.composables.IconButtonBarDeleteItem
import application.shared.ui.main.composables.IconButtonBarEnableToggleItem
import application.shared.ui.main.composables.IconButtonBarInfoSheetItem
import application.shared.ui.main.composables.IconButtonsBar
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings
import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun RuleDetailContent(ruleDetail: RuleDetailComponent) {
  // subscribeAsState turns the component's model into Compose state, so each new model value
  // recomposes this function and picks the branch below.
  val state = ruleDetail.model.subscribeAsState()
  when (val model = state.value) {
    RuleDetailModel.Stopped -> Loading()
    is RuleDetailModel.Started -> RuleForm(ruleDetail, model.rule)
  }
}

@Composable
private fun RuleForm(ruleDetail: RuleDetailComponent, rule: Rule) {
  // remember has no keys here, so formState is built from the rule present at first composition
  // and kept across later recompositions of this form.
  val formState = remember { RuleFormSectionsState(rule) }

  Column(
      modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
      horizontalAlignment = Alignment.Start,
  ) {
    HeadlineMedium(rule.name)

    // Keyed on ruleDetail and rule, so the lambda always flips the current value; for a rule with
    // enabled = true it sends a copy with enabled = false.
    val onToggleEnabled = remember(ruleDetail, rule) { { ruleDetail.onUpdate(rule.copy(enabled = !rule.enabled)) } }
    val onDeleteClicked = remember(ruleDetail, rule) { { ruleDetail.onDeleteClicked(rule) } }
    val settingsState = LocalUserSettingsSubComponent.current.settings.subscribeAsState()
    val actions =
        buildList {
          add(IconButtonBarEnableToggleItem(enabled = rule.enabled, onClick = onToggleEnabled))
          // The bar holds the toggle, then the info item only when the generalStoredInfo setting
          // is true, then delete.
          if (settingsState.value.generalStoredInfo) {
            add(
                IconButtonBarInfoSheetItem(
                    contentDescription = strings.storedInformation,
                    information = formatRuleInformation(rule),
                )
            )
          }
          // Deletion is routed through a confirmation that names the rule, and onDeleteClicked is
          // passed as the confirm action.
          add(IconButtonBarDeleteItem(
              subject = rule.name,
              confirmMessage = strings.main.rules.deleteConfirm,
              onConfirm = onDeleteClicked,
          ))
        }
    IconButtonsBar(modifier = Modifier.fillMaxWidth(), items = actions)

    // Each callback copies the current rule and replaces just one field, so a name edit keeps the
    // existing matcher specs unchanged.
    val onNameChange = remember(ruleDetail, rule) { { name: String -> ruleDetail.onUpdate(rule.copy(name = name)) } }
    val onUrlMatcherSpecChange =
        remember(ruleDetail, rule) {
          { spec: RuleUrlMatcherSpec -> ruleDetail.onUpdate(rule.copy(urlMatcherSpec = spec)) }
        }
    val onTargetMatcherSpecChange =
        remember(ruleDetail, rule) {
          { spec: RuleTargetMatcherSpec -> ruleDetail.onUpdate(rule.copy(targetMatcherSpec = spec)) }
        }
    RuleFormSections(
        state = formState,
        onNameChange = onNameChange,
        onUrlMatcherSpecChange = onUrlMatcherSpecChange,
        onTargetMatcherSpecChange = onTargetMatcherSpecChange,
    )

    // ExtraScrollSpace is the last child of the scrolling column, after the form sections.
    ExtraScrollSpace()
  }
}

/**
 * Writes one "key: value" line for id, name and enabled, then a strategy line plus its value for
 * each matcher. A keywords URL spec yields "urlStrategy: keywords" followed by "urlKeywords: " and
 * the keywords' string form, while a regex spec yields "urlStrategy: regex" and "urlRegex: ".
 */
private fun formatRuleInformation(rule: Rule): String =
    buildString {
      appendLine("id: ${rule.id}")
      appendLine("name: ${rule.name}")
      appendLine("enabled: ${rule.enabled}")

      when (val urlSpec = rule.urlMatcherSpec) {
        is RuleUrlMatcherSpec.KeywordsSpec -> {
          appendLine("urlStrategy: keywords")
          appendLine("urlKeywords: ${urlSpec.keywords}")
        }
        is RuleUrlMatcherSpec.RegexSpec -> {
          appendLine("urlStrategy: regex")
          appendLine("urlRegex: ${urlSpec.regex}")
        }
      }

      when (val targetSpec = rule.targetMatcherSpec) {
        is RuleTargetMatcherSpec.KeywordsSpec -> {
          appendLine("targetStrategy: keywords")
          appendLine("targetKeywords: ${targetSpec.keywords}")
        }
        is RuleTargetMatcherSpec.RegexSpec -> {
          appendLine("targetStrategy: regex")
          appendLine("targetRegex: ${targetSpec.regex}")
        }
      }
    }
