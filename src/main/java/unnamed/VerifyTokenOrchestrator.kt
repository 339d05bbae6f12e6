/*
 * Runs two polling loops against the orchestration service: one asks for a verify token for a
 * session, the other asks until that token's validation is checked or fails. startRetrieve and
 * startValidate hand the first poll to a two-thread executor. Each poll sends one request through
 * a RequestTask on ConnectorRequest.EXECUTOR, and its success handler parses the reply in
 * onRetrieveResponse or onValidateResponse. An unusable reply makes that handler sleep and poll
 * again with one attempt fewer. A result, an error or running out of attempts ends the loop with a
 * callback posted to mainHandler.
 */
package unnamed

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.iddoc.connector.api.orchestration.RetrieveJalleLorVerifyTokenCallback
import nl.galtatia.iddoc.connector.api.orchestration.ValidateJalleLorVerifyTokenCallback
import nl.galtatia.iddoc.connector.data.orchestration.ErrorResponse
import nl.galtatia.iddoc.connector.data.orchestration.JalleLorFrameQualityResponse
import nl.galtatia.iddoc.connector.data.orchestration.JalleLorResult
import nl.galtatia.iddoc.connector.data.orchestration.JalleLorSignalsResponse
import nl.galtatia.iddoc.connector.data.orchestration.OrchestrationResult
import nl.galtatia.iddoc.connector.data.orchestration.RetrieveJalleLorVerifyTokenResponse
import nl.galtatia.iddoc.connector.data.orchestration.ValidateJalleLorVerifyTokenResponse
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.util.SuccessHandler
import org.json.JSONObject

/**
 * Polls the orchestration service, first for an jalleLor verify token and then for its validation.
 * Every callback is posted to mainHandler, so callers receive results on that handler's thread.
 */
class VerifyTokenOrchestrator : OrchestrationClient() {

    /**
     * Sends one validate request for verifyToken. onValidateResponse may call this again with
     * attemptsLeft one lower, so one call per attempt makes up the loop.
     */
    private fun pollValidateToken(
        callback: ValidateJalleLorVerifyTokenCallback,
        session: ReadIDSession,
        verifyToken: String,
        attemptsLeft: Int,
        delayMillis: Int,
        configuration: ConnectorConfiguration
    ) {
        // The count is checked before sending. Starting from 10, the calls with 10 down to 1 each
        // send a request, and the call with 0 only posts the timeout.
        if (attemptsLeft == 0) {
            mainHandler.post {
                notifyValidatePollingTimeout(callback = callback,)
            }
            return
        }

        // The body carries both the session and the token being validated, and is rebuilt on every
        // attempt.
        val body = JSONObject().apply {
            put("sessionID", session.sessionId)
            put("verifyToken", verifyToken)
        }
        // Only an IOException is caught. It is reported on mainHandler and ends the loop without a
        // retry.
        try {
            val request = OrchestrationClient.createRequest("iproov/api/v2/validateVerifyToken", body, configuration)
            val task = RequestTask(RequestCall(request))
            // Runs the request on the background executor, the handlers are attached afterwards
            ConnectorRequest.EXECUTOR.execute(task)
            // The success handler carries every loop argument forward so the next attempt can be
            // built. The failure handler reports the throwable and stops polling.
            task.setHandlers(
                SuccessHandler<ResponsePart> { result ->
                    onValidateResponse(
                        delayMillis = delayMillis,
                        callback = callback,
                        session = session,
                        verifyToken = verifyToken,
                        attemptsLeft = attemptsLeft,
                        configuration = configuration,
                        result = result,
                    )
                },
                { error -> postValidateError(callback, error) },
                false
            )
        } catch (e: IOException) {
            mainHandler.post {
                notifyValidateIoError(
                    callback = callback,
                    e = e,
                )
            }
        }
    }

