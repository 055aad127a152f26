/*
 * Builds the desktop part of the settings column as a series of labelled rows. Each row pairs a
 * localized string with a switch bound to the user settings state and subcomponent. The three
 * tray-related rows appear only where the system tray is supported. The launch-on-startup row
 * depends on the root model.
 */
package application.shared.ui.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.window.isTraySupported

import application.core.settings.UserSettingsState
import application.presentation.RootComponent
import application.presentation.RootModel
import application.presentation.main.settings.UserSettingsSubComponent
import application.shared.ui.util.compose.strings

@Suppress("detekt.FunctionName") // Compose UI code
@Composable
internal fun ColumnScope.DesktopSettingsSection(
  state: UserSettingsState,
  userSettings: UserSettingsSubComponent,
  rootModel: State<RootModel>,
  root: RootComponent,
) {
  // When isTraySupported is false, all three tray rows are left out, so the section begins with
  // the startup rows.
  if (isTraySupported) {
    SettingRow(
      strings.main.settings.desktopDockedToTray,
      control = { DesktopDockedToTraySwitch(state, userSettings)() },
    )
    SettingRow(
      strings.main.settings.desktopMinimizeToTray,
      control = { DesktopMinimizeToTraySwitch(state, userSettings)() },
    )
    SettingRow(
      strings.main.settings.desktopCloseOnLostFocus,
      control = { DesktopCloseOnLostFocusSwitch(state, userSettings)() },
    )
  }

  // The launch-on-startup switch needs the loaded root model and the root component. While the
  // model is Loading, no row is drawn, and the row appears once the model turns Loaded. The
  // start-minimized row below is shown in every case.
  when (val model = rootModel.value) {
    RootModel.Loading -> Unit

    is RootModel.Loaded ->
      SettingRow(
        strings.main.settings.desktopLaunchOnStartup,
        control = { DesktopLaunchOnStartupSwitch(model, root)() },
      )
  }

  SettingRow(
    strings.main.settings.desktopStartMinimized,
    control = { DesktopStartMinimizedSwitch(state, userSettings)() },
  )
}
