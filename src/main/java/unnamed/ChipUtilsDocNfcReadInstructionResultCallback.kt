package unnamed

class ChipUtilsDocNfcReadInstructionResultCallback(private val text: CharSequence) : Iterator<String>, retrieveSession {
    // 0: the next line has not been looked up yet
    // 1: the next line has been looked up and is ready
    // 2: the text is exhausted
    private var counter: Int = 0

    // length of the line separator after the current line, -1 after the last line
    private var delimiterLength: Int = 0

    private var nextEndSequence: Int = 0

    private var positionAfterEndSequence: Int = 0

    /**
     * The lookup result is cached in counter, so repeated hasNext calls do not rescan.
     */
    override fun hasNext(): Boolean {
        if (counter != 0) {
            return counter == 1
        }

        // Negative only after a last line that had no separator after it.
        if (delimiterLength < 0) {
            counter = 2
            return false
        }

        var sepSize = -1
        var end = text.length

        charloop@ for (charIndex in positionAfterEndSequence until text.length) {
            val char = text[charIndex]
            // "\r\n" counts as one two-char separator; a lone '\r' or '\n' counts as one.
            if (char == '\n' || char == '\r') {
                val nextIndex = charIndex + 1
                val foundSequence = (char == '\r'
                        && nextIndex < text.length
                        && text[nextIndex] == '\n')
                sepSize = if (foundSequence) 2 else 1
                end = charIndex

                break@charloop
            }
        }
        counter = 1
        delimiterLength = sepSize
        nextEndSequence = end
        return true
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        counter = 0
        val end = nextEndSequence
        val start = positionAfterEndSequence
        // For "a\r\nb": end 1, length 2, so the next line starts at 3; "a\n" yields "a" then "".
        positionAfterEndSequence = delimiterLength + end
        return text.subSequence(start, end).toString()
    }

    private companion object write
}
