/*
 * Defines floating action buttons for opening a link, adding a target and adding a rule, each in a
 * small and an extended form that share one icon composable and one label composable. The extended
 * forms put both label and icon inside a Material 3 ExtendedFloatingActionButton. The small forms
 * go through SmallFAB, which draws only the icon and hands the label to SimpleTooltip. The
 * open-link and add-rule buttons carry a tutorial modifier keyed by TutorialKey, and the
 * add-target buttons render only when the current platform reports debug.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.InsertLink
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.composables.SimpleTooltip
import application.shared.ui.main.domain.tutorial.tutorial
import application.shared.ui.platform.LocalPlatform
import application.shared.ui.util.compose.strings

@Composable
fun OpenLinkSmallFAB(
    onClick: () -> Unit,
) {
    // Both open-link forms use the same LINKS_OPEN key, so either form is tagged for the same
    // tutorial step.
    SmallFAB(
        modifier = Modifier.tutorial(TutorialKey.LINKS_OPEN),
        icon = { OpenLinkFabIcon() },
        text = { OpenLinkFabText() },
        onClick = onClick,
    )
}

@Composable
fun OpenLinkExtendedFAB(
    onClick: () -> Unit,
) {
    ExtendedFloatingActionButton(
        text = { OpenLinkFabText() },
        icon = { OpenLinkFabIcon() },
        onClick = onClick,
        modifier = Modifier.tutorial(TutorialKey.LINKS_OPEN),
    )
}

@Composable
internal fun OpenLinkFabIcon() {
    // The label string doubles as the content description, so the icon-only small form still has
    // an accessible name.
    Icon(
        imageVector = Icons.Filled.InsertLink,
        contentDescription = strings.main.links.openLink,
    )
}

@Composable
internal fun OpenLinkFabText() {
    Text(text = strings.main.links.openLink)
}

@Composable
fun AddTargetSmallFAB(
    onClick: () -> Unit,
) {
    // Only shown on debug platforms.
    if (LocalPlatform.current.isDebug) {
        // No modifier is passed here, so this button gets SmallFAB's default Modifier and no
        // tutorial tag; off debug the composable emits nothing.
        SmallFAB(
            icon = { AddTargetFabIcon() },
            text = { AddTargetFabText() },
            onClick = onClick,
        )
    }
}

@Composable
fun AddTargetExtendedFAB(
    onClick: () -> Unit,
) {
    // Only shown on debug platforms.
    if (LocalPlatform.current.isDebug) {
        ExtendedFloatingActionButton(
            text = { AddTargetFabText() },
            icon = { AddTargetFabIcon() },
            onClick = onClick,
        )
    }
}

@Composable
internal fun AddTargetFabIcon() {
    Icon(
        imageVector = Icons.Outlined.Add,
        contentDescription = strings.main.targets.add,
    )
}

@Composable
internal fun AddTargetFabText() {
    Text(text = strings.main.targets.add)
}

@Composable
fun AddRuleSmallFAB(
    onClick: () -> Unit,
) {
    SmallFAB(
        modifier = Modifier.tutorial(TutorialKey.RULES_ADD),
        icon = { AddRuleFabIcon() },
        text = { AddRuleFabText() },
        onClick = onClick,
    )
}

@Composable
fun AddRuleExtendedFAB(
    onClick: () -> Unit,
) {
    ExtendedFloatingActionButton(
        text = { AddRuleFabText() },
        icon = { AddRuleFabIcon() },
        onClick = onClick,
        modifier = Modifier.tutorial(TutorialKey.RULES_ADD),
    )
}

@Composable
internal fun AddRuleFabIcon() {
    Icon(
        imageVector = Icons.Outlined.Add,
        contentDescription = strings.main.rules.add,
    )
}

@Composable
internal fun AddRuleFabText() {
    Text(text = strings.main.rules.add)
}

@Composable
private fun SmallFAB(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    SimpleTooltip(text) {
        // The modifier, including any tutorial tag, goes on the button itself rather than on the
        // tooltip wrapper.
        SmallFloatingActionButton(
            onClick = onClick,
            modifier = modifier,
            content = icon,
        )
    }
}
