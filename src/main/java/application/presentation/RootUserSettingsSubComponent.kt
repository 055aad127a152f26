package application.presentation

import application.core.Services
import application.presentation.main.settings.UserSettingsSubComponent

/**
 * The root's settings, with the services behind them.
 */
interface RootUserSettingsSubComponent : UserSettingsSubComponent {
    val services: Services
}
