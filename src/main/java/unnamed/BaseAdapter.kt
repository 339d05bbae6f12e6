/*
 * Reads the pixel size of a WebP image from its RIFF header without decoding the image. It checks
 * the RIFF and WEBP tags, then branches on the first chunk tag to parse the lossy, lossless or
 * extended layout. Multi-byte fields are little-endian. Any tag mismatch or IOException yields
 * null, and the finally block closes the stream before returning.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

@Suppress("MagicNumber")
internal object BaseAdapter {

    fun readImageSize(inputStream: InputStream): Pair<Int, Int>? {
        val sequenceBuffer = ByteArray(size = 4)

        return try {
            inputStream.read(sequenceBuffer)
            if (!sequenceBuffer.matchesTag(tag = "RIFF")) return null

            // Skips the RIFF file size; its value is not checked.
            inputStream.readUInt32LE()

            inputStream.read(sequenceBuffer)
            if (!sequenceBuffer.matchesTag(tag = "WEBP")) return null

            inputStream.read(sequenceBuffer)
            // Each byte maps to one char, so the four tag bytes become a string such as "VP8L" for
            // the match below.
            val magicSequence = sequenceBuffer.joinToString(separator = "") { it.toInt().toChar().toString() }
            when (magicSequence) {
                "VP8 " -> {
                    // Skips the 4-byte chunk size and the 3-byte frame tag, so the next three
                    // bytes are the start code.
                    inputStream.skip(7)

                    // 0x9d 0x01 0x2a VP8
                    val magic0 = inputStream.read() and 0xFF
                    val magic1 = inputStream.read() and 0xFF
                    val magic2 = inputStream.read() and 0xFF

                    if (magic0 == 0x9d && magic1 == 0x01 && magic2 == 0x2a) {
                        val width = (inputStream.read() and 0xFF) or
                            ((inputStream.read() and 0xFF) shl 8)
                        val height = (inputStream.read() and 0xFF) or
                            ((inputStream.read() and 0xFF) shl 8)
                        return Pair(width, height)
                    }
                    null
                }

                "VP8L" -> {
                    inputStream.readUInt32LE() // Skip chunk size

                    val magic = inputStream.read() and 0xFF
                    if (magic != 0x2f) return null

                    val b0 = inputStream.read() and 0xFF
                    val b1 = inputStream.read() and 0xFF
                    val b2 = inputStream.read() and 0xFF
                    val b3 = inputStream.read() and 0xFF

                    // Both fields are 14 bits, stored minus one. Width comes from b0 and the low 6
                    // bits of b1; height comes from the top 2 bits of b1, all of b2 and the low 4
                    // bits of b3. For example, b0=0xFF and b1=0x03 give (3 shl 8 or 255) + 1 =
                    // 1024.
                    val width = ((b1 and 0x3F) shl 8 or b0) + 1
                    val height = (((b3 and 0xF) shl 10) or (b2 shl 2) or ((b1 and 0xC0) shr 6)) + 1
                    Pair(width, height)
                }

                "VP8X" -> {
                    inputStream.skip(8) // Skip chunk size + flags

                    // A 24-bit value stored minus one; for example, the bytes 0x7F 0x02 0x00 give
                    // 639, so the width is 640.
                    val width = (inputStream.read() and 0xFF) or
                        ((inputStream.read() and 0xFF) shl 8) or
                        ((inputStream.read() and 0xFF) shl 16)

                    val actualWidth = width + 1

                    val height = (inputStream.read() and 0xFF) or
                        ((inputStream.read() and 0xFF) shl 8) or
                        ((inputStream.read() and 0xFF) shl 16)

                    val actualHeight = height + 1

                    Pair(actualWidth, actualHeight)
                }

                else -> null
            }
        } catch (_: IOException) {
            null
        } finally {
            try {
                // Closes the caller's stream on every path, including the early null returns; a
                // failure to close is dropped, so it can't replace the result.
                inputStream.close()
            } catch (_: IOException) { /* ignored */ }
        }
    }

    private fun ByteArray.matchesTag(tag: String): Boolean {
        if (size != tag.length) return false
        return indices.all { index -> tag[index].code.toByte() == this[index] }
    }

    private fun InputStream.readUInt32LE(): Int {
        val byte0 = read() and 0xFF
        val byte1 = read() and 0xFF
        val byte2 = read() and 0xFF
        val byte3 = read() and 0xFF
        // When byte3 is 0x80 or more the packed signed Int comes out negative.
        return byte0 or (byte1 shl 8) or (byte2 shl 16) or (byte3 shl 24)
    }
}
