/*
 * Holds the search screen's fixed composable lambdas: icons, the section headers that embed them,
 * and a footer item. Each is created once as a property of the object and invoked through the
 * LazyItemScope wrappers in SearchItems, which pass in their own scope.
 */
package application.shared.ui.main.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.RuleFolder
import androidx.compose.material.icons.outlined.WebStories
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.composables.ListHeader
import application.shared.ui.util.compose.strings

/**
 * The object keeps one instance of each lambda, so every list item reuses the same function
 * objects across recompositions.
 */
@Suppress("unused")
object ComposableSingletonsSearchScreenKt {
  /**
   * The string is the content description, so the close icon carries a spoken label for clearing
   * the query.
   */
  internal val clearQueryIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, strings.main.search.clearQuery)
  }

  /**
   * strings is looked up each time the lambda runs, not when the object is created, so the
   * description follows the current strings table.
   */
  internal val linksHeaderIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Inbox, strings.main.links.links)
  }

  /**
   * Each header takes the icon lambda just above as its trailing icon, and that icon's description
   * repeats the header text.
   */
  internal val linksHeader: @Composable LazyItemScope.() -> Unit = {
    ListHeader(strings.main.links.links, icon = linksHeaderIcon)
  }

  internal val targetsHeaderIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.WebStories, strings.main.targets.targets)
  }

  /**
   * Targets section header; TargetsHeader in SearchItems invokes it with that item's scope.
   */
  internal val targetsHeader: @Composable LazyItemScope.() -> Unit = {
    ListHeader(strings.main.targets.targets, icon = targetsHeaderIcon)
  }

  internal val rulesHeaderIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.RuleFolder, strings.main.rules.rules)
  }

  internal val rulesHeader: @Composable LazyItemScope.() -> Unit = {
    ListHeader(strings.main.rules.rules, icon = rulesHeaderIcon)
  }

  /**
   * Declared with item scope so it can be placed as a list item, padding the end of the scrollable
   * content.
   */
  internal val footer: @Composable LazyItemScope.() -> Unit = { ExtraScrollSpace() }
}
