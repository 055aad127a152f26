/*
 * Describes the targets list: Loading until data arrives, then the filter, all kept targets in
 * display order, the local ones alone, the remote ones grouped by installation, and the selected
 * id.
 */
package application.presentation.main.domain.targets

import application.core.targets.Installation
import application.core.targets.LinkTarget

/**
 * The targets list as shown: the filter, the targets it keeps (local ones, then the remote ones of
 * each installation) and the target whose detail is open.
 */
sealed interface TargetsListModel {
    data object Loading : TargetsListModel

    data class Loaded(
        val filter: ListFilter,
        val filteredTargets: List<LinkTarget>,
        val filteredLocalTargets: List<LinkTarget>,
        val filteredRemoteTargetsByInstallation: Map<Installation, List<LinkTarget>>,
        val selectedId: String?,
    ) : TargetsListModel

    /**
     * Which targets the list shows.
     */
    enum class ListFilter {
        ALL,
        ENABLED,
        DISABLED;

        /**
         * Passed as a method reference to filter both local and remote targets; ALL keeps every
         * target, and the other two test the enabled flag.
         */
        fun keeps(target: LinkTarget): Boolean = when (this) {
            ALL -> true
            ENABLED -> target.enabled
            DISABLED -> !target.enabled
        }
    }
}
