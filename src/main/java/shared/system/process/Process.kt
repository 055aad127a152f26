/*
 * Runs an external command to completion and returns its transformed standard output. The vararg
 * function only forwards to the Array extension, which does the work.
 */
package shared.system.process

import java.io.IOException

/**
 * Runs [command], waits for it and hands its trimmed standard output to [outputTransform].
 * Throws [IOException] when the command cannot be started or exits with a non-zero code.
 */
fun <T> systemCommandLineOutputOf(vararg command: String, outputTransform: (String) -> T): T =
    command.systemCommandLineOutputOf(outputTransform)

/**
 * The JvmName keeps this extension's JVM signature apart from the vararg function's, which would
 * otherwise clash.
 */
@JvmName("arraySystemCommandLineOutputOf")
fun <T> Array<out String>.systemCommandLineOutputOf(outputTransform: (String) -> T): T {
    // Standard error stays a separate stream and is not read here, so only standard output reaches
    // outputTransform.
    val process = ProcessBuilder(*this).redirectErrorStream(false).start()
    // Output is read to the end before waitFor; a process whose output pipe fills with nothing
    // reading it would block and never exit.
    val output = process.inputStream.bufferedReader().use { it.readText() }
    val exitCode = process.waitFor()
    // A non-zero exit throws even when output was produced; the message shows the full command,
    // for example 'xdg-settings get default-web-browser' exited with 1.
    if (exitCode != 0) throw IOException("'${joinToString(" ")}' exited with $exitCode")
    // Trimming removes the trailing newline most commands print, so a single-line answer compares
    // as a plain value.
    return outputTransform(output.trim())
}
