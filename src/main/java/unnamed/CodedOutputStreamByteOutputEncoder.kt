/*
 * An immutable bundle of text styling attributes in which only color is required and the other six
 * may be null. toString prints it under the label TextStyle.
 */
package unnamed

data class CodedOutputStreamByteOutputEncoder(
    val color: doFlush,
    val fontSize: SneakyThrows?,
    val fontWeight: bufferTag?,
    val fontStyle: bufferUInt32NoTag?,
    val textDecoration: bufferFixed64NoTag?,
    val textAlign: bufferInt32NoTag?,
    val fontFamily: bufferUInt64NoTag?,
) {
    override fun toString(): String =
        "TextStyle(color=$color, fontSize=$fontSize, fontWeight=$fontWeight, fontStyle=$fontStyle, " +
            "textDecoration=$textDecoration, textAlign=$textAlign, fontFamily=$fontFamily)"
}
