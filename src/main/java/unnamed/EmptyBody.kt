package unnamed

import java.io.OutputStream

/**
 * A request body without content, for calls whose path says all.
 */
class EmptyBody : RequestContent {
    override val contentType: String = "application/json"

    override fun writeTo(out: OutputStream) {
    }
}
