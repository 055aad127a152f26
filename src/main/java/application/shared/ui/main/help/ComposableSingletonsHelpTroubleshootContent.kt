package application.shared.ui.main.help

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.Unit

// Shared composable lambda instances used by the troubleshoot help content.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsHelpTroubleshootContentKt {
    /**
     * Each val is built once when this object initializes and is then shared by every composition
     * that uses it, so no lambda is allocated on recomposition. The cast to (Composer, Int) ->
     * Unit is unchecked because function type parameters are erased at runtime, which is why the
     * object suppresses UNCHECKED_CAST. Passing false leaves each instance untracked.
     */
    @JvmStatic
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-753545573, false, ComposableSingletonsHelpTroubleshootContent1) as (Composer, Int) -> Unit

    /**
     * The val index and the block suffix do not line up: lambda_2 wraps block 12, while lambda_10
     * wraps block 2. Find a lambda by the block it names, never by assuming lambda_n holds block
     * n.
     */
    @JvmStatic
    internal val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(-1936634698, false, ComposableSingletonsHelpTroubleshootContent12) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_3: (Composer, Int) -> Unit =
        composableLambdaInstance(-1548456508, false, ComposableSingletonsHelpTroubleshootContent18) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_4: (Composer, Int) -> Unit =
        composableLambdaInstance(-330772193, false, ComposableSingletonsHelpTroubleshootContent19) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_5: (Composer, Int) -> Unit =
        composableLambdaInstance(285328905, false, ComposableSingletonsHelpTroubleshootContent20) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_6: (Composer, Int) -> Unit =
        composableLambdaInstance(251786148, false, ComposableSingletonsHelpTroubleshootContent21) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_7: (Composer, Int) -> Unit =
        composableLambdaInstance(2024140722, false, ComposableSingletonsHelpTroubleshootContent22) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_8: (Composer, Int) -> Unit =
        composableLambdaInstance(-145677683, false, ComposableSingletonsHelpTroubleshootContent23) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_9: (Composer, Int) -> Unit =
        composableLambdaInstance(588216296, false, ComposableSingletonsHelpTroubleshootContent24) as (Composer, Int) -> Unit

    /**
     * From here, lambda_10 through lambda_19 take blocks 2 to 11 in order, and lambda_20 through
     * lambda_24 take blocks 13 to 17. Blocks 1, 12 and 18 to 24 are used above.
     */
    @JvmStatic
    internal val lambda_10: (Composer, Int) -> Unit =
        composableLambdaInstance(554673539, false, ComposableSingletonsHelpTroubleshootContent2) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_11: (Composer, Int) -> Unit =
        composableLambdaInstance(891103687, false, ComposableSingletonsHelpTroubleshootContent3) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_12: (Composer, Int) -> Unit =
        composableLambdaInstance(857560930, false, ComposableSingletonsHelpTroubleshootContent4) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_13: (Composer, Int) -> Unit =
        composableLambdaInstance(715005501, false, ComposableSingletonsHelpTroubleshootContent5) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_14: (Composer, Int) -> Unit =
        composableLambdaInstance(678325144, false, ComposableSingletonsHelpTroubleshootContent6) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_15: (Composer, Int) -> Unit =
        composableLambdaInstance(1151651256, false, ComposableSingletonsHelpTroubleshootContent7) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_16: (Composer, Int) -> Unit =
        composableLambdaInstance(-1527119661, false, ComposableSingletonsHelpTroubleshootContent8) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_17: (Composer, Int) -> Unit =
        composableLambdaInstance(-685100063, false, ComposableSingletonsHelpTroubleshootContent9) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_18: (Composer, Int) -> Unit =
        composableLambdaInstance(1996426300, false, ComposableSingletonsHelpTroubleshootContent10) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_19: (Composer, Int) -> Unit =
        composableLambdaInstance(76781248, false, ComposableSingletonsHelpTroubleshootContent11) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_20: (Composer, Int) -> Unit =
        composableLambdaInstance(-1536659685, false, ComposableSingletonsHelpTroubleshootContent13) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_21: (Composer, Int) -> Unit =
        composableLambdaInstance(838662559, false, ComposableSingletonsHelpTroubleshootContent14) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_22: (Composer, Int) -> Unit =
        composableLambdaInstance(-774778374, false, ComposableSingletonsHelpTroubleshootContent15) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_23: (Composer, Int) -> Unit =
        composableLambdaInstance(1600543870, false, ComposableSingletonsHelpTroubleshootContent16) as (Composer, Int) -> Unit

    @JvmStatic
    internal val lambda_24: (Composer, Int) -> Unit =
        composableLambdaInstance(-12897063, false, ComposableSingletonsHelpTroubleshootContent17) as (Composer, Int) -> Unit
}
