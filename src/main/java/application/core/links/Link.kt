/*
 * The stored model of links and their timelines. An event points at its link through linkId, which
 * equals the Link's id. The payload is a sealed interface, serialized polymorphically with each
 * SerialName as its type tag. Nullable and defaulted fields let entries that lack them still
 * decode.
 */
package application.core.links

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A link the program has seen, with what its page told of itself.
 */
@Serializable
data class Link(
    val id: String,
    val url: String,
    val title: String? = null,
    val contentType: String? = null,
    val iconUrl: String? = null,
    val isBookmarked: Boolean = false,
)

/**
 * Something that happened to a link, in its timeline.
 */
@Serializable
data class LinkEvent(
    val id: String,
    val linkId: String,
    val recordedAt: LocalDateTime,
    val payload: LinkEventPayload,
)

/**
 * The serial names are written into the stored links file, so renaming one makes the events
 * already saved under it unreadable.
 */
@Serializable
sealed interface LinkEventPayload {
    @Serializable @SerialName("openedLocally") data object OpenedLocally : LinkEventPayload
    @Serializable @SerialName("addedToBookmarks") data object AddedToBookmarks : LinkEventPayload
    @Serializable @SerialName("removedFromBookmarks") data object RemovedFromBookmarks : LinkEventPayload
    @Serializable @SerialName("copiedToClipboard") data object CopiedToClipboard : LinkEventPayload
    @Serializable @SerialName("sharedWithSystem") data object SharedWithSystem : LinkEventPayload
    @Serializable @SerialName("displayedQrCode") data object DisplayedQrCode : LinkEventPayload
    /**
     * Stores the local target's id together with its name.
     */
    @Serializable @SerialName("openedInLocalTarget")
    data class OpenedInLocalTarget(val targetId: String, val targetName: String) : LinkEventPayload
    @Serializable @SerialName("openedInLocalTargetDirectly")
    data class OpenedInLocalTargetDirectly(val targetId: String, val targetName: String) : LinkEventPayload
    /**
     * Identifies the receiving installation by id and by name.
     */
    @Serializable @SerialName("sentToRemoteInstallation")
    data class SentToRemoteInstallation(val installationId: String, val installationName: String) : LinkEventPayload
    /**
     * Names both the receiving installation and one of its targets.
     */
    @Serializable @SerialName("sentToRemoteTarget")
    data class SentToRemoteTarget(val installationId: String, val installationName: String, val targetId: String, val targetName: String) : LinkEventPayload
    @Serializable @SerialName("receivedFromRemoteInstallation") data object ReceivedFromRemoteInstallation : LinkEventPayload
    /**
     * When it is received, targetName falls back to targetId if the sender gave no name.
     */
    @Serializable @SerialName("receivedFromRemoteInstallationWithTarget")
    data class ReceivedFromRemoteInstallationWithTarget(val targetId: String, val targetName: String) : LinkEventPayload
    @Serializable @SerialName("unknown") data object Unknown : LinkEventPayload
}

/**
 * What a link's page says of itself; each part is null where it could not be read.
 */
data class LinkMetaInfo(
    val title: String? = null,
    val contentType: String? = null,
    val iconUrl: String? = null,
)
