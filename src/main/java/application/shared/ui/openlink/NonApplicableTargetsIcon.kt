/*
 * Draws the outlined web-stories icon shown in the non-applicable targets header; callers write
 * NonApplicableTargetsIcon() through the operator invoke.
 */
package application.shared.ui.openlink

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WebStories
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

/**
 * Uses the same string as the header it sits in, so the spoken label matches the visible title.
 */
internal object NonApplicableTargetsIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Outlined.WebStories, strings.openLink.nonApplicableTargets)
    }
}
