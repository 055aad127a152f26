/*
 * Shows one target install as a header row with its name and machine-type icon, then a bar of icon
 * buttons under a spacer. The button list is rebuilt on each recomposition. An info sheet listing
 * id, name and type is included only when the user's generalStoredInfo setting is on. A delete
 * button is always added, and it forwards the confirmed action to the component's onDeleteClicked.
 */
package application.shared.ui.main.domain.targets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import application.presentation.main.domain.targets.TargetInstallComponent
import application.shared.ui.LocalUserSettingsSubComponent
import application.shared.ui.composables.HeadlineMedium
import application.shared.ui.composables.MachineTypeIcon
import application.shared.ui.main.composables.IconButtonBarDeleteItem
import application.shared.ui.main.composables.IconButtonBarInfoSheetItem
import application.shared.ui.main.composables.IconButtonsBar
import application.shared.ui.theme.SpacerLevel2
import application.shared.ui.util.compose.strings
import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun TargetInstallContent(targetInstall: TargetInstallComponent) {
    val install = targetInstall.install
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the name all width left over after the icon, so a long name wraps
            // instead of pushing the icon out of the row.
            HeadlineMedium(
                text = install.name,
                modifier = Modifier.weight(1f)
            )
            MachineTypeIcon(targetType = install.type, contentDescription = install.name)
        }
        SpacerLevel2()
        val buttonBarItems = buildList {
            // subscribeAsState exposes the settings as Compose state, so toggling
            // generalStoredInfo recomposes this function and adds or drops the info item. It can
            // be read here because buildList runs its lambda inline during composition.
            val settings = LocalUserSettingsSubComponent.current.settings.subscribeAsState()
            if (settings.value.generalStoredInfo) {
                add(
                    IconButtonBarInfoSheetItem(
                    contentDescription = strings.storedInformation,
                    information = buildString {
                        appendLine("id = ${install.id}")
                        appendLine("name = ${install.name}")
                        appendLine("type = ${install.type}")
                    }
                )
                )
            }
            // Added after the optional info item, so delete stays the last entry in the bar.
            add(
                IconButtonBarDeleteItem(
                    subject = install.name,
                    confirmMessage = strings.main.targets.deleteInstallConfirm,
                    onConfirm = { targetInstall.onDeleteClicked() }
                )
            )
        }
        IconButtonsBar(modifier = Modifier.fillMaxWidth(), items = buttonBarItems)
    }
}
