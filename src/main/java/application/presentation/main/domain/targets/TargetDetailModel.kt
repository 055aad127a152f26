/*
 * The state of a target detail pane: Loading until the followed target is found, then Loaded with
 * it.
 */
package application.presentation.main.domain.targets

import application.core.targets.LinkTarget

/**
 * One stored target, or loading while it is not (or no longer) stored.
 */
sealed interface TargetDetailModel {
    data object Loading : TargetDetailModel

    data class Loaded(val target: LinkTarget) : TargetDetailModel
}
