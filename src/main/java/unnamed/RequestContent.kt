package unnamed

import java.io.IOException
import java.io.OutputStream

/**
 * The body of a request to the document server.
 */
interface RequestContent {
    val contentType: String

    @Throws(IOException::class)
    fun writeTo(out: OutputStream)
}
