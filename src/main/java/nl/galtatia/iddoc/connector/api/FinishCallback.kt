package nl.galtatia.iddoc.connector.api

/**
 * Told how finishing a server session ended.
 */
interface FinishCallback {
    fun onFinishResult(response: FinishResponse)

    fun onFinishError(e: Throwable)
}
