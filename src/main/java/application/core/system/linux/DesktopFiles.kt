/*
 * Finds and reads freedesktop desktop entries on Linux. The applications directories come from
 * XDG_DATA_HOME and XDG_DATA_DIRS, desktop files are collected from them in that order, and each
 * can then be parsed into groups and have its Exec value split into a command line.
 */
package application.core.system.linux

import java.io.File

/**
 * The directories that hold freedesktop desktop files: the user's first, then the system's, as
 * the XDG base directory specification orders them.
 */
fun freedesktopApplicationsDirectories(): List<File> {
    val home = System.getProperty("user.home")
    val dataHome = System.getenv("XDG_DATA_HOME")?.takeIf { it.isNotBlank() } ?: "$home/.local/share"
    val dataDirs = System.getenv("XDG_DATA_DIRS")?.takeIf { it.isNotBlank() } ?: "/usr/local/share:/usr/share"
    // Unset or blank variables fall back to the defaults, and empty entries such as those in
    // "a::b" are dropped. With neither variable set, the result is
    // $home/.local/share/applications, /usr/local/share/applications and /usr/share/applications.
    return (listOf(dataHome) + dataDirs.split(':')).filter { it.isNotBlank() }.map { File(it, "applications") }
}

/**
 * Every desktop file in the applications directories; a file id found twice is taken from the
 * directory that comes first.
 */
fun findFreedesktopDesktopFiles(): Sequence<File> =
    freedesktopApplicationsDirectories()
        .asSequence()
        .flatMap { directory -> directory.walkTopDown().filter { it.isFile && it.name.endsWith(".desktop") } }
        .distinctBy { it.name }

/**
 * The groups of a desktop file, each a map of its keys to their values. Comments and blank lines
 * are skipped; localized keys (`Name[fr]`) are kept under their full name.
 */
fun parseDesktopFile(desktopFile: File): Map<String, Map<String, String>> {
    val groups = linkedMapOf<String, MutableMap<String, String>>()
    var current: MutableMap<String, String>? = null
    desktopFile.forEachLine { raw ->
        val line = raw.trim()
        // Only the first = splits a line, so "Exec=app --a=b" maps Exec to "app --a=b"; lines that
        // are neither a header nor contain = are ignored.
        when {
            line.isEmpty() || line.startsWith("#") -> Unit
            // A repeated group header reuses the existing map, and a repeated key keeps its last
            // value; key lines before the first header are dropped because current is still null.
            line.startsWith("[") && line.endsWith("]") ->
                current = groups.getOrPut(line.substring(1, line.length - 1)) { linkedMapOf() }
            '=' in line -> current?.put(line.substringBefore('=').trim(), line.substringAfter('=').trim())
        }
    }
    return groups
}

/**
 * Splits a desktop file's Exec value into its arguments, honouring double quotes and backslash
 * escapes as the desktop entry specification gives them.
 */
fun splitDesktopExec(exec: String): List<String> {
    val arguments = mutableListOf<String>()
    val current = StringBuilder()
    var quoted = false
    var inArgument = false
    var index = 0
    while (index < exec.length) {
        val char = exec[index]
        when {
            // A backslash takes the next character literally, while a trailing backslash falls to
            // the else branch and is kept. Quote marks are dropped but still start an argument, so
            // "" yields an empty one. Example: "/opt/My App/run" --new %u splits into [/opt/My
            // App/run, --new, %u].
            char == '\\' && index + 1 < exec.length -> { current.append(exec[++index]); inArgument = true }
            char == '"' -> { quoted = !quoted; inArgument = true }
            char.isWhitespace() && !quoted -> if (inArgument) { arguments += current.toString(); current.clear(); inArgument = false }
            else -> { current.append(char); inArgument = true }
        }
        index++
    }
    if (inArgument) arguments += current.toString()
    return arguments
}
