package application.shared.ui.main.domain.rules

import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import application.core.rules.RuleTargetMatcherSpec

/**
 * Content of the keywords input. It reads the keywords and validity from the shared form state,
 * and it reports a new matcher spec through the callback.
 */
internal class KeywordsMatchingField(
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
          1764043761,
          `$changed`,
          -1,
          "application.shared.ui.main.domain.rules.RuleFormTargetMatchingSection.<anonymous>.<anonymous> (RuleForm.kt:303)",
        )
      }
      val keywords = state.targetMatchingKeywords
      // The field shows an error whenever the current strategy input fails validation, so an edit
      // that makes the input invalid is marked at once.
      val isError = !state.isTargetMatchingStrategyValid()
      // The change handler is remembered until the state or the callback changes.
      `$composer`.startReplaceGroup(799086329)
      val invalid = `$composer`.changedInstance(state) or `$composer`.changed(onTargetMatcherSpecChange)
      val remembered = `$composer`.rememberedValue()
      val onValueChange: Any?
      if (!invalid && remembered !== Composer.Empty) {
        onValueChange = remembered
      } else {
        // The typed keywords are always stored, so the text never jumps back. A spec reaches the
        // caller only while the input validates, and otherwise no callback fires.
        val callback = { value: String ->
          state.targetMatchingKeywords = value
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
        keywords,
        onValueChange as (String) -> Unit,
        null,
        false,
        false,
        null,
        `ComposableSingletons$RuleFormKt`.lambda_8,
        `ComposableSingletons$RuleFormKt`.lambda_9,
        null,
        null,
        null,
        null,
        null,
        isError,
        null,
        null,
        null,
        false,
        0,
        0,
        null,
        null,
        null,
        `$composer`,
        14155776,
        0,
        0,
        8380220,
      )
    }
  }
}
