package unnamed

class LenientTokenReader(source: String) : TokenReader(source) {

    override fun nextToken(): Byte {
        val text = pos
        val index = skipWhitespace()
        // The -1 check matters because skipWhitespace returns -1 unchanged.
        if (index < text.length && index != -1) {
            position = index + 1
            val c = text[index]
            if (c < '~') return TokenTypes.table[c.code]
            return 0
        }
        return 10
    }

    override fun hasNext(): Boolean {
        val index = skipWhitespace()
        if (index < pos.length && index != -1) {
            val c = pos[index]
            if (c != ',' && c != ':' && c != ']' && c != '}') return true
        }
        return false
    }

    override fun expectChar(input: Char) {
        val text = pos
        var index = skipWhitespace()
        // Running out of input sets position to -1 before reporting.
        if (index >= text.length || index == -1) {
            position = -1
            unexpectedChar(input)
        }
        val c = text[index]
        index++
        position = index
        if (c == input) return
        unexpectedChar(input)
    }

    /**
     * Unlike nextToken, this leaves position on the character, so it is not consumed.
     */
    override fun peekToken(): Byte {
        val text = pos
        val index = skipWhitespace()
        if (index < text.length && index != -1) {
            position = index
            val c = text[index]
            if (c < '~') return TokenTypes.table[c.code]
            return 0
        }
        return 10
    }

    // Skips whitespace as well as line and block comments
    override fun skipWhitespace(): Int {
        var index = position
        if (index == -1) return index
        val text = pos
        while (index < text.length) {
            val c = text[index]
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                if (c != '/') break
                val next = index + 1
                if (next >= text.length) break
                val following = text[next]
                if (following == '*') {
                    // An unclosed block comment moves position to the end and then fails.
                    index = text.indexOf("*/", index + 2)
                    if (index == -1) {
                        position = text.length
                        fail("Expected end of the block comment: \"*/\", but had EOF instead")
                    }
                    index += 2
                    continue
                }
                if (following != '/') break
                // A line comment ends at its newline, which the index++ below steps over. Without
                // a newline, it runs to the end of the input.
                index = text.indexOf('\n', index + 2)
                if (index == -1) {
                    index = text.length
                    continue
                }
            }
            index++
        }
        position = index
        return index
    }

}
