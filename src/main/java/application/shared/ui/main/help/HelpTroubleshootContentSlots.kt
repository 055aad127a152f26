/*
 * Defines top-level composable lambdas that supply the headline text and the trailing icon of each
 * troubleshooting list item. Headlines read their strings from LocalStrings.current each time they
 * run. Icons go through AutoMirrorTrailingIcon, which flips them in right-to-left layouts. Each
 * lambda is created once, when these top-level values are initialised, and the same lambda is
 * reused on every recomposition.
 */
package application.shared.ui.main.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import application.shared.generated.resources.Res
import application.shared.generated.resources.crash
import application.shared.generated.resources.folder_open
import application.shared.generated.resources.info
import application.shared.generated.resources.notification_important
import application.shared.generated.resources.open_in_new
import application.shared.generated.resources.touch_app
import application.shared.ui.util.compose.LocalStrings

import org.jetbrains.compose.resources.painterResource

/*
 * The slot contents of HelpTroubleshootContent: the headline and trailing icon of each list item,
 * each wrapped by the ComposableSingletonsHelpTroubleshootContentKt member of the same name.
 */
internal val TroubleshootingGuideHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.troubleshootingGuide) }

/**
 * Trailing icon for the simulate-crash item; its headline is SimulateCrashHeadline, at the end of
 * the file.
 */
internal val SimulateCrashTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.crash)) }

/**
 * Reads LocalStrings.current each time it runs, so the headline follows the strings currently
 * provided.
 */
internal val EnvironmentInfoHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.troubleshootEnvironmentInfo) }

/**
 * painterResource loads the generated Res.drawable entry during composition.
 */
internal val EnvironmentInfoTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.info)) }

internal val OpenInstallDirHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openInstallDir) }

/**
 * The same folder_open drawable serves every open-directory item: install, data, configuration,
 * log, cache and temporary.
 */
internal val OpenInstallDirTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val OpenDataDirHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openDataDir) }

internal val OpenDataDirTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val OpenConfigurationDirHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openConfigurationDir) }

internal val OpenConfigurationDirTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val OpenLogDirHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openLogDir) }

/**
 * Pairs with TroubleshootingGuideHeadline at the top; the FAQ icon uses the same open_in_new
 * drawable.
 */
internal val TroubleshootingGuideTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.open_in_new)) }

internal val OpenLogDirTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val OpenCacheDirHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openCacheDir) }

internal val OpenCacheDirTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val OpenTemporaryDirHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openTemporaryDir) }

internal val OpenTemporaryDirTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val FaqHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.faq) }

internal val FaqTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.open_in_new)) }

/**
 * Headline for the plain system notification item; the action variant follows with its own string
 * and icon.
 */
internal val SimulateSystemNotificationHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.simulateSystemNotification) }

/**
 * Uses notification_important, while the action variant below uses touch_app.
 */
internal val SimulateSystemNotificationTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.notification_important)) }

internal val SimulateSystemNotificationActionHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.simulateSystemNotificationAction) }

internal val SimulateSystemNotificationActionTrailingIcon: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.touch_app)) }

/**
 * Headline for the crash item, whose icon is SimulateCrashTrailingIcon near the top.
 */
internal val SimulateCrashHeadline: @Composable () -> Unit = { Text(LocalStrings.current.main.help.simulateCrash) }
