/*
 * Serializes its list of parts as a multipart/mixed body. Each part is written as a CRLF, a
 * dash-dash boundary line, its header lines and a blank line, and then the part writes its own
 * content straight to the stream. A closing boundary with trailing dashes ends the body.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.util.Collections
import java.util.LinkedList
import java.util.UUID

class MultipartBody : RequestPart {
    /**
     * A new random UUID for each instance serves as the boundary, and the Content-Type header
     * advertises it.
     */
    private val boundary: String = UUID.randomUUID().toString()
    @JvmField
    val parts: LinkedList<RequestPart> = LinkedList<RequestPart>()

    override val headers: Map<String, String>
        get() = Collections.singletonMap("Content-Type", "multipart/mixed; boundary=" + this.boundary)

    @Throws(IOException::class)
    override fun writeTo(output: OutputStream) {
        val writer: Writer = OutputStreamWriter(output)

        for (part in this.parts) {
            writer.write("\r\n")
            writer.write("--")
            writer.write(this.boundary)
            writer.write("\r\n")

            // Provide the headers for the part
            for ((key, value) in part.headers.entries) {
                writer.write(key)
                writer.write(": ")
                writer.write(value)
                writer.write("\r\n")
            }
            writer.write("\r\n")
            // The writer is flushed before the part writes to the raw stream, so the header text
            // comes before the content.
            writer.flush()

            // Write part content
            part.writeTo(output)
        }
        writer.write("\r\n")
        writer.write("--")
        writer.write(this.boundary)
        writer.write("--")
        writer.write("\r\n")
        writer.flush()
    }
}
