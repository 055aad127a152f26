package application.shared.ui.main.domain.rules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import application.core.rules.RuleTargetMatcherSpec
import application.shared.ui.main.composables.FormsKt
import application.shared.ui.util.compose.LocalStringsKt

/**
 * Body of the target matching section. The strategy dropdown always comes first, followed by at
 * most one input for the chosen strategy.
 */
internal class TargetMatchingContent(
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
          1888005131,
          `$changed`,
          -1,
          "application.shared.ui.main.domain.rules.RuleFormTargetMatchingSection.<anonymous> (RuleForm.kt:243)",
        )
      }
      FormsKt.FormInput(
        LocalStringsKt.getStrings(`$composer`, 0).main.rules.strategy,
        ComposableLambdaKt.rememberComposableLambda(
          -1156496335,
          true,
          TargetMatchingStrategyDropdown(state),
          `$composer`,
          54,
        ),
        `$composer`,
        48,
      )
      // Each branch opens its own group with a distinct key. Switching strategy therefore discards
      // the old field's remembered handler instead of reusing it for another field.
      when (state.targetMatchingStrategy) {
        // NONE shows no input, but it still opens and closes a group so the structure stays
        // consistent.
        TargetMatchingStrategy.NONE -> {
          `$composer`.startReplaceGroup(157314431)
          `$composer`.endReplaceGroup()
        }
        TargetMatchingStrategy.REGEX -> {
          `$composer`.startReplaceGroup(581852390)
          FormsKt.FormInput(
            LocalStringsKt.getStrings(`$composer`, 0).main.rules.regex,
            ComposableLambdaKt.rememberComposableLambda(
              1185277616,
              true,
              RegexMatchingField(state, onTargetMatcherSpecChange),
              `$composer`,
              54,
            ),
            `$composer`,
            48,
          )
          `$composer`.endReplaceGroup()
        }
        TargetMatchingStrategy.KEYWORDS -> {
          `$composer`.startReplaceGroup(582633590)
          FormsKt.FormInput(
            LocalStringsKt.getStrings(`$composer`, 0).main.rules.keywords,
            ComposableLambdaKt.rememberComposableLambda(
              1764043761,
              true,
              KeywordsMatchingField(state, onTargetMatcherSpecChange),
              `$composer`,
              54,
            ),
            `$composer`,
            48,
          )
          `$composer`.endReplaceGroup()
        }
        else -> {
          `$composer`.startReplaceGroup(157313547)
          `$composer`.endReplaceGroup()
          throw NoWhenBranchMatchedException()
        }
      }
    }
  }
}
