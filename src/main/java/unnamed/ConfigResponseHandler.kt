package unnamed

import nl.galtatia.mrtd.util.SuccessHandler

internal class ConfigResponseHandler(
    private val continuation: ConfigContinuation
) : SuccessHandler {
    override fun onSuccess(response: Any?) {
        // A response that is not a ConfigResponse, including null, throws ClassCastException to
        // the caller instead of resuming the continuation.
        val response = response as ConfigResponse
        if (response is JsonConfigResponse) {
            try {
                val config = ConfigParser.parseConfig(response.json)
                continuation.resumeWith(Result.success(config))
            } catch (e: IllegalArgumentException) {
                continuation.resumeWith(Result.failure(e))
            }
        } else {
            val iae = IllegalArgumentException("Config response is not a valid JSON response!")
            continuation.resumeWith(Result.failure(iae))
        }
    }
}
