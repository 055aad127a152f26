/*
 * Drives the links screen through LinksComponent over test services, with Dispatchers.Unconfined
 * so launched work runs on the calling thread and each action's effect can be checked on the next
 * line. Links are written straight into the repository. After each click the test reads back the
 * list child, the detail child and the repository contents. The list and model accessors re-read
 * the current child on every use, because navigation replaces children and each state change emits
 * a new model.
 */
package application.presentation.main.domain.links

import application.core.links.LinkEventPayload
import application.testContext
import application.testServices
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LinksComponentTest {
    private val services = testServices()
    /**
     * Collects every URL passed to onOpenLink, in call order.
     */
    private val opened = mutableListOf<String>()
    private val links = LinksComponent(
        testContext(), services, Dispatchers.Unconfined,
        onOpenLink = { opened += it }, onSignIn = {}, onSignUp = {}, onSettings = {},
    )
    /**
     * Throws if the list child is missing; the getter runs anew on each access, so it always sees
     * the current child.
     */
    private val list get() = links.children.value.listChild!!.instance
    /**
     * The cast fails with ClassCastException while the list is not in its Loaded state.
     */
    private val listModel get() = list.model.value as LinksListModel.Loaded

    /**
     * Sleeps 2 ms after each record so that successive recordings never share a clock reading, and
     * orders that follow recording time stay fixed.
     */
    private fun record(url: String, payload: LinkEventPayload = LinkEventPayload.OpenedLocally) =
        services.linksRepository.record(url, payload).also { Thread.sleep(2) }

    @Test
    fun `a recorded link is listed, opened from its detail, bookmarked and deleted`() {
        val link = record("https://example.org/a")
        assertEquals(listOf(link.id), listModel.filteredLinks.map { it.id })

        list.onLinkClicked(link.id)
        val detail = links.children.value.detailChild!!.instance
        assertEquals(link.id, listModel.selectedId)
        val loaded = detail.model.value as LinkDetailModel.Loaded
        // Opening passes the link and its first event; the URL reaches onOpenLink, which here
        // appends it to opened.
        detail.onOpenLinkClicked(loaded.link, loaded.events.first())
        assertEquals(listOf("https://example.org/a"), opened)

        detail.onToggleBookmarkedClicked(loaded.link)
        list.onFilterBookmarksClicked()
        assertEquals(listOf(link.id), listModel.filteredLinks.map { it.id })
        // Read again because loaded is a snapshot taken before the toggle.
        val bookmarked = (detail.model.value as LinkDetailModel.Loaded)
        assertEquals(LinkEventPayload.AddedToBookmarks, bookmarked.events.last().payload)

        detail.onDeleteClicked(bookmarked.link)
        assertTrue(services.linksRepository.data.value.links.isEmpty())
        assertTrue(listModel.filteredLinks.isEmpty())
        assertNull(links.children.value.detailChild)
    }

    @Test
    fun `filters compute from the stored links and events`() {
        val old = record("https://example.org/old")
        val received = record("https://example.org/received", LinkEventPayload.ReceivedFromRemoteInstallation)
        val forTarget = record("https://example.org/target", LinkEventPayload.ReceivedFromRemoteInstallationWithTarget("t", "T"))
        record(old.url, LinkEventPayload.CopiedToClipboard)

        // old was recorded first but copied last, so its newest event puts it ahead: old,
        // forTarget, received.
        assertEquals(listOf(old.id, forTarget.id, received.id), listModel.historyLinks.map { it.id })
        list.onFilterIncomingClicked()
        assertEquals(listOf(forTarget.id, received.id), listModel.filteredLinks.map { it.id })
        assertEquals(2, listModel.incomingLinksCount)
        // The uppercase query still matches the lowercase URL, and only that URL contains the
        // word.
        list.onSearchQueryChanged("RECEIVED")
        assertEquals(listOf(received.id), listModel.filteredLinks.map { it.id })
        list.onFilterBookmarksClicked()
        // No link was bookmarked, so adding the bookmarks filter leaves nothing.
        assertTrue(listModel.filteredLinks.isEmpty())
    }

    @Test
    fun `a second toggle removes the bookmark and the detail pane follows the width`() {
        val link = record("https://example.org/b")
        // In multipane with nothing selected, the empty pane stands beside the list.
        links.onMultipaneChanged(true)
        assertTrue(links.children.value.emptyChild != null)

        list.onLinkClicked(link.id)
        val detail = links.children.value.detailChild!!.instance
        detail.onToggleBookmarkedClicked(link)
        // The second toggle takes the link from the current model, which is already bookmarked.
        detail.onToggleBookmarkedClicked((detail.model.value as LinkDetailModel.Loaded).link)
        val model = detail.model.value as LinkDetailModel.Loaded
        assertEquals(false, model.link.isBookmarked)
        assertEquals(LinkEventPayload.RemovedFromBookmarks, model.events.last().payload)

        detail.onBackClicked()
        assertTrue(links.children.value.emptyChild != null)
        list.onLinkClicked(link.id)
        // Clearing the repository closes the open detail and brings back the empty pane.
        services.linksRepository.clear()
        assertNull(links.children.value.detailChild)
        assertTrue(links.children.value.emptyChild != null)
        links.onMultipaneChanged(false)
        assertNull(links.children.value.emptyChild)
    }
}
