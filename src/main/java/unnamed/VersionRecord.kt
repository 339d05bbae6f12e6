/*
 * Log entry recording a major and minor number under a type whose message formats them. It is
 * written as one type byte followed by both values as variable-length integers, and size estimates
 * the length from 7-bit groups.
 */
package unnamed

import java.io.IOException
import java.util.zip.GZIPOutputStream
import kotlin.math.abs

public class VersionRecord(
    private var type: LogEntryType,
    private var major: Int,
    private var minor: Int,
) : LogEntry() {
    public override fun describe(): String = String.format(type.message, major, minor)

    @Throws(IOException::class)
    public override fun writeTo(stream: GZIPOutputStream) {
        // The type byte is the enum ordinal shifted by 200.
        stream.write(type.ordinal + 200)
        VarIntCodec.writeVarInt(stream, major)
        VarIntCodec.writeVarInt(stream, minor)
    }

    // One byte for the type plus the 7-bit group counts of both values.
    public override fun size(): Int {
        val majorLen: Int = varIntLength(major)
        return 1 + majorLen + varIntLength(minor)
    }

    private fun varIntLength(value: Int): Int {
        // Counts 7-bit groups of the magnitude, at least one: 0 gives 1, and 300 gives 2 because
        // 300 shr 7 is 2 and then 0.
        var magnitude: Int = abs(value)
        var groups = 0
        do {
            groups++
            magnitude = magnitude shr 7
        } while (magnitude != 0)
        return groups
    }
}
