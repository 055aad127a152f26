/*
 * Renders the help section as Compose UI driven by a HelpComponent and its Decompose child stack.
 * HelpScreen draws whatever child is active in that stack. The Home child shows two groups of
 * rows, GeneralHelp and MoreHelp. They sit side by side on expanded-width viewports and are
 * stacked with a divider on narrower ones. Every row only forwards its click to a matching
 * callback on the component, so navigation and any side effects happen there, while the displayed
 * values come from the component and the LocalPlatform composition local.
 */
package application.shared.ui.main.help

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.presentation.main.help.HelpComponent
import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.composables.WithConstrainedWidth
import application.shared.ui.main.composables.TwoFiftyFiftyPanes
import application.shared.ui.platform.LocalPlatform
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass
import application.shared.ui.util.compose.strings

import com.arkivanov.decompose.extensions.compose.stack.Children

@Composable
fun HelpScreen(help: HelpComponent) {
    // The whole child stack, Home included, is drawn inside WithConstrainedWidth, so both home
    // layouts below are subject to whatever width it allows.
    WithConstrainedWidth {
        Children(
            stack = help.childStack
        ) {
            // Binding the instance lets the About and Troubleshoot branches smart-cast to reach
            // their own child components, while the Platform branch has no component and only
            // shows the platform string.
            when (val instance = it.instance) {
                is HelpComponent.Child.Home ->
                    HelpHome(help = help)
                is HelpComponent.Child.About ->
                    HelpAbout(about = instance.component)
                is HelpComponent.Child.Platform ->
                    Text(strings.main.help.platform)
                is HelpComponent.Child.Troubleshoot ->
                    HelpTroubleshootContent(troubleshoot = instance.component)
            }
        }
    }
}

@Composable
private fun HelpHome(help: HelpComponent) {
    // Only the Expanded width class gets the two-pane layout, and every other class falls through
    // to the single column, so a newly added width class would also get the column.
    if (LocalViewportSizeInfo.current.widthClass == ViewportWidthClass.Expanded) {
        // The scroll modifier sits on the Box around both panes, so the two panes scroll together
        // as one surface rather than each on its own.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            // Each pane ends with its own ExtraScrollSpace, whereas the single-column layout adds
            // it only once after the last group.
            TwoFiftyFiftyPanes(
                left = {
                    GeneralHelp(help = help)
                    ExtraScrollSpace()
                },
                right = {
                    MoreHelp(help = help)
                    ExtraScrollSpace()
                }
            )
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level1)
        ) {
            GeneralHelp(help = help)
            // The divider is needed only here, since in the two-pane layout the groups are already
            // separated by being in different panes.
            HorizontalDivider()
            MoreHelp(help = help)
            ExtraScrollSpace()
        }
    }
}

@Composable
private fun GeneralHelp(help: HelpComponent) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level1),
        horizontalAlignment = Alignment.Start
    ) {
        // Wrapping each click lambda in remember keyed on help reuses the same lambda across
        // recompositions while the component stays the same, and builds a new one if a different
        // component is passed. The icons carry a null contentDescription, so assistive tools rely
        // on the headline text alone.
        ListItem(
            headlineContent = { Text(strings.main.help.about) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onAboutClicked() } }),
            trailingContent = {
                Icon(Icons.AutoMirrored.Default.ArrowForward, contentDescription = null)
            }
        )
        ListItem(
            headlineContent = { Text(strings.main.help.helpCenter) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onHelpCenterClicked() } }),
            trailingContent = {
                Icon(Icons.Default.OpenInNew, contentDescription = null)
            }
        )
        ListItem(
            headlineContent = { Text(strings.main.help.contactUs) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onContactUsClicked() } }),
            trailingContent = {
                Icon(Icons.AutoMirrored.Default.Send, contentDescription = null)
            }
        )
        ListItem(
            headlineContent = { Text(strings.main.help.privacyPolicy) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onPrivacyPolicyClicked() } }),
            trailingContent = {
                Icon(Icons.AutoMirrored.Default.ArrowForward, contentDescription = null)
            }
        )
        ListItem(
            headlineContent = { Text(strings.main.help.termsAndConditions) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onTermsAndConditionsClicked() } }),
            trailingContent = {
                Icon(Icons.AutoMirrored.Default.ArrowForward, contentDescription = null)
            }
        )
        ListItem(
            headlineContent = { Text(strings.main.help.onboarding) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onOnboardingClicked() } }),
            trailingContent = {
                Icon(Icons.AutoMirrored.Default.ArrowForward, contentDescription = null)
            }
        )
        ListItem(
            headlineContent = { Text(strings.main.help.tutorial) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onTutorialClicked() } }),
            trailingContent = {
                Icon(Icons.AutoMirrored.Default.ArrowForward, contentDescription = null)
            }
        )
    }
}

@Composable
private fun MoreHelp(help: HelpComponent) {
    // The platform is read once here and shared by the version row's text and its click handler.
    val platform = LocalPlatform.current
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level1),
        horizontalAlignment = Alignment.Start
    ) {
        ListItem(
            headlineContent = { Text(strings.main.help.version) },
            modifier = Modifier
                .clickable(onClick = remember(help, platform) { { help.onVersionClicked(platform.applicationVersion) } }),
            supportingContent = { Text(platform.applicationVersion + if (platform.isDebug) " - DEBUG" else "") },
            trailingContent = {
                Icon(Icons.Default.OpenInNew, contentDescription = null)
            }
        )
        ListItem(
            headlineContent = { Text(strings.main.help.platform) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onPlatformClicked() } }),
            supportingContent = { Text(help.platformName) },
            trailingContent = {
                Icon(Icons.AutoMirrored.Default.ArrowForward, contentDescription = null)
            }
        )
        ListItem(
            headlineContent = { Text(strings.main.help.installationIdentifier) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onInstallationIdentifierClicked() } }),
            supportingContent = {
                SelectionContainer {
                    // SelectionContainer lets the identifier be selected directly as text,
                    // separately from the row click, which calls onInstallationIdentifierClicked
                    // next to the copy icon.
                    Text(help.installationIdentifier)
                }
            },
            trailingContent = {
                Icon(Icons.Default.ContentCopy, contentDescription = null)
            }
        )
        // Troubleshoot is the last row of this group, so in the two-pane layout it sits at the
        // bottom of the right pane.
        ListItem(
            headlineContent = { Text(strings.main.help.troubleshoot) },
            modifier = Modifier.clickable(onClick = remember(help) { { help.onTroubleshootClicked() } }),
            trailingContent = {
                Icon(Icons.AutoMirrored.Default.ArrowForward, contentDescription = null)
            }
        )
    }
}
