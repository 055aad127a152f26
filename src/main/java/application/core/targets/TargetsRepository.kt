/*
 * Keeps the local link targets in a JsonFile and fills it from Linux desktop entries. discover
 * scans desktop files, turns each browser entry into a desktop target, stores its icon through
 * IconsRepository and appends the targets whose ids are new. The edit methods transform the stored
 * list as RulesRepository does. launch turns a desktop target's spec into a process.
 */
package application.core.targets

import application.core.storage.JsonFile
import application.core.system.linux.findFreedesktopDesktopFiles
import application.core.system.linux.parseDesktopFile
import application.core.system.linux.splitDesktopExec
import application.shared.desktop.platform.linuxIsOwnFreedesktopDesktopFile
import io.github.oshai.kotlinlogging.KotlinLogging
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer

private val logger = KotlinLogging.logger {}

/**
 * These are the Exec field codes that stand for the link; the first one after the program marks
 * where the URL goes.
 */
private val urlFieldCodes = setOf("%u", "%U", "%f", "%F")

/**
 * The local targets, in the user's order, kept in the data directory.
 */
class TargetsRepository(file: File, private val icons: IconsRepository) {
    private val store = JsonFile(file, ListSerializer(LinkTarget.serializer())) { emptyList() }

    val targets: StateFlow<List<LinkTarget>> = store.state

    /**
     * Adds the browsers installed here that are not known yet, at the end of the list; known
     * targets keep their order and enabled flag.
     */
    fun discover(desktopFiles: Sequence<File> = findFreedesktopDesktopFiles()) {
        // The scan and icon storage run before update, so the file's lock is held only for the
        // merge. A discovered target that was deleted is added again on the next call, since only
        // ids still in the list count as known.
        val discovered = desktopFiles.mapNotNull { desktopTargetOf(it) }.toList()
        store.update { known -> known + discovered.filter { found -> known.none { it.id == found.id } } }
    }

    fun update(target: LinkTarget) {
        store.update { targets -> targets.map { if (it.id == target.id) target else it } }
    }

    fun delete(id: String) {
        store.update { targets -> targets.filterNot { it.id == id } }
    }

    fun clear() {
        store.update { emptyList() }
    }

    fun reorder(fromIndex: Int, toIndex: Int) {
        store.update { targets -> targets.toMutableList().apply { add(toIndex, removeAt(fromIndex)) } }
    }

    /**
     * Starts the target's program with [url], or with no link when [url] is null; only local
     * desktop targets can be started here.
     */
    fun launch(target: LinkTarget, url: String? = null) {
        val spec = target.spec as DesktopTargetSpec
        logger.info { "Opening ${url ?: "no link"} in ${target.name}" }
        // With a URL the full command line is used; without one, only the program and its
        // arguments, leaving out both URL argument lists. Output and errors are merged and
        // discarded, the process is not waited for, and a failure to start throws to the caller.
        ProcessBuilder(url?.let { spec.commandLine(it) } ?: (listOf(spec.executablePath) + spec.arguments)).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
    }

    /**
     * A target for a desktop file that handles http or https links and can be started, or null
     * for this program's own.
     */
    private fun desktopTargetOf(desktopFile: File): LinkTarget? = try {
        val entry = parseDesktopFile(desktopFile)["Desktop Entry"]
        val mimeTypes = entry?.get("MimeType").orEmpty().split(';')
        val exec = entry?.get("Exec")?.let { splitDesktopExec(it) }.orEmpty()
        // An entry gives no target if it is not an application, is hidden, handles neither http
        // nor https, has no Exec, or belongs to this program.
        if (entry == null || entry["Type"] != "Application" || entry["NoDisplay"] == "true" || entry["Hidden"] == "true" ||
            ("x-scheme-handler/http" !in mimeTypes && "x-scheme-handler/https" !in mimeTypes) || exec.isEmpty() ||
            linuxIsOwnFreedesktopDesktopFile(desktopFile)
        ) {
            null
        } else {
            // Example: Exec chromium --incognito %U --flag gives urlIndex 2, arguments
            // [--incognito] and urlPostfixArguments [--flag]. With no field code, or with one in
            // first place, urlIndex is the size: every argument goes before the URL and the
            // postfix list is empty. Other % codes are removed.
            val urlIndex = exec.indexOfFirst { it in urlFieldCodes }.takeIf { it > 0 } ?: exec.size
            LinkTarget(
                id = desktopFile.name.removeSuffix(".desktop"),
                name = entry["Name"] ?: desktopFile.name.removeSuffix(".desktop"),
                spec = DesktopTargetSpec(
                    executablePath = exec.first(),
                    arguments = exec.subList(1, urlIndex).filterNot { it.startsWith("%") },
                    urlPostfixArguments = exec.drop(urlIndex + 1).filterNot { it.startsWith("%") },
                ),
                discovered = true,
                iconHash = entry["Icon"]?.let { iconFile(it) }?.let { icons.store(it.readBytes()) },
            )
        }
    } catch (e: Exception) {
        // Any failure in reading or parsing the file or storing the icon skips only this desktop
        // file.
        logger.warn(e) { "Unable to read $desktopFile" }
        null
    }

    /**
     * A PNG for a desktop file's Icon value: the path itself, or the largest hicolor size, or
     * pixmaps.
     */
    private fun iconFile(icon: String): File? {
        if (icon.startsWith("/")) return File(icon).takeIf { it.isFile && it.extension == "png" }
        // Sizes are tried largest first in each hicolor root, with pixmaps last; only PNG files
        // are found, and other icon themes are not searched.
        val sizes = listOf("256x256", "128x128", "96x96", "64x64", "48x48", "32x32")
        return (listOf("/usr/share/icons/hicolor", "/usr/local/share/icons/hicolor")
            .flatMap { root -> sizes.map { File("$root/$it/apps/$icon.png") } } + File("/usr/share/pixmaps/$icon.png"))
            .firstOrNull { it.isFile }
    }
}
