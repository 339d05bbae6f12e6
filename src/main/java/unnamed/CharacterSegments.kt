package unnamed

import java.text.BreakIterator

/**
 * Splits [message] into user-perceived characters and passes each one, in order, to `b`.
 */
suspend fun convertDeviceNFCLocation.processCharacterSegments(message: String) {
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(message)

    var start = iterator.first()
    var end = iterator.next()
    // A surrogate pair or combining sequence stays in one substring. An empty message produces no
    // calls.
    while (end != BreakIterator.DONE) {
        b(message.substring(start, end))
        start = end
        end = iterator.next()
    }
}
