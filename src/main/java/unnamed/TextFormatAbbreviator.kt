package unnamed

object TextFormatAbbreviator {
    private val digitsPattern = "[0-9]".toRegex()
    private val latinPattern = "[A-Za-z]".toRegex()
    private val separatorPattern = "(\\p{Z}|\\p{P})".toRegex()

    private val arabicPattern = "[\\u0600-\\u06FF]".toRegex()
    private val armenianPattern = "[\\u0530-\\u058F]".toRegex()
    private val cyrillicPattern = "[\\u0400-\\u04FF]".toRegex()
    private val georgianPattern = "[\\u10A0-\\u10FF]".toRegex()
    private val cjkPattern = "[\\u4E00-\\u9FFF]".toRegex()

    /**
     * One letter followed by any nonspacing marks, matched possessively, so a letter with
     * combining accents counts as a single letter.
     */
    private val letterPattern = "\\p{L}\\p{Mn}*+".toRegex()
    private val elementPattern = Regex("\\p{L}\\p{Mn}*+|.", RegexOption.DOT_MATCHES_ALL)

    @JvmStatic
    fun abbreviate(value: String): String {
        // Maps every element of the sequence built for the value (a letter with its marks, or any single char)
        // and joins the results without separator
        val sequence = elementPattern.findAll(value).map { it.value }
        return sequence.map(::mapToLatinChar).joinToString("", "", "", -1, "...")
    }

    /**
     * Map a string to a character naming its script
     *
     * Arabic will be 'a'
     * Armenian will be 'r'
     * Cyrillic will be 'c'
     * Georgian will be 'g'
     * CJK will be 'h'
     * Digits will be '1'
     * Separators and punctuation will stay the same
     * Latin will be 'l'
     * Other letters will be 'ë'
     * Anything else will be 'x'
     *
     * An upper case first char gives an upper case result.
     */
    @JvmStatic
    fun mapToLatinChar(value: String): Char {
        // An empty value throws here. The script checks look only at the first char, while the
        // later checks must match the whole value.
        val char = value[0]
        val stringChar = char.toString()

        val isUpperCase = char.isUpperCase()

        // Order matters: the script ranges must come before the generic letter pattern, which
        // would also match them.
        val finalChar = when {
            arabicPattern.matches(stringChar) -> 'a'
            armenianPattern.matches(stringChar) -> 'r'
            cyrillicPattern.matches(stringChar) -> 'c'
            georgianPattern.matches(stringChar) -> 'g'
            cjkPattern.matches(stringChar) -> 'h'
            digitsPattern.matches(value) -> '1'
            separatorPattern.matches(value) -> value.first() // separator which will not be seen as letter
            latinPattern.matches(value) -> 'l'
            letterPattern.matches(value) -> 'ë'
            else -> 'x'
        }

        return if (isUpperCase) {
            finalChar.uppercaseChar()
        } else {
            finalChar
        }
    }
}
