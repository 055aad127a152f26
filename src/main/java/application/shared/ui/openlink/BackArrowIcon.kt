/*
 * Draws the back-arrow icon for navigation; the operator invoke lets it be called as
 * BackArrowIcon(), and it reads no strings or state.
 */
package application.shared.ui.openlink

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object BackArrowIcon {
    @Composable
    operator fun invoke() {
        // The AutoMirrored icon flips in right-to-left layouts. Its description is a literal, not
        // taken from strings.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
}
