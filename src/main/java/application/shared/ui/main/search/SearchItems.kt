/*
 * Renders search results with one row type each for links, targets and rules, plus LazyItemScope
 * extensions that forward to the shared header and footer lambdas. Link and rule rows are clipped
 * to the theme's extraSmall shape and made clickable, and target rows delegate to TargetListItem.
 * Callers supply every click handler, and nothing here holds state.
 */
package application.shared.ui.main.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import application.core.links.Link
import application.core.rules.Rule
import application.core.targets.LinkTarget
import application.shared.ui.composables.LinkIcon
import application.shared.ui.composables.TargetListItem

/**
 * A link found by the search; a click goes to it.
 */
@Composable
internal fun LinkItem(link: Link, onClick: () -> Unit) {
    // Clip is applied before clickable so the ripple stays within the rounded shape. A null title
    // falls back to the URL, and both lines are limited to one line.
    ListItem(
        modifier = Modifier.clip(MaterialTheme.shapes.extraSmall).clickable(onClick = onClick),
        leadingContent = { LinkIcon(link.iconUrl, link.contentType) },
        headlineContent = { Text(link.title ?: link.url, maxLines = 1) },
        supportingContent = { Text(link.url, maxLines = 1) },
    )
}

/**
 * A target found by the search; a click goes to it.
 */
@Composable
internal fun TargetItem(target: LinkTarget, onClick: () -> Unit) {
    TargetListItem(target = target, onClick = onClick)
}

/**
 * A rule found by the search; a click goes to it.
 */
@Composable
internal fun RuleItem(rule: Rule, onClick: () -> Unit) {
    // Only a headline with no line limit, so a long rule name wraps.
    ListItem(
        modifier = Modifier.clip(MaterialTheme.shapes.extraSmall).clickable(onClick = onClick),
        headlineContent = { Text(rule.name) },
    )
}

/**
 * Passes the receiver scope into the stored lambda, whose type takes LazyItemScope as its
 * receiver.
 */
@Composable
internal fun LazyItemScope.LinksHeader() = ComposableSingletonsSearchScreenKt.linksHeader(this)

@Composable
internal fun LazyItemScope.TargetsHeader() = ComposableSingletonsSearchScreenKt.targetsHeader(this)

@Composable
internal fun LazyItemScope.RulesHeader() = ComposableSingletonsSearchScreenKt.rulesHeader(this)

@Composable
internal fun LazyItemScope.Footer() = ComposableSingletonsSearchScreenKt.footer(this)
