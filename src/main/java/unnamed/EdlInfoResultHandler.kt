package unnamed

import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

/**
 * The document information's answer: its time is kept in the session's API record, its bytes handed on.
 */
class EdlInfoResultHandler(
    private val service: ConnectorApi,
    private val session: ReadIDSession,
    private val startTime: Long,
    private val successHandler: SuccessHandler<ByteArray>,
    private val errorHandler: ErrorHandler,
) : SuccessHandler<ResponsePart> {
    override fun onSuccess(result: ResponsePart) {
        ConnectorApi.handleDocumentInfoResult(session, startTime, successHandler, errorHandler, result)
    }
}
