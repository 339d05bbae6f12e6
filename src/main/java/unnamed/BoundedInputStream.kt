/*
 * Caps how many bytes can be taken from the wrapped stream. Every read and skip is clamped to the
 * remaining count, which then drops only by what the wrapped stream actually returned. Once the
 * count reaches zero, reads report end of stream with -1.
 */
package unnamed

import java.io.InputStream

/**
 * An [InputStream] that reads at most a given number of bytes from the wrapped stream.
 * Mark and reset are not supported.
 */
class BoundedInputStream(private val wrapped: InputStream, private var remaining: Long) :
    InputStream() {

    override fun available(): Int {
        val available = wrapped.available()
        // Reports the smaller of remaining and the wrapped count, so toInt cannot overflow here;
        // e.g. remaining 3 with 10 available gives 3.
        return if (remaining < available) remaining.toInt() else available
    }

    override fun close() {
        // Note, don't close the underlying stream!
    }

    override fun mark(readlimit: Int) {
        throw UnsupportedOperationException("Mark not supported")
    }

    override fun markSupported(): Boolean {
        return false
    }

    override fun read(): Int {
        if (remaining == 0L) {
            return -1
        }
        val result = wrapped.read()
        if (result >= 0) {
            remaining--
        }
        return result
    }

    @Synchronized
    override fun reset() {
        throw UnsupportedOperationException("Mark not supported")
    }

    override fun skip(n: Long): Long {
        // Asks for at most remaining bytes and subtracts only what was actually skipped.
        val numSkipped = wrapped.skip(remaining.coerceAtMost(n))
        remaining -= numSkipped
        return numSkipped
    }

    override fun read(b: ByteArray): Int {
        if (remaining == 0L) {
            return -1
        }
        val read = wrapped.read(b, 0, remaining.coerceAtMost(b.size.toLong()).toInt())
        if (read > 0) {
            remaining -= read.toLong()
        }
        return read
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (remaining == 0L) {
            return -1
        }
        // len is clamped to remaining, e.g. remaining 5 and len 8 asks for 5; a return of 0 or -1
        // leaves remaining unchanged.
        val actuallyRead = wrapped.read(b, off, remaining.coerceAtMost(len.toLong()).toInt())
        if (actuallyRead > 0) {
            remaining -= actuallyRead.toLong()
        }
        return actuallyRead
    }
}
