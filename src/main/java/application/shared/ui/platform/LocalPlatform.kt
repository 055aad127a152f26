/*
 * Supplies the Platform to Compose code; reading it without a provider throws.
 */
package application.shared.ui.platform

import androidx.compose.runtime.staticCompositionLocalOf

import application.core.platform.Platform

val LocalPlatform = staticCompositionLocalOf<Platform> {
    error("CompositionLocal Platform not provided")
}
