/*
 * Renders the list header that introduces the targets not applicable to the link, titled from
 * strings and drawn with the web-stories icon.
 */
package application.shared.ui.openlink

import androidx.compose.runtime.Composable

import application.shared.ui.composables.ListHeader
import application.shared.ui.util.compose.strings

internal object NonApplicableTargetsHeader {
    @Composable
    operator fun invoke() {
        // The header icon comes from nonApplicableTargetsIcon, so the same instance is passed on
        // every call.
        ListHeader(strings.openLink.nonApplicableTargets) {
            ComposableSingletonsOpenLinkTargetsListKt.nonApplicableTargetsIcon()
        }
    }
}
