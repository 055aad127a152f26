/*
 * Keeps the composable slot lambdas for the troubleshooting help entries as single shared
 * instances, so callers pass the same object on every composition instead of allocating a new
 * lambda each time. The fields come in twelve headline and trailing-icon pairs, one pair per
 * entry. Each field is built the same way: composableLambdaInstance wraps a block under a fixed
 * integer key with tracked set to false. The result is then cast to the (Composer, Int) -> Unit
 * shape that composable slot parameters expect, and the Suppress annotation on the object silences
 * that unchecked cast. All fields are initialized together when the object is first accessed, and
 * they hold no mutable state and need no call order.
 */
package application.shared.ui.main.help

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.Unit

// Shared composable lambda instances used by the troubleshoot help content.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsHelpTroubleshootContentKt {
    /**
     * JvmStatic exposes the getter as a static method for Java callers. The first argument is the
     * group key for this lambda, and all twenty-four keys in this object are distinct, so a new
     * field should get a value that no other field uses rather than a copied one.
     */
    @JvmStatic
    internal val troubleshootingGuideHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(-753545573, false, TroubleshootingGuideHeadline) as (Composer, Int) -> Unit

    /**
     * The trailing-icon field always directly follows the headline field of its entry, and each
     * field only differs from its partner in key and wrapped block.
     */
    @JvmStatic
    internal val troubleshootingGuideTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-1936634698, false, TroubleshootingGuideTrailingIcon) as (Composer, Int) -> Unit

    @JvmStatic
    internal val faqHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(-1548456508, false, FaqHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val faqTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-330772193, false, FaqTrailingIcon) as (Composer, Int) -> Unit

    @JvmStatic
    internal val simulateSystemNotificationHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(285328905, false, SimulateSystemNotificationHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val simulateSystemNotificationTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(251786148, false, SimulateSystemNotificationTrailingIcon) as (Composer, Int) -> Unit

    /**
     * The notification action entry has its own pair, separate from the plain notification pair
     * above, so the two can be placed and changed independently.
     */
    @JvmStatic
    internal val simulateSystemNotificationActionHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(2024140722, false, SimulateSystemNotificationActionHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val simulateSystemNotificationActionTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-145677683, false, SimulateSystemNotificationActionTrailingIcon) as (Composer, Int) -> Unit

    @JvmStatic
    internal val simulateCrashHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(588216296, false, SimulateCrashHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val simulateCrashTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(554673539, false, SimulateCrashTrailingIcon) as (Composer, Int) -> Unit

    @JvmStatic
    internal val environmentInfoHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(891103687, false, EnvironmentInfoHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val environmentInfoTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(857560930, false, EnvironmentInfoTrailingIcon) as (Composer, Int) -> Unit

    /**
     * From here to the end, six pairs cover the open-directory entries: install, data,
     * configuration, log, cache and temporary.
     */
    @JvmStatic
    internal val openInstallDirHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(715005501, false, OpenInstallDirHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openInstallDirTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(678325144, false, OpenInstallDirTrailingIcon) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openDataDirHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(1151651256, false, OpenDataDirHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openDataDirTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-1527119661, false, OpenDataDirTrailingIcon) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openConfigurationDirHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(-685100063, false, OpenConfigurationDirHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openConfigurationDirTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(1996426300, false, OpenConfigurationDirTrailingIcon) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openLogDirHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(76781248, false, OpenLogDirHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openLogDirTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-1536659685, false, OpenLogDirTrailingIcon) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openCacheDirHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(838662559, false, OpenCacheDirHeadline) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openCacheDirTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-774778374, false, OpenCacheDirTrailingIcon) as (Composer, Int) -> Unit

    @JvmStatic
    internal val openTemporaryDirHeadline: (Composer, Int) -> Unit =
        composableLambdaInstance(1600543870, false, OpenTemporaryDirHeadline) as (Composer, Int) -> Unit

    /**
     * The last field closes the twelfth pair, so a new entry needs two fields added here, each
     * with its own key.
     */
    @JvmStatic
    internal val openTemporaryDirTrailingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-12897063, false, OpenTemporaryDirTrailingIcon) as (Composer, Int) -> Unit
}
