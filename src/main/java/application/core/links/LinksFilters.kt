/*
 * Views of LinksData, recomputed on every call. Ordering uses each link's latest event.
 */
package application.core.links

/**
 * The links that have at least one event, newest first by their latest event.
 */
fun LinksData.historyLinks(): List<Link> {
    // For example, a link with events at 10:00 and 12:00 sorts by 12:00. A link without events is
    // absent from the map, so it is dropped.
    val latest = events.groupBy { it.linkId }.mapValues { (_, events) -> events.maxOf { it.recordedAt } }
    return links.filter { it.id in latest }.sortedByDescending { latest.getValue(it.id) }
}

/**
 * The links received from another installation, newest first.
 */
fun LinksData.incomingLinks(): List<Link> {
    val received = events.filter {
        it.payload is LinkEventPayload.ReceivedFromRemoteInstallation ||
            it.payload is LinkEventPayload.ReceivedFromRemoteInstallationWithTarget
    }.mapTo(HashSet()) { it.linkId }
    // Keeps the history's newest-first order.
    return historyLinks().filter { it.id in received }
}

/**
 * The bookmarked links, newest first.
 */
fun LinksData.bookmarkedLinks(): List<Link> {
    val history = historyLinks()
    // Bookmarked links with events come first, newest first. Bookmarked links without any event
    // follow, in their stored order.
    return (history + links.filterNot { it in history }).filter { it.isBookmarked }
}

/**
 * The events of the link [linkId], oldest first.
 */
fun LinksData.eventsOf(linkId: String): List<LinkEvent> = events.filter { it.linkId == linkId }.sortedBy { it.recordedAt }
