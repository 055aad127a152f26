/*
 * Shows a launch-on-startup switch from a root model that must be Loaded, since both properties
 * are read through casts that throw otherwise. Toggling forwards the requested value to the root
 * component. The switch is disabled when the model reports startup launch unavailable.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import application.presentation.RootComponent
import application.presentation.RootModel

internal class DesktopLaunchOnStartupSwitch(
    private val current: RootModel,
    private val root: RootComponent,
) {
	@Composable
	operator fun invoke() {
		Switch(
			checked = (current as RootModel.Loaded).isLaunchOnStartup,
			onCheckedChange = { root.onRequestLaunchOnStartup(it) },
			enabled = (current as RootModel.Loaded).isCanBeLaunchedOnStartup,
		)
	}
}
