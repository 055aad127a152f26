package application.shared.ui.main.domain.rules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.SkikoMenu_skikoKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart

/**
 * Entries of the URL strategy dropdown. Selecting an entry updates the form state and clears the
 * expanded flag that the trailing icon shares.
 */
internal class UrlStrategyMenuItems(
  private val state: RuleFormSectionsState,
  private val expanded: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
  public override operator fun invoke(
    `$this$ExposedDropdownMenu`: ColumnScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
      `$composer`.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
          949252741,
          `$changed`,
          -1,
          "application.shared.ui.main.domain.rules.RuleFormUrlMatchingSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RuleForm.kt:180)",
        )
      }
      // NONE is filtered out, so this menu can never select it.
      val strategies = UrlMatchingStrategy.entries
        .filter { it != UrlMatchingStrategy.NONE }
      for (strategy in strategies) {
        val text = ComposableLambdaKt.rememberComposableLambda(
          -4809107,
          true,
          UrlStrategyItemText(strategy),
          `$composer`,
          54,
        )
        // The click handler is remembered until the state or the strategy changes.
        `$composer`.startReplaceGroup(871349104)
        // The strategy is part of the key because the same group repeats on every loop pass. A
        // changed list then rebuilds the handler instead of keeping one bound to another strategy.
        val invalid = `$composer`.changedInstance(state) or `$composer`.changed(strategy)
        val remembered = `$composer`.rememberedValue()
        val onClick: Any?
        if (!invalid && remembered !== Composer.Empty) {
          onClick = remembered
        } else {
          // Selection stores the strategy first and then closes the menu.
          val callback = {
            state.urlMatchingStrategy = strategy
            expanded.value = false
          }
          `$composer`.updateRememberedValue(callback)
          onClick = callback
        }
        `$composer`.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        SkikoMenu_skikoKt.DropdownMenuItem(
          text,
          onClick as () -> Unit,
          null,
          null,
          null,
          false,
          null,
          ExposedDropdownMenuDefaults.ItemContentPadding,
          null,
          `$composer`,
          6,
          380,
        )
      }
    }
  }
}
