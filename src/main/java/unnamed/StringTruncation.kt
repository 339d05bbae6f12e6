package unnamed

/**
 * Cuts the texts of the analytics log's exception records to the log's maximum lengths.
 */
internal object StringTruncation {
    fun truncate(text: String, maxLength: Int): String =
        if (text.length <= maxLength) text else text.substring(0, maxLength)
}
