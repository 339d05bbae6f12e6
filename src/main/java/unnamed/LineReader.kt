/*
 * Splits a byte stream into text lines, reading one byte at a time and treating each byte value as
 * a single character. The Reader read method always throws, so callers must use readLine.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.Reader

class LineReader(private val input: InputStream) : Reader() {
    override fun close() {
        input.close()
    }

    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
        throw UnsupportedOperationException("Not implemented, use readLine")
    }

    @Throws(IOException::class)
    fun readLine(): String? {
        val builder = StringBuilder()
        while (true) {
            when (val c = input.read()) {
                -1 -> break
                else -> {
                    val char = Character.toChars(c)[0]
                    if (char == '\n') {
                        return builder.toString()
                    }
                    // This drops '\r' characters, but keeps all other whitespace ('\t', etc.)
                    if (char != '\r') {
                        builder.append(char)
                    }
                }
            }
        }
        // At end of stream an empty buffer gives null, but an empty line ended by '\n' still
        // returns an empty string, so only null marks the end.
        if (builder.isEmpty()) {
            return null
        }
        return builder.toString()
    }
}
