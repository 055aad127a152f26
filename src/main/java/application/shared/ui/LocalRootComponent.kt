/*
 * Exposes the root component to composables; reading it outside any provider throws an error.
 */
package application.shared.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import application.presentation.RootComponent

val LocalRootComponent: ProvidableCompositionLocal<RootComponent> = staticCompositionLocalOf {
    error("CompositionLocal RootComponent not provided")
}
