/*
 * Groups storage failures under IOException, with separate subclasses for write and read errors;
 * the empty companion objects give each type a target for companion extension functions.
 */
package unnamed

import java.io.IOException

sealed class StorageException(message: String, cause: Throwable?): IOException(message, cause) {
    companion object
    class WriteException(message: String, cause: Throwable?): StorageException(message, cause) {
        companion object
    }

    class ReadException(message: String, cause: Throwable?): StorageException(message, cause) {
        companion object
    }
}
