package unnamed

open class TokenReader(private val input: String) : TokenScanner() {
    final override val source: CharSequence get() = input
    protected val pos: String get() = input

    /**
     * Any index at or past the end maps to -1.
     */
    final override fun charIndexAt(index: Int): Int =
        if (index < input.length) index
        else -1

    /**
     * Skips whitespace and consumes one character, mapped through TokenTypes.table. Characters
     * from '~' upward give 0. Exhausted input gives 10, with position left at the end.
     */
    override fun nextToken(): Byte {
        val text = input
        var current = position
        while (current != -1 && current < text.length) {
            val c = text[current++]
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                position = current
                if (c < '~') return TokenTypes.table[c.code]
                return 0
            }
        }
        position = text.length
        return 10
    }

    /**
     * Looks ahead without consuming anything. A value follows unless the next non-whitespace
     * character is ',', ':', ']' or '}'.
     */
    override fun hasNext(): Boolean {
        var current = position
        if (current == -1) return false
        val text = input
        while (current < text.length) {
            val c = text[current]
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                position = current
                return c != ',' && c != ':' && c != ']' && c != '}'
            }
            current++
        }
        position = current
        return false
    }

    override fun skipWhitespace(): Int {
        var current = position
        if (current == -1) return current
        val text = input
        while (current < text.length) {
            val c = text[current]
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') break
            current++
        }
        position = current
        return current
    }

    /**
     * On a mismatch, position is already past the offending character. Running out of input sets
     * position to -1.
     */
    override fun expectChar(expected: Char) {
        if (position == -1) unexpectedChar(expected)
        val text = input
        var current = position
        while (current < text.length) {
            val c = text[current++]
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                position = current
                if (c == expected) return
                unexpectedChar(expected)
            }
        }
        position = -1
        unexpectedChar(expected)
    }

    final override fun readString(): String {
        expectChar('"')
        val start = position
        // A backslash before the first quote found sends the whole string to unescape.
        val end = input.indexOf('"', start)
        if (end == -1) {
            onUnterminatedString()
            unexpectedToken(1, false)
        }
        // Strings with escapes take the slow path
        for (i in start until end) {
            if (input[i] == '\\') return unescape(input, position, i)
        }
        position = end + 1
        return input.substring(start, end)
    }

    /**
     * Position and pendingName are restored in every case, so this only looks ahead. A token 6
     * equal to equalTo, followed by a token 5, yields the next token; any other shape gives null.
     */
    final override fun readStringIfEqual(equalTo: String, unescape: Boolean): String? {
        val saved = position
        try {
            if (nextToken() != 6.toByte() || readToken(unescape) != equalTo) return null
            pendingName = null
            if (nextToken() != 5.toByte()) return null
            return readToken(unescape)
        } finally {
            position = saved
            pendingName = null
        }
    }

}
