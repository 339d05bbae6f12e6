package unnamed

import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

/**
 * The device NFC location's failure: a timeout is kept in the session's API record; an unknown device is no location.
 */
class NfcLocationErrorHandler(
    private val service: ConnectorApi,
    private val session: ReadIDSession,
    private val successHandler: SuccessHandler<Int?>,
    private val errorHandler: ErrorHandler,
) : ErrorHandler {
    override fun onError(throwable: Throwable) {
        ConnectorApi.handleDeviceInfoError(session, successHandler, errorHandler, throwable)
    }
}
