package unnamed

import com.google.gson.Gson
import java.io.OutputStream

/**
 * A query sent as its JSON text.
 */
class WrappedContent(private val query: Any) : RequestContent {
    override fun getHeaders(): Map<String, String> = mapOf("Content-Type" to "application/json")

    override fun writeTo(stream: OutputStream) {
        stream.write(Gson().toJson(query).toByteArray(Charsets.UTF_8))
    }
}
