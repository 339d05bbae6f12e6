package unnamed

import java.io.Serializable
import nl.galtatia.iddoc.connector.api.ActiveAuthenticationChallenge

/**
 * A session's challenge with the time it was received and how long the server lets it be used; value is the
 * session's token.
 */
class TimedChallenge(
    private val sessionId: String,
    private val challenge: ByteArray?,
    @JvmField val createdAt: Long,
    @JvmField val validityMillis: Long,
    @JvmField val value: String?,
) : ActiveAuthenticationChallenge, Serializable {
    override fun getChallenge(): ByteArray? = challenge

    override fun getSessionId(): String = sessionId
}
