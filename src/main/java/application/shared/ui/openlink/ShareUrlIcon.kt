/*
 * Draws the outlined share icon for the share button; the operator invoke lets it be called as
 * ShareUrlIcon().
 */
package application.shared.ui.openlink

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

/**
 * Share icon whose content description, strings.share, is what accessibility services read aloud.
 */
internal object ShareUrlIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Outlined.Share, strings.share)
    }
}
