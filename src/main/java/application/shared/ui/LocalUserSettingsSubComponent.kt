/*
 * Exposes user settings to composables; AppRoot supplies the root component here, and reading
 * without a provider throws.
 */
package application.shared.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import application.presentation.main.settings.UserSettingsSubComponent

val LocalUserSettingsSubComponent: ProvidableCompositionLocal<UserSettingsSubComponent> = staticCompositionLocalOf {
    error("CompositionLocal UserSettingsSubComponent not provided")
}
