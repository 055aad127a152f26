/*
 * Shows one link from the links repository with its events and turns each button into a repository
 * call. The model is recomputed on every repository emission. Recorded actions go through record
 * with the link's URL, and both delete and back end with onClosed so the parent can close the
 * pane.
 */
package application.presentation.main.domain.links

import application.core.Services
import application.core.links.Link
import application.core.links.LinkEvent
import application.core.links.LinkEventPayload
import application.core.links.eventsOf
import application.presentation.asValue
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.map

private val logger = KotlinLogging.logger {}

/**
 * One stored link: its timeline and what can be done with it; each action is recorded in the
 * timeline.
 */
class LinkDetailComponent(
    componentContext: ComponentContext,
    private val services: Services,
    val linkId: String,
    mainContext: CoroutineContext,
    private val onOpenLink: (url: String) -> Unit,
    private val onClosed: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    private val repository = services.linksRepository

    /**
     * Stays Loading while no link has linkId, including after the link is deleted, so the pane is
     * not handed a link that is no longer stored.
     */
    val model: Value<LinkDetailModel> = repository.data.map { data ->
        data.links.firstOrNull { it.id == linkId }?.let { LinkDetailModel.Loaded(it, data.eventsOf(linkId)) }
            ?: LinkDetailModel.Loading
    }.asValue(LinkDetailModel.Loading, scope)

    /** Opens the link through the open-link flow, which records the target it is opened in. */
    fun onOpenLinkClicked(link: Link, event: LinkEvent) {
        logger.info { "Opening ${link.url} from its detail, first recorded ${event.recordedAt} (${event.payload})" }
        onOpenLink(link.url)
    }

    /** Bookmarks the link, or removes its bookmark. */
    fun onToggleBookmarkedClicked(link: Link) {
        val payload = if (link.isBookmarked) LinkEventPayload.RemovedFromBookmarks else LinkEventPayload.AddedToBookmarks
        // The value that record returns gets the flipped flag, so the recorded event and the new
        // bookmark state go into one update. For a bookmarked link the event is
        // RemovedFromBookmarks and isBookmarked becomes false.
        repository.update(repository.record(link.url, payload).copy(isBookmarked = !link.isBookmarked))
    }

    /** Copies the URL to the clipboard. */
    fun onCopyLinkClicked(url: String) {
        services.platform.copyToClipboard(url)
        repository.record(url, LinkEventPayload.CopiedToClipboard)
    }

    /** Records that the URL was shown as a QR code. */
    fun onQrCodeButtonClicked(url: String) {
        repository.record(url, LinkEventPayload.DisplayedQrCode)
    }

    /** Shown on mobile systems only; records the share when called. */
    fun onShareButtonClicked(url: String) {
        repository.record(url, LinkEventPayload.SharedWithSystem)
    }

    /** Deletes the link and its timeline, and closes the detail. */
    fun onDeleteClicked(link: Link) {
        // The link is deleted before onClosed, so the parent closes a pane whose link is already
        // gone.
        repository.delete(link.id)
        onClosed()
    }

    /** Closes the detail. */
    fun onBackClicked() = onClosed()
}
