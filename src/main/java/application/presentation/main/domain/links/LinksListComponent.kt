/*
 * Combines the stored links with the list's own filter and query and the shared selected id into
 * one LinksListModel. The filter and query are private state flows changed only by the filter and
 * query handlers; the other handlers forward to the parent's callbacks.
 */
package application.presentation.main.domain.links

import application.core.Services
import application.core.links.bookmarkedLinks
import application.core.links.historyLinks
import application.core.links.incomingLinks
import application.presentation.asValue
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import shared.oidc.OidcState

/**
 * The list of stored links with its search query and incoming / bookmarks / history filter.
 */
class LinksListComponent(
    componentContext: ComponentContext,
    services: Services,
    mainContext: CoroutineContext,
    selectedId: StateFlow<String?>,
    private val onLinkSelected: (id: String) -> Unit,
    private val onOpenLink: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onSignUp: () -> Unit,
    private val onSettings: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    /**
     * History is the filter shown first.
     */
    private val filter = MutableStateFlow(LinksListModel.ListFilter.HISTORY)

    private val query = MutableStateFlow("")

    val oidcState: StateFlow<OidcState> = services.oidcState

    /**
     * combine emits only after each of the four flows has a value, so the model is Loading until
     * then. After that, a change in any one of them recomputes the whole Loaded value.
     */
    val model: Value<LinksListModel> = combine(services.linksRepository.data, filter, query, selectedId) { data, filter, query, selectedId ->
        LinksListModel.Loaded(
            filter = filter,
            query = query,
            incomingLinks = data.incomingLinks(),
            historyLinks = data.historyLinks(),
            bookmarkedLinks = data.bookmarkedLinks(),
            selectedId = selectedId,
        )
    }.asValue(LinksListModel.Loading, scope)

    /** Shows the links received from other installations. */
    fun onFilterIncomingClicked() {
        // Only the filter changes; the query is kept, so a search carries over between filters.
        filter.value = LinksListModel.ListFilter.INCOMING
    }

    /** Shows the bookmarked links. */
    fun onFilterBookmarksClicked() {
        filter.value = LinksListModel.ListFilter.BOOKMARKS
    }

    /** Shows every recorded link. */
    fun onFilterHistoryClicked() {
        filter.value = LinksListModel.ListFilter.HISTORY
    }

    /** Narrows the list to the links whose title or URL holds [query]. */
    fun onSearchQueryChanged(query: String) {
        // The query is stored as typed; trimming and the blank check happen in the model.
        this.query.value = query
    }

    /** Shows the link [id] in the detail pane. */
    fun onLinkClicked(id: String) = onLinkSelected(id)

    /** The add button: the open-link screen with an empty URL. */
    fun onOpenLinkClicked() = onOpenLink()

    /** Goes to sign in. */
    fun onSignInButtonClicked() = onSignIn()

    /** Goes to sign up. */
    fun onSignUpButtonClicked() = onSignUp()

    /** Goes to the settings. */
    fun onSettingsButtonClicked() = onSettings()
}
