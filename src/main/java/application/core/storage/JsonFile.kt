/*
 * Persists one serializable value as a JSON file and publishes it as a StateFlow. The file is read
 * once, when the object is built. Every update runs a transform on the current value, writes the
 * result through a temporary file and only then publishes it, so state always matches what was
 * last written.
 */
package application.core.storage

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import io.github.oshai.kotlinlogging.KotlinLogging
import shared.system.files.withOwnerOnlyPermissions

private val logger = KotlinLogging.logger {}

private val json = Json {
    // Keys the type lacks are skipped instead of failing the read, and defaults are written out,
    // so every field appears in the file.
    ignoreUnknownKeys = true
    encodeDefaults = true
    prettyPrint = true
}

/**
 * A value kept in one JSON file: read once, written whole on every update, so that it survives a
 * restart. A missing or unreadable file gives [default].
 */
class JsonFile<T>(private val file: File, private val serializer: KSerializer<T>, private val default: () -> T) {
    private val mutableState = MutableStateFlow(load())

    val state: StateFlow<T> = mutableState.asStateFlow()

    val value: T get() = mutableState.value

    private fun load(): T =
        if (!file.isFile) {
            default()
        } else {
            try {
                json.decodeFromString(serializer, file.readText())
            } catch (e: Exception) {
                logger.warn(e) { "Unable to read $file, starting from defaults" }
                default()
            }
        }

    /**
     * Synchronized so each transform sees the value left by the previous update and no change is
     * lost between two threads; if writing throws, state keeps the old value.
     */
    @Synchronized
    fun update(transform: (T) -> T): T {
        val updated = transform(mutableState.value)
        file.parentFile?.mkdirs()
        val temporary = File(file.path + ".tmp")
        temporary.writeText(json.encodeToString(serializer, updated))
        temporary.withOwnerOnlyPermissions()
        // renameTo can fail, for instance when the destination already exists on some systems; the
        // content is then copied over the file and the temporary file is removed.
        if (!temporary.renameTo(file)) {
            temporary.copyTo(file, overwrite = true)
            temporary.delete()
        }
        mutableState.value = updated
        return updated
    }
}
