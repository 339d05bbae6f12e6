package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Utility for reading from a file. If the file can't be opened, the read is retried once when
 *  the file exists; otherwise the default value is returned. After close() is called further
 *  reads are rejected.
 */
open class ScopedFileReader<T>(
    protected val file: File,
    protected val reader: StreamDecoder<T>

) : DataReadScope<T> {

    private val closed = AtomicBoolean(false)

    protected fun checkNotClosed() {
        check(!closed.get()) { "This scope has already been closed." }
    }

    /**
     * Any failure other than FileNotFoundException, including a decode error, reaches the caller.
     * use closes the stream on every path.
     */
    final override suspend fun filter(): T {
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use {
                reader.decode(it)
            }
        } catch (e: FileNotFoundException) {
            // Retry once if the file exists, otherwise fall back to the default value.
            if (file.exists()) {
                // A second failure to open the file is passed on to the caller.
                FileInputStream(file).use {
                    reader.decode(it)
                }
            } else {
                reader.defaultValue()
            }
        }
    }

    final override fun close() {
        // Calling this again does nothing more. A read that has already passed the check still
        // finishes.
        closed.set(true)
    }
}
