/*
 * Runs one HTTP exchange for a PendingRequest on the thread that calls it. It writes the body if
 * there is one, checks the status code, and wraps the headers and response stream into a
 * ResponsePart. The connection is disconnected in the finally block on every path, including when
 * an exception is thrown.
 */
package unnamed

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.Callable

class RequestCallable(private val holder: PendingRequest) : Callable<ResponsePart> {
    @Throws(IOException::class)
    override fun call(): ResponsePart {
        val connection = PendingRequest.getConnection(holder)
        try {
            PendingRequest.getBody(holder)?.let { requestBody ->
                connection.doOutput = true
                BufferedOutputStream(connection.outputStream).use { os ->
                    requestBody.writeTo(os)
                }
            }

            val statusCode = connection.responseCode
            // Only 200 and 201 pass; a 204, for example, raises HttpStatusException.
            if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_CREATED) {
                throw HttpStatusException(
                    statusCode = statusCode,
                    responseDetail = connection.responseMessage,
                )
            }

            return ResponsePart.createPart(
                headers = connection.headerFields,
                body = BufferedInputStream(connection.inputStream),
            )
        } finally {
            connection.disconnect()
        }
    }
}
