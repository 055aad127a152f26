/*
 * Builds the settings screen in Compose from a UserSettingsState that SettingsScreen gets by
 * subscribing to the user-settings sub-component's settings value. Changes go back out only
 * through that sub-component's setters, and the screen shows them once the state recomposes.
 * SettingsScreen picks a layout from the viewport width class and then calls the section helpers.
 * Each section is a title from SettingsSection followed by SettingRow entries, each pairing a
 * label with a control. The helpers extend ColumnScope so their titles and rows stack inside the
 * caller's column, and the mobile and desktop sections hide themselves based on the current OS.
 */
package application.shared.ui.main.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import application.core.platform.Platform
import application.core.settings.UserSettingsState
import application.presentation.RootComponent
import application.presentation.RootModel
import application.presentation.main.settings.SettingsComponent
import application.presentation.main.settings.UserSettingsSubComponent
import application.shared.ui.LocalRootComponent
import application.shared.ui.LocalUserSettingsSubComponent
import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.composables.TitleMedium
import application.shared.ui.main.composables.TwoFiftyFiftyPanes
import application.shared.ui.platform.LocalPlatform
import application.shared.ui.theme.spacing
import application.shared.ui.theme.tonalElevation
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass
import application.shared.ui.util.compose.getStrings
import application.shared.ui.util.compose.strings
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import shared.system.os.currentOS
import shared.system.os.isDesktop
import shared.system.os.isMobile

/**
 * Emits the general rows in a fixed order: installation name, then default browser when it
 * applies, language, stored info, and last the central base URL when the debug flag is set.
 */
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
        control = { GeneralSettingsInstallationNameField(state, userSettings, platform) }
    )
    // Reading rootModel.value here makes this composable recompose when the root model changes.
    // The default-browser row appears only when the model is Loaded, setting the default browser
    // is possible and the app is not already the default. While the model is Loading, no row is
    // emitted.
    when (val model = rootModel.value) {
        is RootModel.Loaded -> if (model.isCanBeSetDefaultBrowser && !model.isDefaultBrowser) {
            SettingRow(
                label = getStrings().main.settings.generalSetAsDefaultBrowser,
                control = { GeneralSettingsDefaultBrowserSwitch(root) }
            )
        }
        RootModel.Loading -> Unit
    }
    SettingRow(
        label = getStrings().main.settings.generalLocaleLanguageTag,
        control = { GeneralSettingsLanguageDropdown(state, userSettings) }
    )
    SettingRow(
        label = getStrings().main.settings.generalStoredInfo,
        control = { GeneralSettingsStoredInfoSwitch(state, userSettings) }
    )
    // This check uses the platform reached through settings.services, not the platform parameter,
    // and shows the base URL field only when isDebug is true.
    if (settings.services.platform.isDebug) {
        SettingRow(
            label = getStrings().main.settings.generalCentralBaseUrl,
            control = { GeneralSettingsCentralBaseUrlField(state, userSettings) }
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
    // The switch shows the stored value, so it moves only after setMobilePushNotifications updates
    // the settings state. The remember keyed on userSettings keeps the same callback across
    // recompositions until the component instance changes.
    Switch(
        checked = state.mobilePushNotifications,
        onCheckedChange = remember(userSettings) { { userSettings.setMobilePushNotifications(it) } },
    )
}

/**
 * Lays out only the general and appearance sections plus trailing space. Unlike SettingsScreen, it
 * adds no scrolling or fill-size modifier, so the caller decides both.
 */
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
        GeneralSettings(settings, userSettings, state.value)
        AppearanceSettings(userSettings, state.value)
        ExtraScrollSpace()
    }
}

@Composable
fun SettingsScreen(settings: SettingsComponent) {
  val userSettingsSubComponent = LocalUserSettingsSubComponent.current
  // Reading through the delegate makes every use of settingsState below recompose when the
  // settings value changes.
  val settingsState by userSettingsSubComponent.settings.subscribeAsState()
  // Expanded width gets two panes inside one scrolling box; any other width class gets a single
  // scrolling column with every section in it.
  when (LocalViewportSizeInfo.current.widthClass) {
    ViewportWidthClass.Expanded ->
        Box(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
          // The left pane holds general and appearance, and the right pane holds mobile, desktop
          // and the danger area. Unlike the narrow layout, this branch adds no ExtraScrollSpace.
          TwoFiftyFiftyPanes(
              left = {
                Column {
                  GeneralSettings(settings, userSettingsSubComponent, settingsState)
                  AppearanceSettings(userSettingsSubComponent, settingsState)
                }
              },
              right = {
                Column {
                  MobileSettings(userSettingsSubComponent, settingsState)
                  DesktopSettings(userSettingsSubComponent, settingsState)
                  DangerArea(userSettingsSubComponent, settings)
                }
              },
          )
        }
    else -> {
      // The order here sets the order on screen: general, appearance, mobile, desktop, danger
      // area, then extra space so the last rows can scroll clear of the bottom edge.
      Column(
          Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
      ) {
        GeneralSettings(settings, userSettingsSubComponent, settingsState)
        AppearanceSettings(userSettingsSubComponent, settingsState)
        MobileSettings(userSettingsSubComponent, settingsState)
        DesktopSettings(userSettingsSubComponent, settingsState)
        DangerArea(userSettingsSubComponent, settings)
        ExtraScrollSpace()
      }
    }
  }
}

