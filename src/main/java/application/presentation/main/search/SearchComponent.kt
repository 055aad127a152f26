/*
 * Searches links, targets and rules. The typed query lives in a MutableStateFlow. combine reruns
 * the filter whenever the query or any of the three repositories emits, and the results are
 * exposed as a Value that starts empty. The selection handlers pass only an id on to the parent's
 * callbacks.
 */
package application.presentation.main.search

import application.core.Services
import application.core.links.Link
import application.core.rules.Rule
import application.core.targets.LinkTarget
import application.presentation.asValue
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * What a search found, by kind.
 */
data class SearchResults(
    val links: List<Link> = emptyList(),
    val targets: List<LinkTarget> = emptyList(),
    val rules: List<Rule> = emptyList(),
) {
    /**
     * True only when none of the three kinds found anything.
     */
    fun isEmpty(): Boolean = links.isEmpty() && targets.isEmpty() && rules.isEmpty()
}

/**
 * Searches the stored links (URL and title), targets and rules (names) for the query, ignoring
 * case; a blank query finds nothing.
 */
class SearchComponent(
    componentContext: ComponentContext,
    services: Services,
    mainContext: CoroutineContext,
    private val onLinkChosen: (String) -> Unit,
    private val onTargetChosen: (String) -> Unit,
    private val onRuleChosen: (String) -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    /**
     * Starts empty, so results stay as empty SearchResults until the user types.
     */
    private val queryFlow = MutableStateFlow("")

    val query: Value<String> = queryFlow.asValue(scope)

    val results: Value<SearchResults> = combine(
        queryFlow,
        services.linksRepository.data,
        services.targetsRepository.targets,
        services.rulesRepository.rules,
    ) { query, links, targets, rules ->
        val text = query.trim()
        // The query is trimmed first, so a query of only spaces finds nothing instead of matching
        // every title that contains a space.
        if (text.isEmpty()) {
            SearchResults()
        } else {
            // Matching is a case-insensitive substring test: "git" finds a URL containing
            // "GitHub". A null title makes the safe call yield null, which is not true, so that
            // link matches on its URL or not at all.
            SearchResults(
                links = links.links.filter { it.url.contains(text, true) || it.title?.contains(text, true) == true },
                targets = targets.filter { it.name.contains(text, true) },
                rules = rules.filter { it.name.contains(text, true) },
            )
        }
    }.asValue(SearchResults(), scope)

    /**
     * Setting the value is enough, because combine sees it and recomputes results. A value equal
     * to the current one emits nothing new.
     */
    fun onQueryChanged(query: String) {
        queryFlow.value = query
    }

    fun onLinkSelected(id: String) = onLinkChosen(id)

    fun onTargetSelected(id: String) = onTargetChosen(id)

    fun onRuleSelected(id: String) = onRuleChosen(id)
}
