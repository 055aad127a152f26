/*
 * Holds a private composable lambda that renders strings.main.targets.targets in a Material 3
 * Text.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

private val TargetsTabLabel: @Composable () -> Unit = {
    Text(strings.main.targets.targets)
}
