/*
 * Supplies localized UI strings through a composition local that falls back to English when no
 * provider sets one.
 */
package application.shared.ui.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import shared.resources.i18n.EnStrings
import shared.resources.i18n.Strings

/**
 * Static local: providing a different Strings recomposes the whole subtree, not just readers.
 */
val LocalStrings: ProvidableCompositionLocal<Strings> = staticCompositionLocalOf {
  EnStrings
}

val strings: Strings
  @Composable get() = LocalStrings.current
