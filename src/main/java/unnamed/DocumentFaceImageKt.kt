package unnamed

/**
 * Exception carrying an error code.
 *
 * @param errorCode to choose the message.
 * @param cause     to chain.
 */
class DocumentFaceImageKt(private val errorCode: getMainImageWidth.PlaybackStateCompat, cause: Throwable? = null) : Exception(errorCode.name, cause) {

    /**
     * Debug helper
     *
     * @return the string representation of the error.
     */
    override fun toString(): String {
        // Counter bookkeeping; the division below is never reached
        val first = tokenCounter + 47
        // tokenCounter is never changed in this class, so first is 48 and second is 40. tokenIndex
        // ends at 40 and the odd branch is skipped.
        tokenIndex = first % 128
        val message = setTouchPointOnRightPage.read.describe(errorCode.name)
        val second = tokenCounter + 39
        tokenIndex = second % 128
        if (second % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val unreachable = 81 / 0
        }
        return message
    }

    companion object {
        private var tokenIndex = 0
        private var tokenCounter = 1
    }
}
