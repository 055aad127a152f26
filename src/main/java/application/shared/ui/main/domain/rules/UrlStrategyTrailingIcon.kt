package application.shared.ui.main.domain.rules

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart

/**
 * Trailing arrow of the URL strategy dropdown. It reads the same expanded flag that the menu items
 * clear, so it flips whenever the menu opens or closes.
 */
internal class UrlStrategyTrailingIcon(
  private val expanded: MutableState<Boolean>,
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
          740116524,
          `$changed`,
          -1,
          "application.shared.ui.main.domain.rules.RuleFormUrlMatchingSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RuleForm.kt:170)",
        )
      }
      // Reading the state value here makes this icon recompose whenever expanded changes.
      ExposedDropdownMenuDefaults.TrailingIcon(
        expanded.component1(),
        null,
        `$composer`,
        ExposedDropdownMenuDefaults.`$stable` shl 6,
        2,
      )
    }
  }
}
