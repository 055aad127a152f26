/*
 * Renders open-link list rows: one target row that opens the link when clicked, and the
 * device-apps slot, which here only adds end space.
 */
package application.shared.ui.openlink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import application.core.targets.LinkTarget
import application.presentation.openlink.BaseOpenLinkComponent
import application.shared.ui.composables.TargetListItem

/**
 * One target of the open-link list; a click opens the link in it.
 */
@Composable
fun OpenLinkTargetItem(target: LinkTarget, openLink: BaseOpenLinkComponent) {
    // The click lambda is remembered per openLink and target pair, so recompositions with the same
    // pair pass TargetListItem the same instance.
    TargetListItem(
        target = target,
        onClick = remember(openLink, target) { { openLink.onTargetClick(target) } },
    )
}

/**
 * The apps of this device that handle the link themselves; a desktop has none, so only the space
 * that keeps the last target clear of the floating buttons is left.
 */
@Composable
fun LocalIntentApps() {
    TargetsListEndSpace()
}
