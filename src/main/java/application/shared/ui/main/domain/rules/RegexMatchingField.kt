package application.shared.ui.main.domain.rules

import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import application.core.rules.RuleTargetMatcherSpec

/**
 * Content of the regex input. It reads the pattern and validity from the shared form state, and it
 * reports a new matcher spec through the callback.
 */
internal class RegexMatchingField(
  private val state: RuleFormSectionsState,
  private val onTargetMatcherSpecChange: (RuleTargetMatcherSpec?) -> Unit,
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
          1185277616,
          `$changed`,
          -1,
          "application.shared.ui.main.domain.rules.RuleFormTargetMatchingSection.<anonymous>.<anonymous> (RuleForm.kt:286)",
        )
      }
      val pattern = state.targetMatchingRegexPattern
      // The field shows an error whenever the current strategy input fails validation, including
      // right after an invalid edit.
      val isError = !state.isTargetMatchingStrategyValid()
      // The change handler is remembered until the state or the callback changes.
      `$composer`.startReplaceGroup(799059517)
      val invalid = `$composer`.changedInstance(state) or `$composer`.changed(onTargetMatcherSpecChange)
      val remembered = `$composer`.rememberedValue()
      val onValueChange: Any?
      if (!invalid && remembered !== Composer.Empty) {
        onValueChange = remembered
      } else {
        // The typed pattern is always stored, so the field keeps showing it. The caller is
        // notified only when the pattern validates, so an invalid pattern sends no spec.
        val callback = { value: String ->
          state.targetMatchingRegexPattern = value
          if (state.isTargetMatchingStrategyValid()) {
            onTargetMatcherSpecChange(state.targetMatcherSpec())
          }
        }
        `$composer`.updateRememberedValue(callback)
        onValueChange = callback
      }
      `$composer`.endReplaceGroup()
      // The remembered slot is untyped, so the handler must be cast back to its function type.
      @Suppress("UNCHECKED_CAST")
      OutlinedTextFieldKt.OutlinedTextField(
        pattern,
        onValueChange as (String) -> Unit,
        null,
        false,
        false,
        null,
        `ComposableSingletons$RuleFormKt`.lambda_7,
        null,
        null,
        null,
        null,
        null,
        null,
        isError,
        null,
        null,
        null,
        true,
        0,
        0,
        null,
        null,
        null,
        `$composer`,
        1572864,
        12582912,
        0,
        8249276,
      )
    }
  }
}
