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

@Suppress("unused")
object ComposableSingletonsSearchScreenKt {
  /**
   * The string is the content description, so the close icon carries a spoken label for clearing
   * the query.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, strings.main.search.clearQuery)
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Icon(Icons.Outlined.Inbox, strings.main.links.links)
  }

  /**
   * Each header takes the icon lambda just above as its trailing icon, and that icon's description
   * repeats the header text.
   */
  internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
    ListHeader(strings.main.links.links, icon = `lambda-2`)
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    Icon(Icons.Outlined.WebStories, strings.main.targets.targets)
  }

  internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
    ListHeader(strings.main.targets.targets, icon = `lambda-4`)
  }

  internal val `lambda-6`: @Composable () -> Unit = {
    Icon(Icons.Outlined.RuleFolder, strings.main.rules.rules)
  }

  internal val `lambda-7`: @Composable LazyItemScope.() -> Unit = {
    ListHeader(strings.main.rules.rules, icon = `lambda-6`)
  }

  /**
   * Declared with item scope so it can be placed as a list item, padding the end of the scrollable
   * content.
   */
  internal val `lambda-8`: @Composable LazyItemScope.() -> Unit = { ExtraScrollSpace() }
}
