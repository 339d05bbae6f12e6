package unnamed

import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.util.ErrorHandler

/**
 * The document information's failure: a timeout is kept in the session's API record.
 */
class EdlInfoErrorHandler(
    private val service: ConnectorApi,
    private val session: ReadIDSession,
    private val errorHandler: ErrorHandler,
) : ErrorHandler {
    override fun onError(throwable: Throwable) {
        ConnectorApi.handleDocumentInfoError(session, errorHandler, throwable)
    }
}
