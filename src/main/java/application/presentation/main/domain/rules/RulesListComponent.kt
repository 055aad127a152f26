/*
 * Shows the stored rules, narrowed by a filter the user picks, together with the id the parent has
 * selected. The repository's rules, the filter and the selection are combined into one model
 * collected in the component scope. It reads Loading until all three flows have emitted, then
 * Loaded. Clicks go straight to the parent's callbacks, and a reorder maps the two rows back to
 * stored positions before calling the repository.
 */
package application.presentation.main.domain.rules

import application.core.Services
import application.core.rules.Rule
import application.presentation.asValue
import application.presentation.componentScope
import application.presentation.main.domain.rules.RulesListModel.ListFilter
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * The stored rules, filtered, with reorder by drag; [onRuleSelected] and [onAddRule] are the
 * parent's navigation.
 */
class RulesListComponent(
    componentContext: ComponentContext,
    private val services: Services,
    selectedId: StateFlow<String?>,
    mainContext: CoroutineContext,
    private val onRuleSelected: (String) -> Unit,
    private val onAddRule: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    /**
     * Starts on ALL, so every rule shows until a filter button is clicked.
     */
    private val filter = MutableStateFlow(ListFilter.ALL)

    /**
     * Filtering keeps the repository order, so a Loaded list is always a subsequence of the stored
     * one.
     */
    val model: Value<RulesListModel> =
        combine(services.rulesRepository.rules, filter, selectedId) { rules, filter, selected ->
            RulesListModel.Loaded(filter, rules.filter(filter.accepts), selected)
        }.asValue(RulesListModel.Loading, scope)

    fun onFilterAllClicked() {
        filter.value = ListFilter.ALL
    }

    fun onFilterEnabledClicked() {
        filter.value = ListFilter.ENABLED
    }

    fun onFilterDisabledClicked() {
        filter.value = ListFilter.DISABLED
    }

    fun onRuleClicked(id: String) = onRuleSelected(id)

    fun onAddRuleClicked() = onAddRule()

    /**
     * Moves [from] to where [to] stands in the stored order, so a move within a filtered list
     * keeps the rules the filter hides in their places.
     */
    fun onReorder(from: Rule, to: Rule) {
        // Positions come from the full stored list, not the filtered one. With stored order a, b,
        // c and the filter hiding b, dragging c onto a gives fromIndex 2 and toIndex 0.
        val ids = services.rulesRepository.rules.value.map { it.id }
        val fromIndex = ids.indexOf(from.id)
        val toIndex = ids.indexOf(to.id)
        // A rule missing from the store (index -1), or one dropped on itself, leaves the order
        // untouched.
        if (fromIndex >= 0 && toIndex >= 0 && fromIndex != toIndex) {
            services.rulesRepository.reorder(fromIndex, toIndex)
        }
    }
}
