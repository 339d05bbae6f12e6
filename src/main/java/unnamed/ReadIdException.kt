package unnamed

/**
 * A failed document-reading call, with the error code the Dart side receives.
 */
class ReadIdException(val code: ReadIdMessages.ErrorCode, cause: Throwable? = null) : Exception(code.name, cause)
