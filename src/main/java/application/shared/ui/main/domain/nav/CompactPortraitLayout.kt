/*
 * Builds the compact portrait screen for a loaded domain: a Material 3 Scaffold with the domain's
 * children in its body and a bottom navigation bar with links, targets and rules tabs.
 * CompactPortraitLayout passes NavigationBarItems as the bar content to TabNavigationCompact,
 * which owns the Scaffold. TabNavigationCompact removes the bar while the keyboard is open and
 * changes the body padding to match. Each tab reads the active child from the domain's child stack
 * to decide its selected state and icon style, and hands clicks to a matching domain callback.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.RuleFolder
import androidx.compose.material.icons.filled.WebStories
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.RuleFolder
import androidx.compose.material.icons.outlined.WebStories
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import application.presentation.main.domain.DomainComponent
import application.presentation.main.domain.DomainModel
import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.main.composables.BadgeText
import application.shared.ui.main.domain.DomainChildren
import application.shared.ui.main.domain.tutorial.tutorial
import application.shared.ui.theme.minusStatusBarsWindowInsets
import application.shared.ui.util.compose.map
import application.shared.ui.util.compose.strings

@Composable
fun CompactPortraitLayout(
    domain: DomainComponent,
    model: DomainModel.Loaded,
) {
    // The trailing lambda runs inside NavigationBar with a RowScope receiver, so the items are
    // laid out side by side.
    TabNavigationCompact(domain) {
        NavigationBarItems(domain, model)
    }
}

@Composable
private fun TabNavigationCompact(
    domain: DomainComponent,
    navigationBar: @Composable RowScope.() -> Unit
) {
    // This single value decides both whether the bar exists and the body's bottom padding, so the
    // two stay in step on every recomposition.
    val isKeyboardOpen by rememberKeyboardOpenState()
    Scaffold(
        bottomBar = {
            if (!isKeyboardOpen) {
                // The START tutorial key is attached to the whole bar, and the bar exists only
                // while the keyboard is closed.
                NavigationBar(modifier = Modifier.tutorial(TutorialKey.START)) {
                    navigationBar()
                }
            }
        }
    ) { scaffoldPadding ->
        Box(
            modifier = Modifier
                .padding(
                    scaffoldPadding.map(
                        // The bottom bar is hidden while the keyboard is open, so drop its padding.
                        bottom = { if (isKeyboardOpen) 0.dp else this }
                    ).minusStatusBarsWindowInsets()
                )
        ) {
            // The body is padded by the Scaffold padding, with the bottom set to zero while the
            // keyboard is open, and then adjusted by minusStatusBarsWindowInsets.
            DomainChildren(domain)
        }
    }
}

@Composable
fun RowScope.NavigationBarItems(
    domain: DomainComponent,
    model: DomainModel.Loaded
) {
    // subscribeAsState turns the child stack into Compose state, so the tabs recompose when
    // navigation changes the active child.
    val state by domain.childStack.subscribeAsState()
    // Tab selection is derived from this active instance, not stored separately.
    val activeComponent = state.active.instance

    NavigationBarItem(
        selected = activeComponent is DomainComponent.Child.Links,
        icon = {
            BadgedBox(
                badge = {
                    if (model.incomingLinksCount > 0) {
                        Badge {
                            BadgeText(model.incomingLinksCount.toString())
                        }
                    }
                }
            ) {
                // The filled icon marks the active tab and the outlined icon the others; the
                // targets and rules tabs below follow the same rule.
                Icon(
                    if (activeComponent is DomainComponent.Child.Links) Icons.Filled.Inbox else Icons.Outlined.Inbox,
                    contentDescription = strings.main.links.links
                )
            }
        },
        onClick = { domain.onLinksTabClicked() },
        modifier = Modifier.tutorial(TutorialKey.LINKS_NAV),
        label = { Text(strings.main.links.links) }
    )
    // The targets tab is selected when the active child is a Targets instance.
    NavigationBarItem(
        selected = activeComponent is DomainComponent.Child.Targets,
        icon = {
            Icon(
                if (activeComponent is DomainComponent.Child.Targets) Icons.Filled.WebStories else Icons.Outlined.WebStories,
                contentDescription = strings.main.targets.targets
            )
        },
        onClick = { domain.onTargetsTabClicked() },
        modifier = Modifier.tutorial(TutorialKey.TARGETS_NAV),
        label = { Text(strings.main.targets.targets) }
    )
    // The rules tab is selected when the active child is a Rules instance.
    NavigationBarItem(
        selected = activeComponent is DomainComponent.Child.Rules,
        icon = {
            Icon(
                if (activeComponent is DomainComponent.Child.Rules) Icons.Filled.RuleFolder else Icons.Outlined.RuleFolder,
                contentDescription = strings.main.rules.rules
            )
        },
        onClick = { domain.onRulesTabClicked() },
        modifier = Modifier.tutorial(TutorialKey.RULES_NAV),
        label = { Text(strings.main.rules.rules) }
    )
}
