/*
 * Two states a rule detail pane can be in: no rule at all, or started with the rule it shows.
 */
package application.presentation.main.domain.rules

import application.core.rules.Rule

/**
 * The rule the detail pane edits, or [Stopped] while there is none (not stored or deleted).
 */
sealed interface RuleDetailModel {
    data object Stopped : RuleDetailModel

    data class Started(val rule: Rule) : RuleDetailModel
}
