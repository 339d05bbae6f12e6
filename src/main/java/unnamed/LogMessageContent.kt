package unnamed

import com.google.gson.Gson
import java.io.OutputStream
import nl.galtatia.logging.data.LogMessage

/**
 * A log message sent to the analytics endpoint as its JSON text.
 */
class LogMessageContent(private val message: LogMessage) : RequestContent {
    override fun getHeaders(): Map<String, String> = mapOf("Content-Type" to "application/json")

    override fun writeTo(stream: OutputStream) {
        stream.write(Gson().toJson(message).toByteArray(Charsets.UTF_8))
    }
}
