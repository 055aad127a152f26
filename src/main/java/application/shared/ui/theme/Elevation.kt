/*
 * Gives MaterialTheme a tonalElevation property that returns AppTonalElevation.
 */
package application.shared.ui.theme

import androidx.compose.material3.MaterialTheme

val MaterialTheme.tonalElevation: AppTonalElevation
    get() = AppTonalElevation
