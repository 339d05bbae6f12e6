package unnamed

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.iddoc.connector.http.HttpException
import org.json.JSONException
import org.json.JSONObject

/**
 * One HTTP request to the document server: a POST of the content when there is one, else a GET.
 */
class ConnectorRequest @Throws(IOException::class) constructor(
    private val url: URL,
    configuration: ConnectorConfiguration,
    private val content: RequestContent?,
) {
    @JvmField
    val connection: HttpURLConnection = url.openConnection() as HttpURLConnection

    init {
        for ((name, value) in configuration.customHeaders) {
            connection.addRequestProperty(name, value)
        }
        if (content != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            for ((name, value) in content.getHeaders()) {
                connection.setRequestProperty(name, value)
            }
        }
    }

    /**
     * Sends the request and reads the answer; a status of 400 or more is an HttpException.
     */
    @Throws(IOException::class)
    fun execute(): ResponsePart {
        try {
            if (content != null) {
                connection.outputStream.use { content.writeTo(it) }
            }
            val status = connection.responseCode
            if (status >= 400) {
                throw HttpException(status, url.toString())
            }
            val body = ByteArrayOutputStream()
            connection.inputStream.use { it.copyTo(body) }
            val type = connection.contentType ?: ""
            if (body.size() > 0 && type.startsWith("application/json")) {
                try {
                    return JsonResponsePart(
                        JSONObject(body.toString("UTF-8")),
                        connection.headerFields.filterKeys { it != null },
                    )
                } catch (e: JSONException) {
                    throw IOException("Invalid JSON from $url", e)
                }
            }
            if (body.size() > 0 && type.startsWith("text/plain")) {
                return TextResponse(body.toString("UTF-8"))
            }
            if (body.size() > 0 && type.startsWith("application/octet-stream")) {
                return BinaryResponse(body.toByteArray())
            }
            return HttpResponsePart(status, connection.responseMessage, null)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @JvmField
        val EXECUTOR: ExecutorService = Executors.newCachedThreadPool()

        /**
         * The value of a session's authorization header for its token.
         */
        @JvmStatic
        fun authorizationHeader(jwt: String): String = "Bearer $jwt"
    }
}
