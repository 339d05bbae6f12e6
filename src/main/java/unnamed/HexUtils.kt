/*
 * Renders bytes as uppercase hex, two characters per byte with the high nibble first, or the text
 * null for a null array.
 */
package unnamed

object HexUtils {
    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    @JvmStatic
    fun toHexString(bytes: ByteArray?): String {
        if (bytes == null) {
            return "null"
        }
        val cs = CharArray(bytes.size shl 1)
        for (i in bytes.indices) {
            val b: Byte = bytes[i]
            val charIndex = i shl 1
            // Masking with 255 drops sign extension, so byte -1 maps to index 15 and prints FF.
            cs[charIndex] = HEX_DIGITS[(b.toInt() and 255).ushr(4)]
            cs[charIndex + 1] = HEX_DIGITS[b.toInt() and 15]
        }
        return String(cs)
    }
}
