/*
 * Records timing and timeout details of document-info and device-info calls on a ReadIDSession,
 * then passes each response or error on to the caller's SuccessHandler or ErrorHandler. Every
 * static handler walks report.api, its metadata and one APICall entry (getDocumentInfo or
 * getDeviceInfo), creating any that are missing, so repeated calls build up one metadata tree per
 * report. Result handlers set duration from a requestTime the caller took with
 * System.currentTimeMillis before sending, and they clear the timeout flag. Error handlers set the
 * flag only for a SocketTimeoutException and leave duration alone. createRequest builds a
 * ConnectorRequest from a path resolved against the configured base URL.
 */
package unnamed

import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.security.cert.Certificate
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.iddoc.connector.http.HttpException
import nl.galtatia.mrtd.model.API
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.api.APICall
import nl.galtatia.mrtd.model.api.Metadata
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler

/**
 * Only connectorConfiguration is read here, by createRequest for the base URL and request setup;
 * the companion handlers are static and need no instance.
 */
class ConnectorApi(
    private val connectorConfiguration: ConnectorConfiguration,
    @JvmField val rootCertificate: Certificate?
) {
    companion object {
        /**
         * Takes the same steps as handleDocumentInfoError: a timeout sets getDocumentInfo.timeout
         * to true, and every throwable, timeout or not, goes to errorHandler.
         */
        @JvmStatic
        fun handleDocumentInfoTimeout(
            report: ReadIDSession,
            errorHandler: ErrorHandler,
            throwable: Throwable
        ) {
            if (throwable is SocketTimeoutException) {
                // Missing levels are created and attached before use, so a first call on an empty
                // report still records the flag; existing objects are reused, keeping fields set
                // by earlier calls.
                var api = report.api
                if (api == null) {
                    api = API()
                    report.api = api
                }

                var metadata = api.metadata
                if (metadata == null) {
                    metadata = Metadata()
                    api.metadata = metadata
                }

                var getDocumentInfo = metadata.getDocumentInfo
                if (getDocumentInfo == null) {
                    getDocumentInfo = APICall()
                    metadata.getDocumentInfo = getDocumentInfo
                }

                getDocumentInfo.timeout = true
            }
            errorHandler.onError(throwable)
        }

        /**
         * Duration is wall-clock milliseconds from requestTime to now: a requestTime of 1000 and a
         * current time of 1250 store 250. Metadata is written before the response type is checked,
         * so a wrong response type still leaves the call recorded as finished without timeout.
         */
        @JvmStatic
        fun handleDocumentInfoSuccess(
            report: ReadIDSession,
            requestTime: Long,
            successHandler: SuccessHandler<ByteArray>,
            errorHandler: ErrorHandler,
            response: ResponsePart
        ) {
            var api = report.api
            if (api == null) {
                api = API()
                report.api = api
            }

            var metadata = api.metadata
            if (metadata == null) {
                metadata = Metadata()
                api.metadata = metadata
            }

            var getDocumentInfo = metadata.getDocumentInfo
            if (getDocumentInfo == null) {
                getDocumentInfo = APICall()
                metadata.getDocumentInfo = getDocumentInfo
            }

            getDocumentInfo.duration = System.currentTimeMillis() - requestTime
            // Cleared on every answer, so a timeout flag left by an earlier attempt on the same
            // report is overwritten.
            getDocumentInfo.timeout = false

            if (response is BinaryResponse) {
                successHandler.onSuccess(response.bytes)
            } else {
                // Any ResponsePart other than BinaryResponse becomes an error, and successHandler
                // is not called.
                errorHandler.onError(IllegalStateException("Response is not a byte array"))
            }
        }

        /**
         * Takes the same steps as handleDocumentInfoSuccess and writes to the same getDocumentInfo
         * entry.
         */
        @JvmStatic
        fun handleDocumentInfoResult(
            report: ReadIDSession,
            requestTime: Long,
            successHandler: SuccessHandler<ByteArray>,
            errorHandler: ErrorHandler,
            response: ResponsePart
        ) {
            var api = report.api
            if (api == null) {
                api = API()
                report.api = api
            }

            var metadata = api.metadata
            if (metadata == null) {
                metadata = Metadata()
                api.metadata = metadata
            }

            var getDocumentInfo = metadata.getDocumentInfo
            if (getDocumentInfo == null) {
                getDocumentInfo = APICall()
                metadata.getDocumentInfo = getDocumentInfo
            }

            getDocumentInfo.duration = System.currentTimeMillis() - requestTime
            getDocumentInfo.timeout = false

            if (response is BinaryResponse) {
                successHandler.onSuccess(response.bytes)
            } else {
                errorHandler.onError(IllegalStateException("Response is not a byte array"))
            }
        }

        /**
         * Writes to the getDeviceInfo entry instead of getDocumentInfo and expects a TextResponse
         * whose whole text is a decimal integer, which is passed on as the status code.
         */
        @JvmStatic
        fun handleDeviceInfoResult(
            report: ReadIDSession,
            requestTime: Long,
            successHandler: SuccessHandler<Int?>,
            errorHandler: ErrorHandler,
            response: ResponsePart
        ) {
            var api = report.api
            if (api == null) {
                api = API()
                report.api = api
            }

            var metadata = api.metadata
            if (metadata == null) {
                metadata = Metadata()
                api.metadata = metadata
            }

            var deviceInfo = metadata.getDeviceInfo
            if (deviceInfo == null) {
                deviceInfo = APICall()
                metadata.getDeviceInfo = deviceInfo
            }

            deviceInfo.duration = System.currentTimeMillis() - requestTime
            deviceInfo.timeout = false

            if (response is TextResponse) {
                val responseText = response.text
                try {
                    // Integer.parseInt accepts only an optional sign and digits: "404" gives 404
                    // and "-1" gives -1, while " 404" or 404 followed by a newline throws
                    // NumberFormatException and ends in errorHandler.
                    val statusCode = Integer.parseInt(responseText)
                    successHandler.onSuccess(statusCode)
                } catch (e: NumberFormatException) {
                    errorHandler.onError(IllegalStateException("Unexpected response: expected integer text"))
                }
            } else {
                errorHandler.onError(IllegalStateException("Unexpected response: expected text"))
            }
        }

        /**
         * There are two outcomes here: an HttpException with status 404 reaches successHandler,
         * and everything else reaches errorHandler. The timeout check is separate, and a
         * SocketTimeoutException is not an HttpException, so it always sets the flag and goes to
         * errorHandler.
         */
        @JvmStatic
        fun handleDeviceInfoError(
            report: ReadIDSession,
            successHandler: SuccessHandler<Int?>,
            errorHandler: ErrorHandler,
            throwable: Throwable
        ) {
            if (throwable is SocketTimeoutException) {
                var api = report.api
                if (api == null) {
                    api = API()
                    report.api = api
                }

                var metadata = api.metadata
                if (metadata == null) {
                    metadata = Metadata()
                    api.metadata = metadata
                }

                var deviceInfo = metadata.getDeviceInfo
                if (deviceInfo == null) {
                    deviceInfo = APICall()
                    metadata.getDeviceInfo = deviceInfo
                }

                deviceInfo.timeout = true
            }

            // a missing resource is reported as success without a value
            if (throwable is HttpException && throwable.statusCode == 404) {
                // The null value is why the handler is typed SuccessHandler<Int?>; no duration is
                // recorded in this case.
                successHandler.onSuccess(null)
            } else {
                errorHandler.onError(throwable)
            }
        }

        /**
         * Any throwable, including an HttpException with status 404, goes to errorHandler; only a
         * SocketTimeoutException also sets getDocumentInfo.timeout.
         */
        @JvmStatic
        fun handleDocumentInfoError(
            report: ReadIDSession,
            errorHandler: ErrorHandler,
            throwable: Throwable
        ) {
            if (throwable is SocketTimeoutException) {
                var api = report.api
                if (api == null) {
                    api = API()
                    report.api = api
                }

                var metadata = api.metadata
                if (metadata == null) {
                    metadata = Metadata()
                    api.metadata = metadata
                }

                var getDocumentInfo = metadata.getDocumentInfo
                if (getDocumentInfo == null) {
                    getDocumentInfo = APICall()
                    metadata.getDocumentInfo = getDocumentInfo
                }

                getDocumentInfo.timeout = true
            }

            errorHandler.onError(throwable)
        }
    }

    /**
     * The path is resolved with the URL(context, spec) rules. With a base path of /api/, "info"
     * gives /api/info, but with /api and no trailing slash it gives /info, and "/info" replaces
     * the base path entirely. The parameter value becomes the Accept header.
     */
    @Throws(IOException::class)
    fun createRequest(
        path: String,
        parameter: String,
        authCode: RequestContent
    ): ConnectorRequest {
        val url = try {
            URL(connectorConfiguration.baseURL, path)
        } catch (e: MalformedURLException) {
            // A path that cannot be resolved does not fail the call; the request goes to the base
            // URL itself.
            connectorConfiguration.baseURL
        }
        return ConnectorRequest(url, connectorConfiguration, authCode).apply {
            // Set inside apply, so the returned request already carries the header; the parameter
            // value is used as given.
            connection.setRequestProperty("Accept", parameter)
        }
    }
}
