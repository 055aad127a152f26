/*
 * Draws the application's own icon at the theme's large icon size instead of a Material icon.
 */
package application.shared.ui.main.help

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import application.shared.ui.composables.ApplicationIcon
import application.shared.ui.theme.sizes

@Composable
internal fun HelpAboutIcon() {
    ApplicationIcon(MaterialTheme.sizes.largeIcon)
}
