package unnamed

import java.io.OutputStream

/**
 * A request body without content, for calls whose path says all.
 */
class EmptyBody : RequestContent {
    override fun getHeaders(): Map<String, String> = mapOf("Content-Type" to "application/json")

    override fun writeTo(stream: OutputStream) {
    }
}
