/*
 * Shows the platform's machine name as text, which the installation name field uses as its
 * placeholder.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import application.core.platform.Platform

@Suppress("detekt.FunctionName") // Compose UI code
@Composable
internal fun GeneralSettingsPlatformLabel(platform: Platform) {
  Text(platform.machineName)
}
