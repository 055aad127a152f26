/*
 * Builds the troubleshooting part of the help screen from a HelpTroubleshootComponent. It arranges
 * two groups of list items according to the viewport width class. On expanded widths the general
 * group and the extra group sit side by side in TwoFiftyFiftyPanes. On other widths they stack,
 * with the extra group first and a divider in between. Most items forward their click to a
 * component callback; the crash item throws instead, and the environment info item opens a local
 * bottom sheet. Which items appear depends on currentOS and on the platform's debug flag.
 */
package application.shared.ui.main.help

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import application.presentation.main.help.HelpTroubleshootComponent
import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.composables.HeadlineMedium
import application.shared.generated.resources.*
import application.shared.ui.main.composables.ModalBottomInfoSheet
import application.shared.ui.main.composables.TwoFiftyFiftyPanes
import application.shared.ui.platform.LocalPlatform
import application.shared.ui.theme.SpacerLevel2
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.LocalStrings
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass
import org.jetbrains.compose.resources.painterResource
import shared.system.os.currentOS
import shared.system.os.isDesktop
import shared.system.os.isNotAndroid

/**
 * Entry point for the troubleshoot page. It reads the current width class on each composition, so
 * a viewport change that crosses into or out of Expanded swaps the whole layout.
 */
@Composable
fun HelpTroubleshootContent(
    troubleshoot: HelpTroubleshootComponent
) {
    // Each branch calls rememberScrollState at its own place in the composition, so the scroll
    // position is not kept when the layout switches between branches.
    when (LocalViewportSizeInfo.current.widthClass) {
        ViewportWidthClass.Expanded -> {
            // The scroll modifier is on the outer Box, so both panes scroll together as one block
            // under the shared headline.
            Box(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    HeadlineMedium(LocalStrings.current.main.help.troubleshoot)
                    SpacerLevel2()
                    // The first lambda fills one pane with the general items and the second fills
                    // the other with the extra items, each ending with ExtraScrollSpace.
                    TwoFiftyFiftyPanes(
                        {
                            Column {
                                TroubleshootGeneral(troubleshoot = troubleshoot)
                                ExtraScrollSpace()
                            }
                        },
                        {
                            Column {
                                TroubleshootExtra(troubleshoot = troubleshoot)
                                ExtraScrollSpace()
                            }
                        }
                    )
                }
            }
        }

        else -> {
            // The stacked layout puts the extra group first. On an OS where TroubleshootExtra
            // renders nothing, the divider comes right after the headline spacer.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                HeadlineMedium(LocalStrings.current.main.help.troubleshoot)
                SpacerLevel2()
                TroubleshootExtra(troubleshoot = troubleshoot)
                HorizontalDivider()
                TroubleshootGeneral(troubleshoot = troubleshoot)
                ExtraScrollSpace()
            }
        }
    }
}

/**
 * Always lists the troubleshooting guide and FAQ links, then adds desktop-only tools and the crash
 * simulation item according to the checks below.
 */
@Composable
private fun TroubleshootGeneral(
    troubleshoot: HelpTroubleshootComponent
) {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level1)) {
        ListItem(
            headlineContent = { Text(LocalStrings.current.main.help.troubleshootingGuide) },
            modifier = Modifier.clickable { troubleshoot.onTroubleshootingGuideClicked() },
            trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.open_in_new)) }
        )
        ListItem(
            headlineContent = { Text(LocalStrings.current.main.help.faq) },
            modifier = Modifier.clickable { troubleshoot.onFaqClicked() },
            trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.open_in_new)) }
        )
        val platform = LocalPlatform.current
        // True on every OS except Android, and on Android only in a debug platform build. For
        // example, Android debug gives true, Android release gives false, and desktop gives true.
        val isRenderSimulateCrash = currentOS.isNotAndroid || platform.isDebug
        // The divider is drawn only when at least one item below it will render, so the links are
        // not followed by an empty separated section.
        if (currentOS.isDesktop || isRenderSimulateCrash) {
            HorizontalDivider()
        }
        if (currentOS.isDesktop) {
            ListItem(
                headlineContent = { Text(LocalStrings.current.main.help.simulateSystemNotification) },
                modifier = Modifier.clickable { troubleshoot.onSimulateSystemNotificationClicked() },
                trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.notification_important)) }
            )
            ListItem(
                headlineContent = { Text(LocalStrings.current.main.help.simulateSystemNotificationAction) },
                modifier = Modifier.clickable { troubleshoot.onSimulateSystemNotificationActionClicked() },
                trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.touch_app)) }
            )
        }
        if (isRenderSimulateCrash) {
            ListItem(
                headlineContent = { Text(LocalStrings.current.main.help.simulateCrash) },
                modifier = Modifier.clickable { error("SIMULATED CRASH on $currentOS!") },
                trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.crash)) }
            )
        }
        if (currentOS.isDesktop) {
            // The remembered flag survives recomposition and is shared by the sheet and the item
            // below. The item only sets it to true, and the sheet receives the same state object.
            val showSheet = remember { mutableStateOf(false) }
            ModalBottomInfoSheet(
                showSheet = showSheet,
                contentDescription = LocalStrings.current.main.help.troubleshootEnvironmentInfo,
                information = { troubleshoot.buildEnvironmentInformationString() }
            )
            ListItem(
                headlineContent = { Text(LocalStrings.current.main.help.troubleshootEnvironmentInfo) },
                modifier = Modifier.clickable { showSheet.value = true },
                trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.info)) }
            )
        }
    }
}

/**
 * Holds the desktop-only file shortcuts, each of which forwards its click to the matching
 * component callback. On any other OS the column is composed with no children.
 */
@Composable
private fun TroubleshootExtra(
    troubleshoot: HelpTroubleshootComponent
) {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level1)) {
        if (currentOS.isDesktop) {
            // File Section
            if (troubleshoot.localInstallationDirectory != null) {
                ListItem(
                    headlineContent = { Text(LocalStrings.current.main.help.openInstallDir) },
                    modifier = Modifier.clickable { troubleshoot.onOpenInstallDirClicked() },
                    trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }
                )
            }
            ListItem(
                headlineContent = { Text(LocalStrings.current.main.help.openDataDir) },
                modifier = Modifier.clickable { troubleshoot.onOpenDataDirClicked() },
                trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }
            )
            ListItem(
                headlineContent = { Text(LocalStrings.current.main.help.openConfigurationDir) },
                modifier = Modifier.clickable { troubleshoot.onOpenConfigurationDirClicked() },
                trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }
            )
            ListItem(
                headlineContent = { Text(LocalStrings.current.main.help.openLogDir) },
                modifier = Modifier.clickable { troubleshoot.onOpenLogDirClicked() },
                trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }
            )
            ListItem(
                headlineContent = { Text(LocalStrings.current.main.help.openCacheDir) },
                modifier = Modifier.clickable { troubleshoot.onOpenCacheDirClicked() },
                trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }
            )
            ListItem(
                headlineContent = { Text(LocalStrings.current.main.help.openTemporaryDir) },
                modifier = Modifier.clickable { troubleshoot.onOpenTemporaryDirClicked() },
                trailingContent = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }
            )
        }
    }
}
