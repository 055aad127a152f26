/*
 * Builds the wide-screen layout for the loaded domain screen: a navigation rail on the left and,
 * beside it, a Scaffold that shows the domain's content. ExpandedLayout passes the tab items in as
 * the rail's content to TabNavRail. The items read the domain's child stack to decide which tab is
 * selected, and each click calls one of the domain's tab handlers, which changes that stack and so
 * recomposes the rail. The links tab also shows a badge built from the model's incoming link
 * count.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import application.presentation.main.domain.DomainComponent
import application.presentation.main.domain.DomainModel
import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.main.composables.BadgeText
import application.shared.ui.main.domain.DomainChildren
import application.shared.ui.main.domain.tutorial.tutorial
import application.shared.ui.theme.minusStatusBarsWindowInsets
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun ExpandedLayout(
    domain: DomainComponent,
    model: DomainModel.Loaded,
) {
    // The outer column fills the rail's height and spreads its children with SpaceBetween. Since
    // it holds a single inner column, the tab items sit at the top.
    TabNavRail(
        domain = domain,
        rail = {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TabNavRailItems(domain, model)
                }

            }
        }
    )
}


/**
 * Lays the rail and the content side by side in a Row. The caller's ColumnScope lambda is handed
 * straight to NavigationRail as its content, so whatever the caller puts in the rail is arranged
 * in the rail's own column.
 */
@Composable
fun TabNavRail(
    domain: DomainComponent,
    rail: @Composable ColumnScope.() -> Unit,
) {

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {

        // Gives the rail the same tonal elevation and container colour as the navigation bar
        // defaults, so it is tinted like a bottom bar would be.
        Surface(
            tonalElevation = NavigationBarDefaults.Elevation
        ) {

            // Tags the rail with the START tutorial key, which the tutorial modifier uses to
            // locate this element.
            NavigationRail(
                containerColor = NavigationBarDefaults.containerColor,
                modifier = Modifier.tutorial(TutorialKey.START),
                content = rail
            )

        }

        Scaffold { scaffoldPadding ->

            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(scaffoldPadding.minusStatusBarsWindowInsets())
            ) {

                // The domain's child content is drawn inside the padded box, to the right of the
                // rail.
                DomainChildren(domain)

            }

        }

    }

}

@Composable
fun TabNavRailItems(domain: DomainComponent, model: DomainModel.Loaded) {

    // subscribeAsState turns the child stack into Compose state. After a tab click changes the
    // stack, this function recomposes and the selection and icons update.
    val state by domain.childStack.subscribeAsState()

    // The active instance is the child currently shown. Each item below compares its type against
    // it, so at most one item is selected at a time.
    val activeComponent = state.active.instance

    NavRailItem(
        modifier = Modifier.tutorial(TutorialKey.LINKS_NAV),
        label = strings.main.links.links,
        icon = {
            BadgedBox(
                badge = {
                    if (model.incomingLinksCount > 0) {
                        // The badge is drawn only for a positive count: 0 shows no badge, while 3
                        // shows a badge with the text "3".
                        Badge {
                            BadgeText(model.incomingLinksCount.toString())
                        }
                    }
                }
            ) {
                // The icon is filled when the links tab is active and outlined otherwise. The same
                // type check also drives selected.
                Icon(
                    painter = rememberVectorPainter(
                        if (activeComponent is DomainComponent.Child.Links) Icons.Filled.Inbox
                        else Icons.Outlined.Inbox
                    ),
                    contentDescription = strings.main.links.links
                )
            }
        },
        selected = activeComponent is DomainComponent.Child.Links,
        onClick = { domain.onLinksTabClicked() },
    )

    // Same pattern as the links item but without a badge, using the Targets child type and
    // handler.
    NavRailItem(
        modifier = Modifier.tutorial(TutorialKey.TARGETS_NAV),
        label = strings.main.targets.targets,
        icon = {
            Icon(
                painter =  rememberVectorPainter(
                    if (activeComponent is DomainComponent.Child.Targets) Icons.Filled.WebStories
                    else Icons.Outlined.WebStories,
                ),
                contentDescription = strings.main.targets.targets
            )
        },
        selected = activeComponent is DomainComponent.Child.Targets,
        onClick = { domain.onTargetsTabClicked() },
    )

    // Same pattern again, for the Rules child type and handler.
    NavRailItem(
        modifier = Modifier.tutorial(TutorialKey.RULES_NAV),
        label = strings.main.rules.rules,
        icon = {
            Icon(
                painter = rememberVectorPainter(
                    if (activeComponent is DomainComponent.Child.Rules) Icons.Filled.RuleFolder
                    else Icons.Outlined.RuleFolder
                ),
                contentDescription = strings.main.rules.rules
            )
        },
        selected = activeComponent is DomainComponent.Child.Rules,
        onClick = { domain.onRulesTabClicked() },
    )

}

@Composable
private fun NavRailItem(
    modifier: Modifier = Modifier,
    label: String,
    icon: @Composable () -> Unit,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The top padding comes before the caller's modifier, so a caller modifier such as a tutorial
    // tag applies to the area inside that padding. Items are always enabled, and the label is
    // plain text.
    NavigationRailItem(
        selected = selected,
        onClick = onClick,
        icon = icon,
        modifier = Modifier
            .padding(top = MaterialTheme.spacing.level2)
            .then(modifier),
        enabled = true,
        label = { Text(label) },
    )
}
