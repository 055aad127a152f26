/*
 * Holds a private composable lambda that renders strings.main.links.links in a Material 3 Text.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

private val LinksTabLabel: @Composable () -> Unit = {
    Text(strings.main.links.links)
}
