/*
 * A StreamSource backed by a file: each openStream call opens a new FileInputStream, its length
 * comes from File.length, and two instances are equal when their File objects are equal.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class StringValue private constructor(
    @JvmField val file: File
) : StreamSource {

    @Throws(IOException::class)
    override fun openStream(): InputStream = FileInputStream(file)

    /**
     * File.length returns 0 when the file does not exist.
     */
    override fun byteLength(): Long = file.length()

    override fun equals(other: Any?): Boolean = when {
        other == null || other !is StringValue -> false
        else -> file == other.file
    }

    override fun hashCode(): Int = file.hashCode()

    companion object {

        @JvmStatic
        fun createOrNull(file: File?): StringValue? = file?.let { create(it) }

        @JvmStatic
        fun create(file: File): StringValue {
            return StringValue(file)
        }
    }
}
