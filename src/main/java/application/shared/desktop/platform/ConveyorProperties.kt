/*
 * Reads the app.* system properties supplied at launch once into a ConveyorProperties record, or
 * yields null when app.dir is unset.
 */
package application.shared.desktop.platform

import io.github.oshai.kotlinlogging.KotlinLogging
import java.io.File

data class ConveyorProperties(
    val appDir: File,
    val appDisplayName: String,
    val appVersion: String,
    val appRevision: String,
    val appVendor: String,
    val appRepositoryUrl: String,
)

private val logger = KotlinLogging.logger { }

val conveyorProperties: ConveyorProperties? by lazy {
    // Only app.dir decides whether properties exist. Once it is set, each other property must be
    // present or its !! throws on first access.
    val appDir = System.getProperty("app.dir") ?: return@lazy null
    ConveyorProperties(
        appDir = File(appDir).absoluteFile,
        appDisplayName = System.getProperty("app.displayName")!!,
        appVersion = System.getProperty("app.version")!!,
        appRevision = System.getProperty("app.revision")!!,
        appVendor = System.getProperty("app.vendor")!!,
        appRepositoryUrl = System.getProperty("app.repositoryUrl")!!,
    ).also { logger.info { "$it" } }
}
