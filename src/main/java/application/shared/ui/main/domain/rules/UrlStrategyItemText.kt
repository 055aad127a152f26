package application.shared.ui.main.domain.rules

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart

/**
 * Label for one entry in the URL strategy menu. Each menu item gets its own instance bound to one
 * strategy.
 */
internal class UrlStrategyItemText(
  private val strategy: UrlMatchingStrategy,
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    if ((`$changed` and 3) == 2 && `$composer`.skipping) {
      `$composer`.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
          -4809107,
          `$changed`,
          -1,
          "application.shared.ui.main.domain.rules.RuleFormUrlMatchingSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RuleForm.kt:184)",
        )
      }
      // The name comes from a composable lookup, so it is resolved during composition. All other
      // text parameters keep their defaults.
      TextKt.Text__4IGK_g(
        strategy.displayName(`$composer`, 0),
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        null,
        `$composer`,
        0,
        0,
        131070,
      )
    }
  }
}
