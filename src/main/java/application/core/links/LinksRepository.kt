/*
 * Keeps LinksData in a JSON file store, and every change goes through store.update. record finds
 * or creates the link for a URL, merges the meta information and appends an event. delete also
 * removes the link's events.
 */
package application.core.links

import application.core.storage.JsonFile
import java.io.File
import java.util.UUID
import kotlin.time.Clock
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class LinksData(
    val links: List<Link> = emptyList(),
    val events: List<LinkEvent> = emptyList(),
)

/**
 * The links the program has seen and their timelines, kept in the data directory.
 */
class LinksRepository(file: File) {
    private val store = JsonFile(file, LinksData.serializer()) { LinksData() }

    val data: StateFlow<LinksData> = store.state

    /**
     * Records [payload] for the link of [url], creating the link on its first event; what is known
     * of its page updates the link.
     */
    fun record(url: String, payload: LinkEventPayload, metaInfo: LinkMetaInfo = LinkMetaInfo()): Link {
        // Captures the link built inside the update lambda so it can be returned after the update.
        lateinit var recorded: Link
        store.update { data ->
            val existing = data.links.firstOrNull { it.url == url }
            recorded = (existing ?: Link(id = UUID.randomUUID().toString(), url = url)).let {
                // New meta information wins, and null parts keep what was known before.
                it.copy(
                    title = metaInfo.title ?: it.title,
                    contentType = metaInfo.contentType ?: it.contentType,
                    iconUrl = metaInfo.iconUrl ?: it.iconUrl,
                )
            }
            val event = LinkEvent(
                id = UUID.randomUUID().toString(),
                linkId = recorded.id,
                recordedAt = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                payload = payload,
            )
            data.copy(
                links = if (existing == null) data.links + recorded else data.links.map { if (it.id == recorded.id) recorded else it },
                events = data.events + event,
            )
        }
        return recorded
    }

    fun update(link: Link) {
        // The link is replaced by id; an unknown id changes nothing.
        store.update { data -> data.copy(links = data.links.map { if (it.id == link.id) link else it }) }
    }

    fun delete(id: String) {
        // Removing the link's events along with it keeps every event pointing at a link that
        // exists.
        store.update { data -> LinksData(data.links.filterNot { it.id == id }, data.events.filterNot { it.linkId == id }) }
    }

    fun clear() {
        store.update { LinksData() }
    }
}
