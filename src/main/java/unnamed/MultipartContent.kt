package unnamed

import java.io.OutputStream
import java.util.UUID

/**
 * A batch of requests sent as one: each part an HTTP request of its own (OData's multipart/mixed batch).
 */
class MultipartContent : RequestContent {
    @JvmField
    val parts: MutableList<BatchPart> = ArrayList()

    private val boundary = "batch_" + UUID.randomUUID()

    override fun getHeaders(): Map<String, String> = mapOf("Content-Type" to "multipart/mixed; boundary=$boundary")

    override fun writeTo(stream: OutputStream) {
        for (part in parts) {
            val head = StringBuilder()
                .append("--").append(boundary).append("\r\n")
                .append("Content-Type: application/http\r\n")
                .append("Content-Transfer-Encoding: binary\r\n\r\n")
                .append(part.method).append(' ').append(part.path).append(" HTTP/1.1\r\n")
            for ((name, value) in part.content.getHeaders()) {
                head.append(name).append(": ").append(value).append("\r\n")
            }
            stream.write(head.append("\r\n").toString().toByteArray(Charsets.UTF_8))
            part.content.writeTo(NonClosing(stream))
            stream.write("\r\n".toByteArray(Charsets.UTF_8))
        }
        stream.write("--$boundary--\r\n".toByteArray(Charsets.UTF_8))
    }

    /**
     * A part's body may close its stream when it is done; the batch goes on after it.
     */
    private class NonClosing(private val out: OutputStream) : OutputStream() {
        override fun write(b: Int) = out.write(b)

        override fun write(b: ByteArray, off: Int, len: Int) = out.write(b, off, len)

        override fun flush() = out.flush()

        override fun close() = out.flush()
    }
}
