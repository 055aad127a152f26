/*
 * Models the links list as Loading or Loaded; a Loaded value picks one of its three lists by
 * filter and narrows it by the query.
 */
package application.presentation.main.domain.links

import application.core.links.Link

/**
 * What the links list shows: the stored links by filter, narrowed by the search query.
 */
sealed interface LinksListModel {
    data object Loading : LinksListModel

    data class Loaded(
        val filter: ListFilter,
        val query: String,
        val incomingLinks: List<Link>,
        val historyLinks: List<Link>,
        val bookmarkedLinks: List<Link>,
        val selectedId: String?,
    ) : LinksListModel {
        /** The links of the selected filter whose title or URL holds the query. */
        val filteredLinks: List<Link> =
            when (filter) {
                // Computed once when Loaded is built. The query is trimmed and matched
                // case-insensitively against the URL and, when present, the title, and a blank
                // query keeps every link. For example, " Foo " matches a URL that contains foo.
                ListFilter.INCOMING -> incomingLinks
                ListFilter.BOOKMARKS -> bookmarkedLinks
                ListFilter.HISTORY -> historyLinks
            }.filter { link ->
                query.isBlank() || listOfNotNull(link.url, link.title).any { it.contains(query.trim(), ignoreCase = true) }
            }

        /** The count on the incoming filter and the links tab. */
        val incomingLinksCount: Int get() = incomingLinks.size
    }

    enum class ListFilter { INCOMING, BOOKMARKS, HISTORY }
}
