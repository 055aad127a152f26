package application.shared.ui.theme

import shared.system.process.systemCommandLineOutputOf

/**
 * Read the [key] setting in [namespace] from the FreeDesktop settings portal using gdbus,
 * transforming the output with [outputTransform].
 */
fun <T : Any> readFreeDesktopSetting(
    namespace: String,
    key: String,
    outputTransform: (String) -> T?,
) = systemCommandLineOutputOf(
    "gdbus",
    "call",
    "--session",
    "--timeout=1000",
    "--dest=org.freedesktop.portal.Desktop",
    "--object-path",
    "/org/freedesktop/portal/desktop",
    "--method",
    "org.freedesktop.portal.Settings.Read",
    namespace,
    key,
    outputTransform = outputTransform,
)
