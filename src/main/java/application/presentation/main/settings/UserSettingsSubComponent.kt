package application.presentation.main.settings

import application.core.settings.UserSettingsState
import com.arkivanov.decompose.value.Value

/**
 * The user's settings, as the screens read and change them.
 */
interface UserSettingsSubComponent {
    val settings: Value<UserSettingsState>
}