    /**
     * Sends one verify-token request for the session. No zero-attempt guard is needed here,
     * because onRetrieveResponse stops at attemptsLeft 1 and only ever passes 2 or more minus one
     * back in.
     */
    private fun pollRetrieve(
        callback: RetrieveJalleLorVerifyTokenCallback,
        session: ReadIDSession,
        attemptsLeft: Int,
        delayMillis: Int,
        configuration: ConnectorConfiguration
    ) {
        // Only the session id is sent; the reply decides whether a token is ready yet.
        val body = JSONObject().apply {
            put("sessionID", session.sessionId)
        }
        try {
            val request = OrchestrationClient.createRequest("iproov/api/v2/verifyToken", body, configuration)
            val task = RequestTask(RequestCall(request))
            // Runs the request on the background executor, the handlers are attached afterwards
            ConnectorRequest.EXECUTOR.execute(task)
            task.setHandlers(
                SuccessHandler<ResponsePart> { result ->
                    onRetrieveResponse(
                        callback = callback,
                        attemptsLeft = attemptsLeft,
                        delayMillis = delayMillis,
                        session = session,
                        configuration = configuration,
                        result = result,
                    )
                },
                { error -> postRetrieveError(callback, error) },
                false
            )
        } catch (e: IOException) {
            mainHandler.post {
                notifyRetrieveIoError(
                    callback = callback,
                    e = e,
                )
            }
        }
    }

