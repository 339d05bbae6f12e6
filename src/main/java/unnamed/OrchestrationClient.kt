package unnamed

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.iddoc.connector.data.orchestration.ErrorResponse
import nl.galtatia.iddoc.connector.data.orchestration.OrchestrationResult
import org.json.JSONObject

/**
 * Talks to the document server's orchestration service: JSON posted to a path under the base URL.
 */
open class OrchestrationClient {
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createRequest(path: String, body: JSONObject, configuration: ConnectorConfiguration): ConnectorRequest {
            val content = object : RequestContent {
                override fun getHeaders(): Map<String, String> = mapOf("Content-Type" to "application/json")

                override fun writeTo(stream: OutputStream) {
                    stream.write(body.toString().toByteArray(Charsets.UTF_8))
                }
            }
            return ConnectorRequest(URL(configuration.baseURL, path), configuration, content)
        }

        /**
         * The answer's state, or null when it has none that is known.
         */
        @JvmStatic
        fun parseState(json: JSONObject): OrchestrationResult.State? {
            val state = json.optString("state", "")
            return OrchestrationResult.State.values().firstOrNull { it.name == state }
        }

        @JvmStatic
        fun parseErrorResponse(json: JSONObject): ErrorResponse? {
            val error = json.optJSONObject("error") ?: return null
            return ErrorResponse(error.optString("message", null))
        }
    }
}
