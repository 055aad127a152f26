/*
 * Renders a language's emoji flag as plain text, used as the leading icon of each language menu
 * item.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import shared.resources.i18n.Language

@Suppress("detekt.FunctionName") // Compose UI code
@Composable
internal fun GeneralSettingsLanguageFlag(language: Language) {
  Text(language.emojiFlag)
}
