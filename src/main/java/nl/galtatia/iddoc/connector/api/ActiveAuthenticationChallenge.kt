package nl.galtatia.iddoc.connector.api

/**
 * The challenge the document server gave a session for the chip's active authentication.
 */
interface ActiveAuthenticationChallenge {
    fun getChallenge(): ByteArray?

    fun getSessionId(): String
}
