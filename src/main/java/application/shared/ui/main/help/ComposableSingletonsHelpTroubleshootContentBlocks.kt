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
 * The slot contents of HelpTroubleshootContent, in block order: each
 * ComposableSingletonsHelpTroubleshootContentKt.lambda_n wraps the n-th slot lambda of that file,
 * the headline and trailing icon of each list item in turn.
 */
internal val ComposableSingletonsHelpTroubleshootContent1: @Composable () -> Unit = { Text(LocalStrings.current.main.help.troubleshootingGuide) }

internal val ComposableSingletonsHelpTroubleshootContent2: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.crash)) }

internal val ComposableSingletonsHelpTroubleshootContent3: @Composable () -> Unit = { Text(LocalStrings.current.main.help.troubleshootEnvironmentInfo) }

internal val ComposableSingletonsHelpTroubleshootContent4: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.info)) }

internal val ComposableSingletonsHelpTroubleshootContent5: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openInstallDir) }

internal val ComposableSingletonsHelpTroubleshootContent6: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val ComposableSingletonsHelpTroubleshootContent7: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openDataDir) }

internal val ComposableSingletonsHelpTroubleshootContent8: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val ComposableSingletonsHelpTroubleshootContent9: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openConfigurationDir) }

internal val ComposableSingletonsHelpTroubleshootContent10: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val ComposableSingletonsHelpTroubleshootContent11: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openLogDir) }

internal val ComposableSingletonsHelpTroubleshootContent12: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.open_in_new)) }

internal val ComposableSingletonsHelpTroubleshootContent13: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val ComposableSingletonsHelpTroubleshootContent14: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openCacheDir) }

internal val ComposableSingletonsHelpTroubleshootContent15: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val ComposableSingletonsHelpTroubleshootContent16: @Composable () -> Unit = { Text(LocalStrings.current.main.help.openTemporaryDir) }

internal val ComposableSingletonsHelpTroubleshootContent17: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.folder_open)) }

internal val ComposableSingletonsHelpTroubleshootContent18: @Composable () -> Unit = { Text(LocalStrings.current.main.help.faq) }

internal val ComposableSingletonsHelpTroubleshootContent19: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.open_in_new)) }

internal val ComposableSingletonsHelpTroubleshootContent20: @Composable () -> Unit = { Text(LocalStrings.current.main.help.simulateSystemNotification) }

internal val ComposableSingletonsHelpTroubleshootContent21: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.notification_important)) }

internal val ComposableSingletonsHelpTroubleshootContent22: @Composable () -> Unit = { Text(LocalStrings.current.main.help.simulateSystemNotificationAction) }

internal val ComposableSingletonsHelpTroubleshootContent23: @Composable () -> Unit = { AutoMirrorTrailingIcon(painterResource(Res.drawable.touch_app)) }

internal val ComposableSingletonsHelpTroubleshootContent24: @Composable () -> Unit = { Text(LocalStrings.current.main.help.simulateCrash) }
