/*
 * Shows a language's display name, looked up through the localized strings, as the text of a
 * language menu item.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

import shared.resources.i18n.Language

@Suppress("detekt.FunctionName") // Compose UI code
@Composable
internal fun GeneralSettingsLanguageName(language: Language) {
  Text(strings.languages(language))
}
