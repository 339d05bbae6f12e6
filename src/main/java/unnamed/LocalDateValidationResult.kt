package unnamed

/**
 * One date part's check in DateFormatValidator: whether the part is valid, and its number when
 * the part is complete (null when it is cut off or masked with X).
 */
class LocalDateValidationResult(
    val valid: Boolean,
    val value: Int? = null,
)
