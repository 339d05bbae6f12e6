package unnamed

/**
 * Polling the orchestration service gave no result within its attempts.
 */
class PollingTimeoutException(message: String) : Exception(message)
