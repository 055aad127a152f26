/*
 * Holds the quit callback; reading it without a provider throws instead of doing nothing.
 */
package application.shared.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalApplicationExit: ProvidableCompositionLocal<() -> Unit> = staticCompositionLocalOf {
    error("CompositionLocal Application Exit not provided")
}
