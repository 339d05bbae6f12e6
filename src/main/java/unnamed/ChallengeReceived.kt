package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import nl.galtatia.iddoc.connector.api.ActiveAuthenticationChallenge
import nl.galtatia.mrtd.util.SuccessHandler
import org.json.JSONException

/**
 * Resumes the waiting session start with the first challenge the document server answered. Its end of validity is
 * the server's time, moved onto the device's clock by the offset between the two (the answer's X-Galtatia-Date).
 */
class ChallengeReceived(
    private val client: ServerClient,
    private val continuation: Continuation<ActiveAuthenticationChallenge>,
) : SuccessHandler<ResponsePart> {
    override fun onSuccess(result: ResponsePart) {
        try {
            val entry = (result as? JsonResponsePart)?.json?.optJSONArray("value")?.optJSONObject(0)
            val validUntil = entry?.let { BinaryEncoderDecoder.readDate(it, "validUntil") }
            if (entry == null || validUntil == null) {
                continuation.resumeWithException(IllegalArgumentException("Challenge response is not a valid JSON response!"))
                return
            }
            val now = System.currentTimeMillis()
            val deviceValidUntil = validUntil.time + getServerTimeOffset(result.headers)
            continuation.resume(
                TimedChallenge(
                    entry.getString("sessionId"),
                    android.util.Base64.decode(entry.getString("challenge"), android.util.Base64.DEFAULT),
                    now,
                    deviceValidUntil - now,
                    if (entry.isNull("token")) null else entry.optString("token"),
                )
            )
        } catch (e: JSONException) {
            continuation.resumeWithException(e)
        }
    }
}
