/*
 * Holds one immutable log record of an exception. Category, level, message and stack trace are
 * nullable strings, and the timestamp defaults to the creation time in epoch milliseconds.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable

class ExceptionLogItem(
    category: String?,
    level: String?,
    message: String?,
    stackTrace: String?,
    timestamp: Long = System.currentTimeMillis()
) : Serializable {

    val category: String?
    val level: String?
    val message: String?
    val stackTrace: String?
    val timestamp: Long

    init {
        this.category = category
        this.level = level
        this.message = message
        this.stackTrace = stackTrace
        this.timestamp = timestamp
    }

    companion object {
        private val serialVersionUID = 1L
    }

}
