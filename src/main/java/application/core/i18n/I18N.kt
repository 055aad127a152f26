/*
 * Maps the settings flow to the strings of the chosen language. The result is shared eagerly in
 * the given scope and starts from the current settings, so the strings can be read at once.
 */
package application.core.i18n

import application.core.settings.UserSettingsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import shared.resources.i18n.Language
import shared.resources.i18n.Strings

/**
 * The texts of the language chosen in the settings, following every change of that setting.
 */
class I18N(settings: StateFlow<UserSettingsState>, scope: CoroutineScope) {
    val stringsFlow: StateFlow<Strings> = settings
        .map { stringsOf(it) }
        .stateIn(scope, SharingStarted.Eagerly, stringsOf(settings.value))

    val strings: Strings get() = stringsFlow.value

    private fun stringsOf(settings: UserSettingsState) = Language.fromTag(settings.generalLocaleLanguageTag).strings
}
