/*
 * Draws the close glyph used to clear the URL field; the operator invoke makes ClearUrlIcon() read
 * like a composable call.
 */
package application.shared.ui.openlink

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

/**
 * Close icon labelled clearUrl, so assistive technology announces clearing the URL rather than
 * closing.
 */
internal object ClearUrlIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Close, strings.openLink.clearUrl)
    }
}
