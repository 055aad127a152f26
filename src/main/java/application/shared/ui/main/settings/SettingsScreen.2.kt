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
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import application.core.settings.UserSettingsState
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
import application.shared.ui.util.compose.strings
import shared.system.os.currentOS

@Composable
fun SettingsScreen(settings: SettingsComponent) {
  val userSettingsSubComponent = LocalUserSettingsSubComponent.current
  // The settings state is collected once here and passed down, so every section renders from the
  // same snapshot.
  val settingsState by userSettingsSubComponent.settings.subscribeAsState()
  // Expanded width gets two side-by-side panes. Any other width stacks every section in one column
  // in the same order, left pane first.
  when (LocalViewportSizeInfo.current.widthClass) {
    ViewportWidthClass.Expanded ->
        Box(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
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
  // Subscribing makes this section recompose whenever the root model changes.
  val rootModel by rootComponent.model.subscribeAsState()
  SettingsSection(strings.main.settings.general) {
    generalSettingsContent(
        settings = settings,
        settingsState = settingsState,
        userSettingsSubComponent = userSettingsSubComponent,
        platform = platform,
        rootModel = rootModel,
        rootComponent = rootComponent,
    )
  }
}

@Composable
private fun ColumnScope.AppearanceSettings(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsState: UserSettingsState,
) {
  SettingsSection(strings.main.settings.appearance) {
    appearanceSettingsContent(userSettingsSubComponent, settingsState)
  }
}

@Composable
private fun ColumnScope.MobileSettings(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsState: UserSettingsState,
) {
  // Mobile-only options are skipped on desktop. DesktopSettings applies the reverse check with
  // isMobile.
  if (currentOS.isDesktop()) return
  SettingsSection(strings.main.settings.mobile) {
    mobileSettingsContent(
        settingsState = settingsState,
        userSettingsSubComponent = userSettingsSubComponent,
    )
  }
}

@Composable
private fun ColumnScope.DesktopSettings(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsState: UserSettingsState,
) {
  if (currentOS.isMobile()) return
  val rootComponent = LocalRootComponent.current
  val rootModel by rootComponent.model.subscribeAsState()
  SettingsSection(strings.main.settings.desktop) {
    desktopSettingsContent(
        settingsState = settingsState,
        userSettingsSubComponent = userSettingsSubComponent,
        rootModel = rootModel,
        rootComponent = rootComponent,
    )
  }
}

@Composable
private fun ColumnScope.DangerArea(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsComponent: SettingsComponent,
) {
  val rootComponent = LocalRootComponent.current
  SettingsSection(strings.main.settings.dangerArea) {
    dangerAreaContent(userSettingsSubComponent, rootComponent, settingsComponent)
  }
}

@Composable
private fun ColumnScope.SettingsSection(text: String, content: @Composable ColumnScope.() -> Unit) {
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
private fun DensitySlider(
    userSettingsSubComponent: UserSettingsSubComponent,
    settingsState: UserSettingsState,
    contentDescription: String,
) {
  // Tracks the value while dragging; the setting is only stored once the drag finishes.
  var value by remember { mutableFloatStateOf(settingsState.uiDensity) }
  // steps = 11 gives 13 stops over 0.5..1.5, each 1/12 (about 0.083) apart, e.g. 0.5, 0.583, 0.667
  // … 1.5.
  Slider(
      value = value,
      onValueChange = { newDensity -> value = newDensity },
      modifier = Modifier.fillMaxWidth(0.6f).semantics { this.contentDescription = contentDescription },
      valueRange = 0.5f..1.5f,
      steps = 11,
      onValueChangeFinished = { userSettingsSubComponent.setUiDensity(value) },
  )
}

@Composable
private fun SettingRow(
    label: String,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    control: @Composable () -> Unit,
) {
  Surface(
      Modifier.padding(bottom = MaterialTheme.spacing.level2),
      shape = MaterialTheme.shapes.extraSmall,
      color = color,
      contentColor = contentColor,
      tonalElevation = MaterialTheme.tonalElevation.level1,
  ) {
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
      Text(
          label,
          Modifier.weight(1f),
          style = MaterialTheme.typography.bodyMedium,
      )
      Box(Modifier.padding(start = MaterialTheme.spacing.level2)) { control() }
    }
  }
}