    companion object {
        @JvmField
        val instance = VerifyTokenOrchestrator()

        /**
         * Two threads let a retrieve start and a validate start run side by side. Further
         * submissions wait in the pool's queue.
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(2)

        /**
         * Returns at once; the outcome arrives only through the callback on mainHandler.
         */
        fun startRetrieve(
            callback: RetrieveJalleLorVerifyTokenCallback,
            session: ReadIDSession,
            configuration: ConnectorConfiguration
        ) {
            // Polling blocks, so it runs on the background executor
            executor.submit(
                Runnable {
                    retrieveLoop(callback, session, configuration)
                }
            )
        }

        private fun retrieveLoop(
            callback: RetrieveJalleLorVerifyTokenCallback,
            session: ReadIDSession,
            configuration: ConnectorConfiguration
        ) {
            // The loop starts with POLLING_ATTEMPTS (10) and a POLLING_DELAY of 1000 ms between
            // attempts.
            instance.pollRetrieve(callback, session, POLLING_ATTEMPTS, POLLING_DELAY, configuration)
        }

        /**
         * Returns at once. The token should be one obtained from the retrieve loop, and the
         * outcome arrives only through the callback.
         */
        fun startValidate(
            callback: ValidateJalleLorVerifyTokenCallback,
            session: ReadIDSession,
            verifyToken: String,
            configuration: ConnectorConfiguration
        ) {
            // Polling blocks, so it runs on the background executor
            executor.submit(
                Runnable {
                    validateLoop(callback, session, verifyToken, configuration)
                }
            )
        }

        private fun validateLoop(
            callback: ValidateJalleLorVerifyTokenCallback,
            session: ReadIDSession,
            verifyToken: String,
            configuration: ConnectorConfiguration
        ) {
            instance.pollValidateToken(callback, session, verifyToken, POLLING_ATTEMPTS, POLLING_DELAY, configuration)
        }

        /**
         * Turns one verify-token reply into a final callback or another poll. Checks run in this
         * order: the reply must be JSON, it must have a parseable state, and an ERROR state must
         * carry an error body. A non-empty verifyToken then ends the loop with a result; otherwise
         * the call retries until attempts run out.
         */
        private fun onRetrieveResponse(
            callback: RetrieveJalleLorVerifyTokenCallback,
            attemptsLeft: Int,
            delayMillis: Int,
            session: ReadIDSession,
            configuration: ConnectorConfiguration,
            result: ResponsePart
        ) {
            // Any non-JSON reply fails the loop at once, with no retry.
            if (result !is JsonResponsePart) {
                val error: Throwable = IllegalStateException("Invalid response")
                instance.mainHandler.post {
                    notifyRetrieveError(
                        callback = callback,
                        e = error,
                    )
                }
                return
            }
            val json: JSONObject = result.json
            val state = OrchestrationClient
                .parseState(json)
            // A reply whose state cannot be parsed is treated like a non-JSON one.
            if (state == null) {
                val error: Throwable = IllegalStateException("Invalid response")
                instance.mainHandler.post {
                    notifyRetrieveError(
                        callback = callback,
                        e = error,
                    )
                }
                return
            }
            // Parsed whatever the state. With ERROR it becomes the result's error, and on the last
            // empty attempt its message picks the exception type.
            val err: ErrorResponse? = OrchestrationClient.parseErrorResponse(json)
            // An ERROR state with an error body reaches the callback as a normal result, not as an
            // exception. Only a missing body counts as an invalid response.
            if (state == OrchestrationResult.State.ERROR) {
                if (err == null) {
                    val error: Throwable = IllegalStateException("Invalid response")
                    instance.mainHandler.post {
                        notifyRetrieveError(
                            callback = callback,
                            e = error,
                        )
                    }
                    return
                }
                val jallelorResult: JalleLorResult<RetrieveJalleLorVerifyTokenResponse> =
                    JalleLorResult<RetrieveJalleLorVerifyTokenResponse>(state, null, err)
                instance.mainHandler.post {
                    notifyRetrieveResult(
                        callback = callback,
                        result = jallelorResult,
                    )
                }
                return
            }
            val jallelorResponse = json.optJSONObject("jallelorResponse")
            var verifyToken: String? = null
            if (jallelorResponse != null) {
                // A missing token reads as an empty string and is handled the same as a missing
                // jallelorResponse.
                verifyToken = jallelorResponse.optString("verifyToken", "")
            }
            if (jallelorResponse == null || verifyToken == null || verifyToken.isEmpty()) {
                // The reply to the request sent with attemptsLeft 1 is the last one. From 10 that
                // allows at most 10 requests and 9 pauses of 1000 ms before failing.
                if (attemptsLeft <= 1) {
                    val msg: String? = err?.message
                    // If the error body's message equals no_face_image_available, the result is
                    // NoFaceImageException. Any other message, or no error body, gives
                    // PollingTimeoutException.
                    val throwable: Throwable = if (msg == "no_face_image_available") {
                        NoFaceImageException()
                    } else {
                        PollingTimeoutException("No result while polling verify token")
                    }
                    instance.mainHandler.post {
                        notifyRetrieveError(callback = callback, e = throwable)
                    }
                    return
                }
                // Wait before retrying
                try {
                    // This blocks the thread running the success handler for delayMillis. An
                    // interruption only ends the wait early, and the next poll still goes out.
                    Thread.sleep(delayMillis.toLong())
                } catch (ignored: InterruptedException) {
                }
                // The next attempt goes through pollRetrieve, so its reply comes back here with
                // the count one lower.
                instance.pollRetrieve(callback, session, attemptsLeft - 1, delayMillis, configuration)
                return
            }
            // optInt and optString return 0 and an empty string for missing keys, so the result is
            // built even when these fields are absent.
            val attemptsLeftJallelor = jallelorResponse.optInt("attemptsLeft")
            val riskProfile = jallelorResponse.optString("riskProfile")
            val pod = json.optString("pod")
            // The result pairs the state with the response and no error, even if the reply also
            // held an error body.
            val jallelorResult = JalleLorResult(
                state, RetrieveJalleLorVerifyTokenResponse(
                    verifyToken,
                    attemptsLeftJallelor,
                    riskProfile,
                    pod
                ),
                null
            )
            instance.mainHandler.post {
                notifyRetrieveResult(
                    callback = callback,
                    result = jallelorResult,
                )
            }
        }

        /**
         * Failure path of the retrieve request task: it posts the throwable to the callback, and
         * no further poll follows.
         */
        private fun postRetrieveError(
            callback: RetrieveJalleLorVerifyTokenCallback,
            error: Throwable
        ) {
            instance.mainHandler.post {
                notifyRetrieveError(
                    callback = callback,
                    e = error,
                )
            }
        }

        private fun notifyRetrieveIoError(
            callback: RetrieveJalleLorVerifyTokenCallback,
            e: IOException
        ) {
            callback.onRetrieveJalleLorVerifyTokenError(e)
        }

        /**
         * Reached only when pollValidateToken is called with zero attempts left.
         */
        private fun notifyValidatePollingTimeout(
            callback: ValidateJalleLorVerifyTokenCallback
        ) {
            val throwable = PollingTimeoutException("No result while polling validate verify token")
            callback.onValidateJalleLorVerifyTokenError(throwable)
        }

        /**
         * Uses the same checks as onRetrieveResponse, but keeps polling until jallelorResponse has
         * checked set to true. An ERROR state stops the loop at once, even without an error body.
         */
        private fun onValidateResponse(
            delayMillis: Int,
            callback: ValidateJalleLorVerifyTokenCallback,
            session: ReadIDSession,
            verifyToken: String,
            attemptsLeft: Int,
            configuration: ConnectorConfiguration,
            result: ResponsePart
        ) {
            // Non-JSON and unparseable-state replies both end the loop with an
            // IllegalStateException, with no retry.
            if (result !is JsonResponsePart) {
                instance.mainHandler.post {
                    notifyValidateInvalidResponse(
                        callback = callback
                    )
                }
                return
            }
            val json: JSONObject = result.json
            val state = OrchestrationClient.parseState(json)
            if (state == null) {
                instance.mainHandler.post {
                    failValidateInvalidResponse(
                        callback = callback,
                    )
                }
                return
            }
            val err: ErrorResponse? = OrchestrationClient.parseErrorResponse(json)
            // Unlike retrieve, an ERROR state without an error body is not rejected here.
            // notifyValidateErrorResult decides between a result and an error on the main thread.
            if (state == OrchestrationResult.State.ERROR) {
                instance.mainHandler.post {
                    notifyValidateErrorResult(
                        err = err,
                        callback = callback,
                        state = state,
                    )
                }
                return
            }
            val jallelorResponse = json.optJSONObject("jallelorResponse")
            // The count is not checked in this branch; the stop is left to pollValidateToken's
            // zero check. So the tenth unchecked reply still waits 1000 ms before the timeout is
            // posted.
            if (jallelorResponse == null || !jallelorResponse.optBoolean("checked", false)) {
                // Wait before retrying
                try {
                    Thread.sleep(delayMillis.toLong())
                } catch (ignored: InterruptedException) {
                }
                instance.pollValidateToken(callback, session, verifyToken, attemptsLeft - 1, delayMillis, configuration)
                return
            }
            // Always true at this point, because the branch above returned for any other value.
            val checked = jallelorResponse.optBoolean("checked")
            val validateToken = jallelorResponse.optString("verifyToken")
            // Missing keys read as 0, false or an empty string, so a partly filled reply still
            // yields a response.
            val attemptsLeftJallelor = jallelorResponse.optInt("attemptsLeft")
            val frameAvailable = jallelorResponse.optBoolean("frameAvailable")
            val passed = jallelorResponse.optBoolean("passed")
            val reason = jallelorResponse.optString("reason")
            val signalsObj = jallelorResponse.optJSONObject("signals")
            val frameQualityObj = signalsObj?.optJSONObject("frameQuality")
            val feedbackArr = frameQualityObj?.optJSONArray("feedback")
            // signals stays null if signals, frameQuality or feedback is missing. A present but
            // empty feedback array gives a response with an empty list.
            val signals = feedbackArr?.let { arr ->
                val feedback = ArrayList<String>()
                for (index in 0 until arr.length()) {
                    // Items that optString maps to null are skipped, so the list holds no null
                    // entries.
                    val item: String? = arr.optString(index, null)
                    if (item != null) {
                        feedback.add(item)
                    }
                }
                JalleLorSignalsResponse(
                    JalleLorFrameQualityResponse(
                        feedback.toList()
                    )
                )
            }
            val validateResponse: ValidateJalleLorVerifyTokenResponse
            validateResponse = ValidateJalleLorVerifyTokenResponse(
                validateToken,
                attemptsLeftJallelor,
                signals,
                frameAvailable,
                passed,
                checked,
                reason
            )
            // Even a checked reply that did not pass is delivered as a result, not as an error.
            instance.mainHandler.post {
                notifyValidateResult(
                    callback = callback,
                    state = state,
                    validateResponse = validateResponse,
                    err = err,
                )
            }
        }

        /**
         * Used for ERROR states. With an error body, the callback gets a result holding the state
         * and that body. Without one, it gets an IllegalStateException.
         */
        private fun notifyValidateErrorResult(
            err: ErrorResponse?,
            callback: ValidateJalleLorVerifyTokenCallback,
            state: OrchestrationResult.State
        ) {
            if (err != null) {
                val res = JalleLorResult<ValidateJalleLorVerifyTokenResponse>(
                    state,
                    null,
                    err
                )
                callback.onValidateJalleLorVerifyTokenResult(res)
            } else {
                callback.onValidateJalleLorVerifyTokenError(IllegalStateException("Invalid response"))
            }
        }

        /**
         * The final validate result keeps both the parsed response and any error body parsed from
         * the same reply.
         */
        private fun notifyValidateResult(
            callback: ValidateJalleLorVerifyTokenCallback,
            state: OrchestrationResult.State,
            validateResponse: ValidateJalleLorVerifyTokenResponse,
            err: ErrorResponse?
        ) {
            val errorResult: JalleLorResult<ValidateJalleLorVerifyTokenResponse>
            errorResult = JalleLorResult(
                state, validateResponse,
                err
            )
            callback.onValidateJalleLorVerifyTokenResult(errorResult)
        }

        /**
         * Failure path of the validate request task. It reports the throwable on mainHandler, and
         * the loop stops.
         */
        private fun postValidateError(
            callback: ValidateJalleLorVerifyTokenCallback,
            error: Throwable
        ) {
            instance.mainHandler.post {
                notifyValidateError(
                    callback = callback,
                    e = error,
                )
            }
        }

        private fun notifyValidateError(
            callback: ValidateJalleLorVerifyTokenCallback,
            e: Throwable
        ) {
            callback.onValidateJalleLorVerifyTokenError(e)
        }

        private fun notifyValidateIoError(
            callback: ValidateJalleLorVerifyTokenCallback,
            e: IOException
        ) {
            callback.onValidateJalleLorVerifyTokenError(e)
        }

        private fun notifyValidateInvalidResponse(callback: ValidateJalleLorVerifyTokenCallback) {
            callback.onValidateJalleLorVerifyTokenError(IllegalStateException("Invalid response"))
        }

        private fun notifyRetrieveResult(
            callback: RetrieveJalleLorVerifyTokenCallback,
            result: JalleLorResult<RetrieveJalleLorVerifyTokenResponse>
        ) {
            callback.onRetrieveJalleLorVerifyTokenResult(result)
        }

        private fun failValidateInvalidResponse(callback: ValidateJalleLorVerifyTokenCallback) {
            callback.onValidateJalleLorVerifyTokenError(IllegalStateException("Invalid response"))
        }

        private fun notifyRetrieveError(
            callback: RetrieveJalleLorVerifyTokenCallback,
            e: Throwable
        ) {
            callback.onRetrieveJalleLorVerifyTokenError(e)
        }

        /**
         * Requests per loop: retrieve sends at most 10, and validate sends 10 before its timeout
         * call.
         */
        private const val POLLING_ATTEMPTS = 10
        /**
         * Pause between polls in milliseconds, passed to Thread.sleep.
         */
        private const val POLLING_DELAY = 1000
    }
}
