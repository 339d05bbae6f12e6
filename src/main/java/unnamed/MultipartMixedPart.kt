package unnamed

import java.io.IOException
import java.io.InputStream
import java.util.LinkedList

class MultipartMixedPart : MimePart {
    /**
     * The parts of this multipart/mixed document.
     */
    val parts = LinkedList<Any>()

    /**
     * Parses a multipart/mixed body into its parts.
     *
     * @param headers      headers of the response.
     * @param bodyContents body of the response.
     * @throws IOException
     */
    @Throws(IOException::class)
    constructor(headers: Map<String, String>, bodyContents: InputStream) : super(headers) {
        val contentTypeHeader = MimePart.contentType(headers, true)

        // Make sure we have a multipart/mixed Content-Type
        if (contentTypeHeader == null || !contentTypeHeader.startsWith("multipart/mixed")) {
            throw IllegalArgumentException("Not a multipart/mixed MIME part")
        }

        //Extract the boundary token
        var boundary: String? = null
        // Example: "multipart/mixed; boundary=abc" yields boundary "abc". The first matching
        // parameter wins.
        for (nextParam in contentTypeHeader.split(";")) {
            val trimmedParam = nextParam.trim { it <= ' ' }
            if (trimmedParam.startsWith("boundary")) {
                val split = trimmedParam.split("=")
                if (split.size == 2) {
                    boundary = split[1].trim { it <= ' ' }
                    break
                }
            }
        }

        // We should have found the boundary
        if (boundary == null) {
            throw IllegalArgumentException("Unable to parse boundary from header: $contentTypeHeader")
        }

        // With boundary "abc", parts open with "--abc" and the body ends with "--abc--".
        val partOpeningToken = "--$boundary"
        val partClosingToken = "--" + boundary + "--"

        // Read all parts; a new reader is used for every part
        readParts@ while (true) {
            val reader = LineReader(bodyContents)
            while (true) {
                // Lines matching neither token, such as a preamble, are skipped.
                val line = reader.readLine()
                        ?: throw IllegalArgumentException("Malformed MIME content while searching for boundary")
                if (line == partOpeningToken) {
                    val partHeaders = MimePart.parseHeaders(bodyContents)
                    val clen = MimePart.contentLength(partHeaders)
                    val partBody =
                            if (clen == -1L)
                                BoundaryDelimitedBody(bodyContents, boundary)
                            else
                                FixedLengthBody(bodyContents, clen)
                    // Parts are kept in stream order.
                    parts.add(MimePartFactory.createPart(partHeaders, partBody))
                    break
                } else if (line == partClosingToken) {
                    // No more parts to read!
                    break@readParts
                }
            }
        }
    }
}
