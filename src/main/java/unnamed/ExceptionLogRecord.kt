package unnamed

/**
 * One exception in the analytics log's exceptionLogItems: when it happened, where, its level,
 * message and stack trace.
 */
class ExceptionLogRecord {
    var timestamp: Long? = null
    var category: String? = null
    var message: String? = null
    var level: SerializedLevel? = null
    var stackTrace: String? = null
}
