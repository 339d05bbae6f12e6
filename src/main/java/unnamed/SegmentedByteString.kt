/*
 * Exposes several byte arrays as one okio.ByteString without joining them, using directory to map
 * positions to segments. The first half of directory holds each segment's running end offset, and
 * the second half holds where that segment's bytes start in its own array. For example, sizes 3
 * and 5 starting at 0 and 2 give [3, 8, 0, 2] and a length of 8. The overrides find segments
 * through SegmentLookup.segmentIndex and walk them in order. They build one joined array only
 * where they hand off to a plain ByteString.
 */
package unnamed

import java.security.MessageDigest
import okio.Buffer

/**
 * This byte string is a logical view over multiple byte arrays.
 */
internal class SegmentedByteString(
        @JvmField @Transient val segments: Array<ByteArray>,
        @JvmField @Transient val directory: IntArray  // 2x the segment count.
) : okio.ByteString(okio.ByteString.d.c) {

    /**
     * Copies each segment's range into one array of length d(); a segment's size is its end offset
     * minus the previous segment's end offset.
     */
    override fun h(): ByteArray {
        val result = ByteArray(d())

        var segmentOffset = 0
        var pos = 0
        val segmentCount = segments.size
        for (s in 0 until segmentCount) {
            val segmentPos = directory[segmentCount + s]
            val nextSegmentOffset = directory[s]
            val segmentSize = nextSegmentOffset - segmentOffset
            segments[s].copyInto(result, pos, segmentPos, segmentPos + segmentSize)
            pos += segmentSize
            segmentOffset = nextSegmentOffset
        }

        return result
    }

    /**
     * Checks pos against the total length, then finds its segment. With directory [3, 8, 0, 2],
     * pos 4 is in segment 1 and reads index 4 - 3 + 2 = 3.
     */
    override fun a(pos: Int): Byte {
        ByteArrayChecks.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
        val segment = SegmentLookup.segmentIndex(this, pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        val b = segments[segment]
        return b[pos - segmentOffset + segmentPos]
    }

    /**
     * The last running end offset equals the total byte count.
     */
    override fun d(): Int = directory[segments.size - 1]

    override fun d(buffer: Buffer, beginIndex: Int, endIndex: Int) {
        // Going segment-by-segment saves us from allocating an array for the whole range. Each
        // segment's array is shared with the buffer.
        var seg = SegmentLookup.segmentIndex(this, 0)
        var s = beginIndex
        while (s < endIndex) {
            val segmentOffset = if (seg == 0) 0 else directory[seg - 1]
            val segmentSize = directory[seg] - segmentOffset
            val segmentPos = directory[segments.size + seg]

            // Get how much of this segment to write, starting from s.
            val bytesLimit = minOf(endIndex, segmentOffset + segmentSize)
            val bytesOffset = segmentPos + (s - segmentOffset)

            val bytes = segments[seg]
            // The new segment covers bytesLimit - s bytes, starting at bytesOffset in the
            // segment's array.
            val segmentBuffer = BufferSegment(bytes, bytesOffset, bytesOffset + (bytesLimit - s), true, false)

            // When buffer.c is null, the new segment is linked to itself and stored there;
            // otherwise it is pushed after buffer.c's prev.
            if (buffer.c == null) {
                segmentBuffer.prev = segmentBuffer
                segmentBuffer.next = segmentBuffer.prev
                buffer.c = segmentBuffer.next
            } else {
                buffer.c!!.prev!!.push(segmentBuffer)
            }

            // Moving onto the next segment.
            s += bytesLimit - s
            seg++
        }
        buffer.a += endIndex.toLong()
    }

    override fun c(offset: Int, other: okio.ByteString, endIndex: Int): Boolean {
        // Returns false at once when endIndex is past this string's length.
        if (d() - endIndex < 0) {
            return false
        }

        // Go segment-by-segment until we find mismatched bytes, capping each comparison so that it
        // doesn't exceed either array.
        var seg = SegmentLookup.segmentIndex(this, 0)
        var i = offset
        var j = 0
        while (i < endIndex) {
            val segmentOffset = if (seg == 0) 0 else directory[seg - 1]
            val segmentSize = directory[seg] - segmentOffset
            val segmentPos = directory[segments.size + seg]
            val stepSize = minOf(endIndex, segmentOffset + segmentSize) - i
            // Each step compares, at most, the rest of the current segment against other, starting
            // at position j.
            if (!other.c(
                            j,
                            segments[seg],
                            segmentPos + (i - segmentOffset), stepSize
                    )) {
                return false
            }
            i += stepSize
            j += stepSize
            seg++
        }
        return true
    }

    override fun c(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        // Out-of-range offsets or counts on either side return false instead of throwing.
        if (offset < 0 || offset > d() - byteCount ||
                otherOffset < 0 || otherOffset > other.size - byteCount) {
            return false
        }

        // Go segment-by-segment until we find mismatched bytes, capping each comparison so that it
        // doesn't exceed either array.
        val limit = offset + byteCount
        var seg = SegmentLookup.segmentIndex(this, offset)
        var i = offset
        var j = otherOffset
        while (i < limit) {
            val segmentOffset = if (seg == 0) 0 else directory[seg - 1]
            val segmentSize = directory[seg] - segmentOffset
            val segmentPos = directory[segments.size + seg]
            // Each step stops at the segment's end or at limit, whichever comes first.
            val stepSize = minOf(limit, segmentOffset + segmentSize) - i
            if (!ByteArrayChecks.arrayRangeEquals(
                            segments[seg],
                            segmentPos + (i - segmentOffset),
                            other,
                            j,
                            stepSize
                    )) {
                return false
            }
            i += stepSize
            j += stepSize
            seg++
        }
        return true
    }

    override fun g(): okio.ByteString = okio.ByteString(h()).g()

    override fun b() = okio.ByteString(h()).b()

    override fun c() = okio.ByteString(h()).c()

    /**
     * Feeds each segment's range to the digest in order, so no joined array is built.
     */
    override fun c(algorithm: String): okio.ByteString {
        val digest = MessageDigest.getInstance(algorithm)

        var offset = 0
        for (s in segments.indices) {
            val pos = directory[segments.size + s]
            val limit = directory[s]
            digest.update(segments[s], pos, limit - offset)
            offset = limit
        }

        return okio.ByteString(digest.digest())
    }

    /**
     * Equal only to a ByteString of the same length whose bytes all match.
     */
    override fun equals(other: Any?): Boolean =
            other === this ||
                    other is okio.ByteString &&
                    other.d() == d() && c(0, other, d())

    /**
     * A nonzero a() is returned as it is. Otherwise the hash is computed over all bytes, segment
     * by segment, with the 31 multiplier, and passed to b before being returned.
     */
    override fun hashCode(): Int {
        val result = a()
        if (result != 0) return result

        var hashCode = 1
        var offset = 0
        for (s in segments.indices) {
            val pos = directory[segments.size + s]
            val limit = directory[s]
            val segment = segments[s]

            for (i in pos until limit - offset + pos) {
                hashCode = 31 * hashCode + segment[i]
            }
            offset = limit
        }

        b(hashCode)
        return hashCode
    }

    override fun toString(): String = okio.ByteString(h()).toString()

    /**
     * Java serialization writes a plain ByteString built from the joined bytes in place of this
     * object.
     */
    private fun writeReplace(): Any = okio.ByteString(h())

    override fun e(): ByteArray = h()
}
