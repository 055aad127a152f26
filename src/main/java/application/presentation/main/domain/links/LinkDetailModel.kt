/*
 * Holds the detail pane's state: Loading until the link is found, then the link with its events.
 */
package application.presentation.main.domain.links

import application.core.links.Link
import application.core.links.LinkEvent

/**
 * One stored link and its timeline, oldest event first.
 */
sealed interface LinkDetailModel {
    data object Loading : LinkDetailModel

    data class Loaded(val link: Link, val events: List<LinkEvent>) : LinkDetailModel
}
