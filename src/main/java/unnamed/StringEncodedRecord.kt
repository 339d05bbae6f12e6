/*
 * Serializes a record type plus a string argument as a type byte, a varint length, then the UTF-8
 * bytes.
 */
package unnamed

import java.io.IOException
import java.util.zip.GZIPOutputStream

class StringEncodedRecord(private var approvalType: RecordMessageType, private var argument: String) : EncodedRecord() {

    @Throws(IOException::class)
    override fun writeTo(out: GZIPOutputStream) {
        // The type byte is the ordinal plus 80, e.g. ordinal 2 writes 82.
        out.write(approvalType.ordinal + 80)
        // Length-prefixed UTF-8 argument
        val utf8 = argument.toByteArray(Charsets.UTF_8)
        StreamEncoding.writeVarInt(out, utf8.size)
        out.write(utf8)
    }

    override fun size(): Int {
        val utf8 = argument.toByteArray(Charsets.UTF_8)
        val utf8Length = utf8.size
        // Number of 7-bit groups needed for the length prefix
        var l = 1
        // Counts 7-bit groups of the byte length, e.g. 200 bytes need 2, so size is 1 + 2 + 200 =
        // 203.
        var v = Math.abs(utf8Length)
        while (true) {
            v = v shr 7
            if (v == 0) break
            l++
        }
        return 1 + l + utf8Length
    }

    override fun describe(): String {
        return java.lang.String.format(approvalType.message, argument)
    }
}
