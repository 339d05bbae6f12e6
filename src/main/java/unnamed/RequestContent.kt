package unnamed

import java.io.IOException
import java.io.OutputStream

/**
 * The body of a request to the document server, with the headers it needs (its Content-Type).
 */
interface RequestContent {
    fun getHeaders(): Map<String, String>

    @Throws(IOException::class)
    fun writeTo(stream: OutputStream)
}
