/*
 * Works out and creates the per-user directories the program writes to. forUser picks each base
 * from an XDG environment variable, falls back to a folder under home and appends the application
 * name, then calls createAll before returning. withOwnerOnlyPermissions narrows a single file's or
 * directory's access to its owner, on file systems that support it.
 */
package shared.system.files

import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermissions

/**
 * Where the program keeps its files, under the user's home so that a run survives a restart.
 * On Linux these follow the XDG base directories.
 */
data class ApplicationDirectories(
    val installDir: File,
    val dataDir: File,
    val configurationDir: File,
    val logDir: File,
    val cacheDir: File,
    val temporaryDir: File,
) {
    /**
     * Returns this same instance, so forUser can create the directories and return them in one
     * expression.
     */
    fun createAll(): ApplicationDirectories = also {
        // installDir is left out because it is only read. mkdirs creates missing parents and does
        // nothing for a directory that already exists, so this can run on every start.
        listOf(dataDir, configurationDir, logDir, cacheDir, temporaryDir).forEach { it.mkdirs() }
    }

    companion object {
        /**
         * home defaults to the user.home property; tests pass a temporary directory so that
         * nothing touches the real home.
         */
        fun forUser(applicationName: String, home: File = File(System.getProperty("user.home"))): ApplicationDirectories {
            // An unset or blank variable falls back to home; for example, with home /home/u and
            // name test, XDG_DATA_HOME unset gives /home/u/.local/share/test.
            fun xdg(variable: String, default: String) =
                File(System.getenv(variable)?.takeIf { it.isNotBlank() } ?: home.resolve(default).path, applicationName)
            // logDir sits one level deeper: with XDG_STATE_HOME unset it is
            // /home/u/.local/state/test/log.
            return ApplicationDirectories(
                installDir = File(System.getProperty("app.dir") ?: System.getProperty("user.dir")).absoluteFile,
                dataDir = xdg("XDG_DATA_HOME", ".local/share"),
                configurationDir = xdg("XDG_CONFIG_HOME", ".config"),
                logDir = xdg("XDG_STATE_HOME", ".local/state").resolve("log"),
                cacheDir = xdg("XDG_CACHE_HOME", ".cache"),
                temporaryDir = File(System.getProperty("java.io.tmpdir"), applicationName),
            ).createAll()
        }
    }
}

/**
 * Restricts the file to its owner (rw-------, or rwx------ for a directory) where the file system
 * supports POSIX permissions.
 */
fun File.withOwnerOnlyPermissions(): File = also {
    // On a file system without POSIX permissions, setPosixFilePermissions throws; runCatching
    // drops that error, and the file is returned unchanged.
    runCatching {
        // A path that does not exist is not a directory, so it gets the file mask; the call then
        // fails and that failure is dropped too.
        Files.setPosixFilePermissions(toPath(), PosixFilePermissions.fromString(if (isDirectory) "rwx------" else "rw-------"))
    }
}
