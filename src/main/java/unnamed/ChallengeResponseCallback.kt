/*
 * Turns an HTTP challenge response into a Challenge and hands it to a waiting coroutine. onSuccess
 * checks that the response is JSON, reads a server time offset from its headers and parses the
 * "value" array. The first parsed challenge resumes the continuation, and any other outcome
 * resumes it with an IllegalArgumentException. Each branch resumes the continuation once.
 */
package unnamed

import android.util.Base64
import nl.galtatia.mrtd.util.SuccessHandler
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ChallengeResponseCallback(
    private val root: AttestationRoot, private val repository: Continuation<Challenge>
): SuccessHandler<HttpResponse> {

    override fun onSuccess(response: HttpResponse) {
        if (response is JsonResponse) {
            val serverTimeOffset = AttestationRoot.getServerTimeOffset(response.headers)
            val json = response.json
            val challengeList = parseChallengeList(json, serverTimeOffset)
            // A parse failure gives null and an empty array gives an empty list, and both count as
            // invalid; only the first element is ever used.
            if (challengeList != null && challengeList.challenges.isNotEmpty()) {
                repository.resume(challengeList.challenges[0])
            } else {
                repository.resumeWithException(IllegalArgumentException("Challenge response is not a valid JSON response!"))
            }
        } else {
            repository.resumeWithException(IllegalArgumentException("Challenge response is not a valid JSON response!"))
        }
    }

    private fun parseChallengeList(
        jsonObject: JSONObject,
        serverTimeOffset: Long
    ): ChallengeList? {
        val list = ArrayList<Challenge>()

        try {
            val jsonArray = jsonObject.getJSONArray("value")
            val listSize = jsonArray.length()
            for (i in 0 until listSize) {
                val challengeObj = jsonArray.getJSONObject(i)
                // Base64.decode throws IllegalArgumentException on malformed input, and the catch
                // below turns that into a null result for the whole list.
                val challenge = Base64.decode(
                    challengeObj.optString("challenge"),
                    Base64.DEFAULT
                )
                // A missing expiryTime becomes 0.
                val expiryTime = challengeObj.optLong("expiryTime", 0L)
                val sessionId = challengeObj.optString("sessionId")
                val jwtToken = challengeObj.optString("jwtToken")
                list.add(
                    Challenge(
                        sessionId, challenge, expiryTime, serverTimeOffset,
                        jwtToken)
                )
            }
        } catch (_: JSONException) {
            return null
        } catch (_: IllegalArgumentException) {
            return null
        }

        return ChallengeList(list)
    }
}
