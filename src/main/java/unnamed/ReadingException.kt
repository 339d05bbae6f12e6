package unnamed

/** A chip read step that cannot go on. */
class ReadingException(message: String?, cause: Throwable?) : Exception(message, cause)
