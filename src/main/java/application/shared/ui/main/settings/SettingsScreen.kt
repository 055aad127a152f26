package application.shared.ui.main.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.core.platform.Platform
import application.core.settings.UserSettingsState
import application.presentation.RootComponent
import application.presentation.RootModel
import application.presentation.main.settings.SettingsComponent
import application.presentation.main.settings.UserSettingsSubComponent
import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.composables.LabelLarge
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.getStrings

@Composable
internal fun ColumnScope.GeneralSettingsContent(
    settings: SettingsComponent,
    state: UserSettingsState,
    userSettings: UserSettingsSubComponent,
    platform: Platform,
    rootModel: State<RootModel>,
    root: RootComponent
) {
    SettingRow(
        label = getStrings().main.settings.generalInstallationName,
        control = { InstallationNameControl(state, userSettings, platform) }
    )
    when (val model = rootModel.value) {
        is RootModel.Loaded -> if (model.isCanBeSetDefaultBrowser && !model.isDefaultBrowser) {
            SettingRow(
                label = getStrings().main.settings.generalSetAsDefaultBrowser,
                control = { SetAsDefaultBrowserControl(root) }
            )
        }
        // While the root model is loading no default-browser row is shown; it can appear on a
        // later recomposition once loading ends.
        RootModel.Loading -> Unit
    }
    SettingRow(
        label = getStrings().main.settings.generalLocaleLanguageTag,
        control = { LocaleLanguageTagControl(state, userSettings) }
    )
    SettingRow(
        label = getStrings().main.settings.generalStoredInfo,
        control = { StoredInfoControl(state, userSettings) }
    )
    // The central base URL row is offered only in debug builds.
    if (settings.services.platform.isDebug) {
        SettingRow(
            label = getStrings().main.settings.generalCentralBaseUrl,
            control = { CentralBaseUrlControl(state, userSettings) }
        )
    }
}

@Composable
internal fun ColumnScope.MobileSettingsContent(
    state: UserSettingsState,
    userSettings: UserSettingsSubComponent
) {
    SettingRow(
        label = getStrings().main.settings.mobilePushNotifications,
        control = {
            MobilePushNotificationsSwitch(state, userSettings)
        }
    )
}

@Composable
private fun MobilePushNotificationsSwitch(
    state: UserSettingsState,
    userSettings: UserSettingsSubComponent
) {
    Switch(
        checked = state.mobilePushNotifications,
        onCheckedChange = remember(userSettings) { { userSettings.setMobilePushNotifications(it) } },
    )
}

@Composable
private fun SettingRow(
    label: String,
    control: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.level3),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LabelLarge(
            label,
            modifier = Modifier
                .padding(end = MaterialTheme.spacing.level4)
                .weight(1F)
        )
        control()
    }
}

@Composable
fun SettingsScreenContent(
    settings: SettingsComponent,
    userSettings: UserSettingsSubComponent,
    state: State<UserSettingsState>
) {
    Column(
        verticalArrangement = Arrangement.Top, // Список начинается сверху
        horizontalAlignment = Alignment.Start  // Список начинается слева
    ) {
        // Reading state.value here gives both sections the same settings snapshot.
        GeneralSettings(settings, userSettings, state.value)
        AppearanceSettings(userSettings, state.value)
        ExtraScrollSpace()
    }
}
