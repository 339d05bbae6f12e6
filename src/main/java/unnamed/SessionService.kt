package unnamed

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.security.cert.Certificate
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration

/**
 * Builds a session's requests to the document server's services; certificate is the server's, for encrypted content.
 */
class SessionService(
    private val configuration: ConnectorConfiguration,
    @JvmField val certificate: Certificate?,
) {
    @Throws(IOException::class)
    fun prepareRequest(path: String, contentType: String, content: RequestContent): ConnectorRequest {
        val url = try {
            URL(configuration.baseURL, path)
        } catch (e: MalformedURLException) {
            configuration.baseURL
        }
        return ConnectorRequest(url, configuration, content).apply {
            connection.setRequestProperty("Content-Type", contentType)
        }
    }
}
