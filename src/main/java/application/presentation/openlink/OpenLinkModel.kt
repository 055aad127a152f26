/*
 * Describes the open-link screen's state. It is Loading until the targets are worked out. Then it
 * is Loaded: the URL, its metadata, local targets split by the rules, and remote targets grouped
 * per installation.
 */
package application.presentation.openlink

import application.core.links.LinkMetaInfo
import application.core.targets.Installation
import application.core.targets.LinkTarget

sealed interface OpenLinkModel {
    data object Loading : OpenLinkModel

    /**
     * The URL with the targets that the rules apply to it, and the others.
     */
    data class Loaded(
        val url: String,
        val metaInfo: LinkMetaInfo,
        val applicableTargets: List<LinkTarget>,
        val otherTargets: List<LinkTarget>,
        val applicableRemoteTargets: Map<Installation, List<LinkTarget>> = emptyMap(),
        val otherRemoteTargets: List<LinkTarget> = emptyList(),
    ) : OpenLinkModel
}
