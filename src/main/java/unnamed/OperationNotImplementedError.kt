package unnamed

/**
 * Error thrown when an operation is not implemented yet.
 *
 * @param message The error message.
 */
class OperationNotImplementedError(message: String = "An operation is not implemented.") :
    Error(message)
