package unnamed

/** The NFC reader failed while discovering or talking to a card. */
class NfcReaderException(message: String, cause: Throwable? = null) : Exception(message, cause)
