package unnamed

import java.io.IOException
import java.io.InputStream

/**
 * Abstract base class for different types of parts (content representations) in a MIME document.
 * The full universe of valid part types can be found by examining the inheritors of this class.
 */
abstract class MimePart {
    /**
     * The HTTP headers for the MIME part.
     */
    @JvmField
    val headers: Map<String, List<String>>

    constructor(headers: Map<String, List<String>>) {
        this.headers = headers
    }

    companion object {
        /**
         * Retrieves the content length for this part from the provided headers.
         *
         * @return The content length of this part in bytes, if specified; otherwise "-1".
         */
        @JvmStatic
        fun contentLength(headers: Map<String, List<String>>): Long {
            // The lookup is case-sensitive, so only a key spelled exactly "Content-Length" is
            // found; toLong throws NumberFormatException on a non-numeric value.
            if (headers.containsKey("Content-Length")) {
                val items = headers["Content-Length"]
                if (items != null && items.isNotEmpty()) {
                    return items[items.size - 1].toLong() // If multiple values, use the last.
                }
            }
            // -1 means the length is unknown, kept apart from 0, which createPart treats as a part
            // with no content.
            return -1
        }

        /**
         * Retrieves the content typeId of this part from the provided headers.
         *
         * @return The content typeId of this part, if specified; otherwise null.
         */
        @JvmStatic
        fun contentType(headers: Map<String, List<String>>, allowCharset: Boolean): String? {
            if (headers.containsKey("Content-Type")) {
                val items = headers["Content-Type"]
                val result = items?.get(0) // If multiple values, use the first.
                return if (allowCharset || result == null || !result.contains(";")) {
                    result
                } else {
                    // Drops parameters, e.g. "text/plain;charset=utf-8" gives "text/plain"; text
                    // after the first ';' is discarded.
                    result.split(";").toTypedArray()[0]
                }
            }
            return null
        }

        /**
         * Parses a set of MIME-compatible headers from the given stream.
         *
         * @throws IOException Something went wrong reading from the stream.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseHeaders(stream: InputStream): HashMap<String, MutableList<String>> {
            val headers = HashMap<String, MutableList<String>>()
            val lines = LineReader(stream)
            var line: String?
            while ((lines.readLine().also { line = it }) != null && !line!!.isEmpty()) {
                // A line with no colon or more than one colon does not split into exactly two
                // values and is skipped.
                val values = line!!.split(":").toTypedArray()
                if (values.size == 2) {
                    // Only headers with key-value pairs are allowed.
                    val key = values[0].trim { it <= ' ' }
                    val value = values[1].trim { it <= ' ' }
                    var items = headers[key]
                    // A repeated key collects its values in arrival order, so contentLength sees
                    // the last one and contentType the first.
                    if (items == null) {
                        items = ArrayList<String>(1)
                        headers[key] = items!!
                    }
                    items!!.add(value)
                }
            }
            // A null line means the stream ended before the blank line that closes the headers.
            if (line == null) {
                // No more data: the stream was prematurely closed.
                throw IllegalArgumentException("Malformed MIME content while parsing headers")
            }
            return headers
        }
    }
}
