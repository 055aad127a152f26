/*
 * Reports whether the keyboard is showing: it is open when the bottom IME inset, in pixels for the
 * current density, is above zero.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

@Composable
internal fun rememberKeyboardOpenState(): State<Boolean> {
    val ime = WindowInsets.ime

    val density = LocalDensity.current

    // The same State object is kept, and its value is refreshed on each recomposition.
    return rememberUpdatedState(
        ime.getBottom(density) > 0
    )
}
