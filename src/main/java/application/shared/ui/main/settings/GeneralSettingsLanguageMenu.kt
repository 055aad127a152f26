/*
 * Fills the language dropdown with one item per Language entry, showing its localized name and
 * flag. Picking an item closes the menu through the shared expanded state and stores that
 * language's tag as the general locale.
 */
package application.shared.ui.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import application.presentation.main.settings.UserSettingsSubComponent

import shared.resources.i18n.Language

@Suppress("detekt.FunctionName") // Compose UI code
@Composable
internal fun ColumnScope.GeneralSettingsLanguageMenu(
  userSettings: UserSettingsSubComponent,
  menuExpanded: MutableState<Boolean>,
) {
  Language.entries.forEach { language ->
    DropdownMenuItem(
      text = { GeneralSettingsLanguageName(language) },
      onClick =
        remember(userSettings, language) {
          {
            // The menu is closed before the tag is stored. Each click callback is remembered per
            // settings component and language.
            menuExpanded.value = false
            userSettings.generalLocaleLanguageTag = language.languageTag
          }
        },
      leadingIcon = { GeneralSettingsLanguageFlag(language) },
      contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
    )
  }
}
