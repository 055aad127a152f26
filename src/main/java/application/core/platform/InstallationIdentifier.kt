package application.core.platform

import java.io.File
import java.util.UUID

/**
 * The stable random identifier of this installation, kept in [file]: read from it, or made once
 * and written to it when it does not exist yet.
 */
fun readOrCreateInstallationIdentifier(file: File): String =
    file.takeIf { it.isFile }?.readText()?.trim()?.takeIf { it.isNotEmpty() }
        ?: UUID.randomUUID().toString().also { file.parentFile?.mkdirs(); file.writeText(it) }
