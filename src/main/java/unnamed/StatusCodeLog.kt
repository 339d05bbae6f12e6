package unnamed

/**
 * A status word the chip answered, as four hex digits, and how many times in a row it came.
 */
class StatusCodeLog(val statusCode: String, var count: Int)
