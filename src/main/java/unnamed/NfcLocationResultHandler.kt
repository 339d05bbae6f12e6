package unnamed

import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

/**
 * The device NFC location's answer: its time is kept in the session's API record, its number handed on.
 */
class NfcLocationResultHandler(
    private val service: ConnectorApi,
    private val session: ReadIDSession,
    private val startTime: Long,
    private val successHandler: SuccessHandler<Int?>,
    private val errorHandler: ErrorHandler,
) : SuccessHandler<ResponsePart> {
    override fun onSuccess(result: ResponsePart) {
        ConnectorApi.handleDeviceInfoResult(session, startTime, successHandler, errorHandler, result)
    }
}
