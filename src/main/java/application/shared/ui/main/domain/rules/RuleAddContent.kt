/*
 * Renders the screen for adding a rule: a scrollable column with a headline, the rule form
 * sections and a row holding a back button and an add button. One RuleFormSectionsState is shared
 * by RuleFormSections, which edits it, and the add button, which reads it. The back button passes
 * control straight to the RuleAddComponent. The add button builds a Rule from the form and hands
 * it to the same component.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.core.rules.Rule
import application.presentation.main.domain.rules.RuleAddComponent
import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.composables.HeadlineMedium
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

@Composable
fun RuleAddContent(ruleAdd: RuleAddComponent) {
    // remember keeps the same form state across recompositions, so entered values persist while
    // this composable stays in composition.
    val formState = remember { RuleFormSectionsState() }

    // The whole column scrolls as one, so the buttons move with the form instead of staying
    // pinned.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
        horizontalAlignment = Alignment.Start,
    ) {
        HeadlineMedium(strings.main.rules.add)
        RuleFormSections(formState)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.level3),
            horizontalArrangement = Arrangement.spacedBy(
                MaterialTheme.spacing.level2,
                Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedButton(
                onClick = ruleAdd::onBackClicked,
                shape = MaterialTheme.shapes.small,
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                )
                ComposableSingletonsRuleAddContentKt.cancelText(this)
            }
            // The Rule is built inside the click handler, so its name and both matcher specs are
            // read from the form at the moment of the click. The enabled flag ANDs the three
            // checks, so onAddClicked can only be reached once the name and both matching
            // strategies pass their checks.
            OutlinedButton(
                onClick = {
                    val rule = Rule(
                        name = formState.name,
                        urlMatcherSpec = formState.urlMatcherSpec(),
                        targetMatcherSpec = formState.targetMatcherSpec(),
                    )
                    ruleAdd.onAddClicked(rule)
                },
                shape = MaterialTheme.shapes.small,
                enabled = formState.isNameValid() &&
                        formState.isUrlMatchingStrategyValid() &&
                        formState.isTargetMatchingStrategyValid(),
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                )
                ComposableSingletonsRuleAddContentKt.addText(this)
            }
        }
        ExtraScrollSpace()
    }
}
