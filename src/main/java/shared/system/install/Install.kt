/*
 * Tells a packaged run from a run from the build tree and finds the executable that started the
 * current process.
 */
package shared.system.install

import java.io.File

/**
 * The program runs from a packaged distributable when the packager set `app.dir`; a run from the
 * build tree (Maven, an IDE) has no such property.
 */
fun isRunningFromDistributable(): Boolean = System.getProperty("app.dir") != null

/**
 * The executable that started this process: the packaged launcher, or the JVM when run from the
 * build tree.
 */
val ownExecutable: File by lazy {
    // Computed once, on first use. When the platform cannot report the command, the relative name
    // java is resolved against the working directory.
    File(ProcessHandle.current().info().command().orElse("java")).absoluteFile
}
