/*
 * Renders the detail screen for one link target from the model exposed by TargetDetailComponent.
 * Until that model is Loaded it shows only a loading indicator; after that it shows a scrollable
 * column with the target's name, its icon and a bar of action buttons. Button clicks are passed
 * back to the component as open, update (with the enabled flag flipped) or delete calls. Which
 * optional buttons appear depends on the user settings and the platform debug flag. The info
 * button shows the plain-text dump built by the storedInformation extension.
 */
package application.shared.ui.main.domain.targets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.shared.ui.LocalUserSettingsSubComponent
import application.shared.ui.composables.HeadlineMedium
import application.shared.ui.composables.Loading
import application.shared.ui.composables.TargetIcon
import application.shared.ui.main.composables.IconButtonBarDeleteItem
import application.shared.ui.main.composables.IconButtonBarEnableToggleItem
import application.shared.ui.main.composables.IconButtonBarInfoSheetItem
import application.shared.ui.main.composables.IconButtonsBar
import application.shared.ui.main.composables.IconButtonsBarItem
import application.shared.ui.platform.LocalPlatform
import application.shared.ui.theme.SpacerLevel2
import application.shared.ui.theme.sizes
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

import application.core.targets.AndroidTargetSpec
import application.core.targets.DesktopTargetSpec
import application.core.targets.IosTargetSpec
import application.core.targets.LinkTarget
import application.core.targets.RemoteTargetSpec
import application.presentation.main.domain.targets.TargetDetailComponent
import application.presentation.main.domain.targets.TargetDetailModel

import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun TargetDetailContent(targetDetail: TargetDetailComponent) {
    // subscribeAsState turns the component's observable model into Compose state, so each new
    // model recomposes this screen.
    val state by targetDetail.model.subscribeAsState()

    // Binding to a local is needed because a delegated property such as state cannot be smart cast
    // to Loaded.
    when (val current = state) {
        TargetDetailModel.Loading -> Loading()
        is TargetDetailModel.Loaded -> TargetDetailView(targetDetail, current.target)
    }
}

@Composable
private fun TargetDetailView(targetDetail: TargetDetailComponent, target: LinkTarget) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the name all leftover width, so a long name wraps and the icon
            // keeps its fixed size at the row's end.
            HeadlineMedium(target.name, Modifier.weight(1f))

            TargetIcon(
                target,
                Modifier.padding(
                    top = MaterialTheme.spacing.level2,
                    end = MaterialTheme.spacing.level1,
                ).size(MaterialTheme.sizes.largeIcon),
            )
        }
        SpacerLevel2()
        TargetActionButtons(targetDetail, target)
    }
}

@Composable
private fun TargetActionButtons(targetDetail: TargetDetailComponent, target: LinkTarget) {
    val modifier = Modifier.fillMaxWidth()
    // The bar shows items in the order they are added: open, enable toggle, then the optional info
    // and delete items.
    val items = buildList {
        add(
            IconButtonsBarItem(
                icon = Icons.AutoMirrored.Outlined.OpenInNew,
                contentDescription = strings.open,
            ) {
                targetDetail.onOpenClicked(target)
            },
        )
        add(
            IconButtonBarEnableToggleItem(
                target.enabled,
                onClick = {
                    targetDetail.onUpdate(target.copy(enabled = !target.enabled))
                },
            ),
        )
        // buildList is inline, so this composable call belongs to TargetActionButtons'
        // composition, and a settings change rebuilds the item list.
        val settingsState by LocalUserSettingsSubComponent.current.settings.subscribeAsState()
        if (settingsState.generalStoredInfo) {
            // The stored-information item is added only when the user's generalStoredInfo setting
            // is on.
            add(IconButtonBarInfoSheetItem(strings.storedInformation, target.storedInformation))
        }
        if (LocalPlatform.current.isDebug) {
            // Delete is offered only when the platform reports a debug build, and it goes through
            // a confirmation using the target's name.
            add(
                IconButtonBarDeleteItem(target.name, strings.main.targets.deleteConfirm) {
                    targetDetail.onDeleteClicked(target)
                },
            )
        }
    }

    IconButtonsBar(modifier, items)
}

/**
 * Builds the info-sheet text as one key/value pair per line, each line ending with a newline.
 * Common fields come first, then fields that depend on the spec type, each prefixed with its
 * platform.
 */
private val LinkTarget.storedInformation: String
    get() = buildString {
        append("id: $id").appendLine()
        append("name: $name").appendLine()
        append("iconHash = $iconHash").appendLine()
        append("enabled: $enabled").appendLine()
        append("discovered: $discovered").appendLine()
        // Only the branch matching the spec's type appends lines; a spec of any other type adds
        // nothing after discovered.
        when (val spec = spec) {
            is AndroidTargetSpec -> {
                append("android:packageName = ${spec.packageName}").appendLine()
                append("android:booleanExtras = ${spec.booleanExtras}").appendLine()
            }
            is DesktopTargetSpec -> {
                append("desktop:executablePath = ${spec.executablePath}").appendLine()
                append("desktop:arguments = ${spec.arguments}").appendLine()
                append("desktop:urlPrefixArguments = ${spec.urlPrefixArguments}").appendLine()
                append("desktop:urlPostfixArguments = ${spec.urlPostfixArguments}").appendLine()
            }
            is IosTargetSpec -> {
                append("ios:schemeName = ${spec.schemeName}").appendLine()
            }
            is RemoteTargetSpec -> {
                // A remote spec points to an installation object, so both its id and name are
                // printed together with the targetId.
                append("remote:install.id = ${spec.installation.id}").appendLine()
                append("remote:install.name = ${spec.installation.name}").appendLine()
                append("remote:targetId = ${spec.targetId}").appendLine()
            }
        }
    }
