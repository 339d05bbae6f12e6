package unnamed

import java.io.OutputStream

/**
 * Bytes sent as they are, such as an image.
 */
class StreamContent(private val data: ByteArray) : RequestContent {
    override fun getHeaders(): Map<String, String> = mapOf("Content-Type" to "application/octet-stream")

    override fun writeTo(stream: OutputStream) {
        stream.write(data)
    }
}
