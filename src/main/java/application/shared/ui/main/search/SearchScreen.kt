/*
 * Shows search results for a SearchComponent inside a width-constrained layout. The component's
 * results are observed as Compose state, and the screen shows either an empty-state placeholder or
 * a lazy list grouped into sections. The placeholder wording depends on whether the query is
 * blank. Tapping an item passes its id to the matching component callback.
 */
package application.shared.ui.main.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import application.presentation.main.search.SearchComponent
import application.presentation.main.search.SearchResults
import application.shared.ui.composables.WithConstrainedWidth
import application.shared.ui.main.composables.EmptyStateColumn
import application.shared.ui.main.composables.EmptyStatePlaceholder
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings
import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun SearchScreen(search: SearchComponent) = WithConstrainedWidth {
    SearchScreenContent(search)
}

@Composable
internal fun SearchResults(search: SearchComponent, queryState: State<String>) {
    // subscribeAsState turns the component's results into Compose state, so this function
    // recomposes whenever they change.
    val results by search.results.subscribeAsState()

    if (results.isEmpty()) {
        EmptySearchResults(queryState)
    } else {
        SearchResultsList(search, results)
    }
}

@Composable
private fun EmptySearchResults(queryState: State<String>) = EmptyStateColumn {
    // A query of only whitespace counts as blank, so it shows the no-query text rather than the
    // no-result text.
    val text = if (queryState.value.isBlank()) strings.main.search.noQuery else strings.main.search.noResult
    EmptyStatePlaceholder(Icons.Outlined.Search, text)
}

@Composable
private fun SearchResultsList(search: SearchComponent, results: SearchResults) = LazyColumn(
    modifier = Modifier.fillMaxSize().padding(top = MaterialTheme.spacing.level4),
    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
) {
    // Each category emits its header and items only when it has entries, so an empty category
    // leaves no header behind; stickyHeader keeps the title pinned while its items scroll.
    if (results.links.isNotEmpty()) {
        stickyHeader { LinksHeader() }
        items(results.links) { link ->
            LinkItem(link) { search.onLinkSelected(link.id) }
        }
    }
    if (results.targets.isNotEmpty()) {
        stickyHeader { TargetsHeader() }
        items(results.targets) { target ->
            TargetItem(target) { search.onTargetSelected(target.id) }
        }
    }
    if (results.rules.isNotEmpty()) {
        stickyHeader { RulesHeader() }
        items(results.rules) { rule ->
            RuleItem(rule) { search.onRuleSelected(rule.id) }
        }
    }

    // The footer always follows the last non-empty section.
    item { Footer() }
}
