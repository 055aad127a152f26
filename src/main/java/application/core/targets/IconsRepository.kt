/*
 * Stores icon bytes under their content hash, so identical icons share one file, and returns them
 * by that hash.
 */
package application.core.targets

import java.io.File
import java.security.MessageDigest

/**
 * Target icons, kept by the SHA-256 hash of their bytes in the data directory.
 */
class IconsRepository(private val directory: File) {
    fun store(bytes: ByteArray): String {
        // The hash is 64 lowercase hex digits; a file with that name that already exists is not
        // rewritten.
        val hash = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        directory.mkdirs()
        val file = File(directory, hash)
        if (!file.isFile) file.writeBytes(bytes)
        return hash
    }

    /**
     * Gives null when no file has that name.
     */
    fun fetchBytesByHash(hash: String): ByteArray? = File(directory, hash).takeIf { it.isFile }?.readBytes()
}
