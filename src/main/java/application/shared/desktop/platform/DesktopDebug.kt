/*
 * Decides once whether the desktop app runs in debug mode. Only a distributable launch whose app
 * directory holds a RELEASE file counts as release; every other launch is debug.
 */
package application.shared.desktop.platform

import io.github.oshai.kotlinlogging.KotlinLogging
import kotlin.io.resolve
import shared.system.install.isRunningFromDistributable

private val logger = KotlinLogging.logger { }

val isDesktopDebug: Boolean by lazy {
    if (isRunningFromDistributable()) {
        // Throws here if conveyorProperties is null during a distributable launch.
        if (requireNotNull(conveyorProperties).appDir.resolve("RELEASE").isFile) {
            logger.trace { "Running in RELEASE mode (from distributable)" }
            false
        } else {
            logger.warn { "Running in DEBUG mode (from distributable)" }
            true
        }
    } else {
        logger.warn { "Running in DEBUG mode (NOT from distributable)" }
        true
    }
}
