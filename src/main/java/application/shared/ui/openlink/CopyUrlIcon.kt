/*
 * Draws the content-copy icon for the URL; as an object with operator invoke, it is called as
 * CopyUrlIcon().
 */
package application.shared.ui.openlink

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

/**
 * Copy icon. Screen readers announce it using strings.copy.
 */
internal object CopyUrlIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.ContentCopy, strings.copy)
    }
}
