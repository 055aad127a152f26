/*
 * Shows a switch that is always drawn unchecked, so flipping it never changes its own look. It
 * only asks the root component to make the app the default browser, and the remembered callback is
 * rebuilt only when root changes.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import application.presentation.RootComponent

@Suppress("detekt.FunctionName") // Compose UI code
@Composable
internal fun GeneralSettingsDefaultBrowserSwitch(
  root: RootComponent,
) {
  Switch(
    checked = false,
    onCheckedChange = remember(root) { { root.onRequestSetAsDefaultBrowser() } },
  )
}