@Composable
private fun ColumnScope.GeneralSettings(
    settings: SettingsComponent,
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsState: UserSettingsState,
) {
  val platform = LocalPlatform.current
  val rootComponent = LocalRootComponent.current
  // The State object itself is passed on, not its value, so the read and the recomposition it
  // triggers happen inside GeneralSettingsContent.
  val rootModel = rootComponent.model.subscribeAsState()
  SettingsSection(strings.main.settings.general) {
    GeneralSettingsContent(
        settings = settings,
        state = settingsState,
        userSettings = userSettingsSubComponent,
        platform = platform,
        rootModel = rootModel,
        root = rootComponent,
    )
  }
}

@Composable
private fun ColumnScope.AppearanceSettings(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsState: UserSettingsState,
) {
  SettingsSection(strings.main.settings.appearance) {
    AppearanceSettingsContent(userSettingsSubComponent, settingsState)
  }
}

@Composable
internal fun ColumnScope.MobileSettings(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsState: UserSettingsState,
) {
  // Returning early emits nothing, neither title nor rows, so on desktop the mobile section takes
  // no space.
  if (currentOS.isDesktop) return
  SettingsSection(strings.main.settings.mobile) {
    MobileSettingsContent(
        state = settingsState,
        userSettings = userSettingsSubComponent,
    )
  }
}

@Composable
internal fun ColumnScope.DesktopSettings(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsState: UserSettingsState,
) {
  // Mirrors MobileSettings: on mobile the desktop section and its root-model subscription are
  // skipped entirely.
  if (currentOS.isMobile) return
  val rootComponent = LocalRootComponent.current
  val rootModel = rootComponent.model.subscribeAsState()
  SettingsSection(strings.main.settings.desktop) {
    DesktopSettingsSection(
        state = settingsState,
        userSettings = userSettingsSubComponent,
        rootModel = rootModel,
        root = rootComponent,
    )
  }
}

@Composable
internal fun ColumnScope.DangerArea(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsComponent: SettingsComponent,
) {
  val rootComponent = LocalRootComponent.current
  SettingsSection(strings.main.settings.dangerArea) {
    // DangerAreaContent is called to get a function, which is then invoked with this section's
    // ColumnScope so its rows land in the same column as the title.
    DangerAreaContent(userSettingsSubComponent, rootComponent, settingsComponent)(this)
  }
}

@Composable
private fun ColumnScope.SettingsSection(text: String, content: @Composable ColumnScope.() -> Unit) {
  // Baseline padding of level10 above and level4 below spaces each section title away from the
  // previous section and from its own first row.
  TitleMedium(
      text,
      Modifier.paddingFromBaseline(
          top = MaterialTheme.spacing.level10,
          bottom = MaterialTheme.spacing.level4,
      ),
  )
  content()
}

@Composable
internal fun DensitySlider(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsState: UserSettingsState,
    contentDescription: String,
) {
  // Tracks the value while dragging; the setting is only stored once the drag finishes.
  var value by remember(settingsState.uiDensity) { mutableFloatStateOf(settingsState.uiDensity) }
  // The remember is keyed on uiDensity, so a change stored elsewhere resets the local value. With
  // the range 0.5 to 1.5 and 11 steps, there are 13 snap positions 1/12 apart: 0.5, about 0.583,
  // about 0.667, and so on up to 1.5. The slider fills 60% of the width and carries the given
  // accessibility description.
  Slider(
      value = value,
      onValueChange = { newDensity -> value = newDensity },
      modifier = Modifier.fillMaxWidth(0.6f).semantics { this.contentDescription = contentDescription },
      valueRange = 0.5f..1.5f,
      steps = 11,
      onValueChangeFinished = { userSettingsSubComponent.setUiDensity(value) },
  )
}

/**
 * The color defaults to the theme surface, and contentColor is derived from whatever color is
 * passed so label text stays readable on it.
 */
@Composable
internal fun SettingRow(
    label: String,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    control: @Composable () -> Unit,
) {
  // The bottom padding separates stacked rows, and tonal elevation level1 tints each row slightly
  // apart from the background.
  Surface(
      Modifier.padding(bottom = MaterialTheme.spacing.level2),
      shape = MaterialTheme.shapes.extraSmall,
      color = color,
      contentColor = contentColor,
      tonalElevation = MaterialTheme.tonalElevation.level1,
  ) {
    // minimumInteractiveComponentSize keeps the row at least Material's minimum touch-target size
    // even when the label and control are short.
    Row(
        Modifier.fillMaxWidth()
            .minimumInteractiveComponentSize()
            .padding(
                horizontal = MaterialTheme.spacing.level4,
                vertical = MaterialTheme.spacing.level2,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
      // weight(1f) gives the label all width the control does not use, so a long label wraps
      // instead of pushing the control off the row.
      Text(
          label,
          Modifier.weight(1f),
          style = MaterialTheme.typography.bodyMedium,
      )
      // The start padding keeps a gap between the label and the control when the label fills its
      // share of the width.
      Box(Modifier.padding(start = MaterialTheme.spacing.level2)) { control() }
    }
  }
}
