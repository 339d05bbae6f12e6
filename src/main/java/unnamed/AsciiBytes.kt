/*
 * Converts strings to ASCII bytes and checks whether a byte array holds a given byte sequence,
 * either at its start or at any offset, by comparing byte by byte.
 */
package unnamed

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object AsciiBytes {
    @JvmStatic
    fun toAsciiBytes(s: String): ByteArray {
        return try {
            s.toByteArray(Charset.forName("ASCII"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("ASCII not found!", e)
        }
    }

    @JvmStatic
    fun startsWith(target: ByteArray, prefix: ByteArray): Boolean {
        return matchesAt(target, prefix, 0)
    }

    @JvmStatic
    fun matchesAt(target: ByteArray, prefix: ByteArray, offset: Int): Boolean {
        // A sequence that would run past the end never matches. For example, target size 5, prefix
        // size 3 and offset 3 give 6 > 5, so the result is false.
        if (prefix.size + offset > target.size) {
            return false
        }
        for (i in prefix.indices) {
            if (target[offset + i] != prefix[i]) {
                return false
            }
        }
        return true
    }
}
