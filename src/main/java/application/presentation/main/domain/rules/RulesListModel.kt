/*
 * Holds what the rules list renders: Loading until data arrives, then the chosen filter, the rules
 * it passes and the highlighted id; each filter carries its own predicate.
 */
package application.presentation.main.domain.rules

import application.core.rules.Rule

/**
 * What the rules list shows: the rules that pass [filter], in the user's order, and the one open
 * in the detail pane.
 */
sealed interface RulesListModel {
    data object Loading : RulesListModel

    data class Loaded(
        val filter: ListFilter,
        val filteredRules: List<Rule>,
        val selectedId: String?,
    ) : RulesListModel

    /** Which rules the list shows. */
    enum class ListFilter(val accepts: (Rule) -> Boolean) {
        ALL({ true }),
        ENABLED({ it.enabled }),
        DISABLED({ !it.enabled }),
    }
}
