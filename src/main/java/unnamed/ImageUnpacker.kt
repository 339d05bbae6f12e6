package unnamed

/**
 * Copies the first plane of [element] into [img], followed by the bytes of the other two planes as V/U pairs.
 */
fun unpack(element: CameraImage, img: ByteArray) {
    // lastPos below is width * rows, where the chroma bytes start in img; for 640x480 that is
    // 307200.
    val resultRawRowWidth = element.width()
    val rows = element.height()

    val resultBuffer = element.planes()
    val chromaBuffer1 = resultBuffer[0]
    val chromaBuffer2 = resultBuffer[2]

    val rawImg = chromaBuffer1.buffer()

    // rawImg -> img
    rawImg.rewind()
    // When the row stride equals the width, the first plane has no row padding and one bulk copy
    // is enough.
    if (resultRawRowWidth == chromaBuffer1.rowStride()) {
        rawImg.get(img, 0, rawImg.remaining())
    } else {
        val bufferRowWidth = chromaBuffer1.rowStride()
        for (row in 0 until rows) {
            // Each source row starts at row * stride, but only width bytes are copied, so the
            // padding is dropped; with width 640 and stride 704, row 2 is read from 1408 and
            // written at 1280.
            rawImg.position(row * bufferRowWidth)
            rawImg.get(img, row * resultRawRowWidth, resultRawRowWidth)
        }
    }

    // A pixel stride of 1 on the third plane means the chroma planes are not interleaved.
    if (chromaBuffer2.pixelStride() == 1) {
        // Planar chroma: U and V are read from separate planes and written as V, U pairs
        val lastPos = resultRawRowWidth * rows
        val resultBuffer = element.planes()
        val chromaBuffer1 = resultBuffer[1]
        val chromaBuffer2 = resultBuffer[2]

        val u = chromaBuffer1.buffer()
        val v = chromaBuffer2.buffer()
        // Rewind to interleave the bytes
        u.rewind()
        v.rewind()
        val minLength = u.remaining()
        // A plane of exactly width * height / 4 bytes has no row padding, so the bytes can be
        // paired in order; 640x480 gives 76800 bytes per plane.
        if (minLength == element.width() * element.height() / 4) {
            for (i in 0 until minLength) {
                img[lastPos + 2 * i] = v.get()
                img[lastPos + 2 * i + 1] = u.get()
            }
        } else {
            val chromaBufferRowWidth = chromaBuffer1.rowStride()
            val chromaRows = element.width() / 2

            // The row count is the plane length divided by the row stride, rounded up so a shorter last row is kept.
            for (row in 0 until (minLength + chromaBufferRowWidth - 1) / chromaBufferRowWidth) {
                v.position(row * chromaBufferRowWidth)
                u.position(row * chromaBufferRowWidth)

                // Each chroma row yields width / 2 V/U pairs, which is width bytes in img.
                for (col in 0 until chromaRows) {
                    img[lastPos + row * chromaRows * 2 + 2 * col] = v.get()
                    img[lastPos + row * chromaRows * 2 + 2 * col + 1] = u.get()
                }
            }
        }
    } else {
        // Interleaved chroma: the V plane already holds the V/U pairs, only the last U byte is missing
        val lastPos = resultRawRowWidth * rows
        val planes = element.planes()
        val yPlane = planes[0]
        val uPlane = planes[1]
        val vPlane = planes[2]

        val uBuffer = uPlane.buffer()
        uBuffer.rewind()
        val vBuffer = vPlane.buffer()
        vBuffer.rewind()
        if (element.width() == yPlane.rowStride()) {
            // The V buffer is copied as it is, starting right after the first plane.
            vBuffer.get(img, lastPos, vBuffer.remaining())
        } else {
            val numCols = element.width()
            for (row in 0 until element.height() / 2) {
                vBuffer.position(vPlane.rowStride() * row)
                // minOf limits the copy to the bytes left, because the last row can be shorter
                // than numCols.
                vBuffer.get(img, row * numCols + lastPos, minOf(vBuffer.remaining(), numCols))
            }
        }
        // After the rewind, remaining() is the full length, so this reads the last U byte into the
        // last byte of img.
        uBuffer.position(uBuffer.remaining() - 1)
        img[img.size - 1] = uBuffer.get()
    }
}
