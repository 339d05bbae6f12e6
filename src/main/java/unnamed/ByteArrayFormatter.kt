package unnamed

/**
 * Hex text of byte arrays for logs and toString.
 */
object ByteArrayFormatter {
    @JvmStatic
    fun format(bytes: ByteArray?): String =
        bytes?.joinToString("") { String.format("%02X", it.toInt() and 0xFF) } ?: "null"
}
