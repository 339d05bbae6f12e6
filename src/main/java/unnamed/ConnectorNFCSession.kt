/*
 * Provides an Active Authentication challenge straight from authChallenge, and a Chip
 * Authentication challenge fetched by a blinded connector request on ConnectorRequest.EXECUTOR.
 * requestCAChallenge starts the request, or returns early if a task is still running or has
 * already succeeded. awaitCAChallenge starts a request if none exists and waits for it. After one
 * second it races a second request built from the same inputs, and whichever answers first is
 * parsed. challengeTask and spareBlindedRequest hold the state these calls share. copy builds a
 * new session from the same inputs.
 */
package unnamed

import java.io.IOException
import java.security.cert.Certificate
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorCompletionService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import nl.galtatia.iddoc.connector.api.ActiveAuthenticationChallenge
import nl.galtatia.iddoc.connector.api.ChipAuthenticationChallenge
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.iddoc.connector.data.ActiveAuthenticationChallengeProvider
import nl.galtatia.iddoc.connector.data.ChipAuthenticationChallengeProvider
import nl.galtatia.mrtd.model.NFCSession

class ConnectorNFCSession : NFCSession, ActiveAuthenticationChallengeProvider,
    ChipAuthenticationChallengeProvider {
    @JvmField
    val authChallenge: ActiveAuthenticationChallenge
    /**
     * Marked transient, so Java serialization skips it; set by requestCAChallenge and read by the
     * race callback in awaitCAChallenge.
     */
    @Transient
    private var spareBlindedRequest: ConnectorRequest? = null
    private var connectorConfiguration: ConnectorConfiguration? = null
    /**
     * A separate copy of trustedCADataSet, or null when that is null, so later changes to the
     * caller's set do not reach it.
     */
    @JvmField
    val hardwareKeyStoreCapabilitiesSet: HashSet<*>?
    private var certificate: Certificate? = null
    /**
     * The task awaitCAChallenge waits on; it is replaced by the race task when that one answers
     * first.
     */
    @Transient
    private var challengeTask: RequestTask? = null

    internal constructor(
        authChallenge: ActiveAuthenticationChallenge,
        hardwareKeyStoreCapabilitiesReport: ConnectorConfiguration?,
        trustedCADataSet: Set<*>?,
        attestedAppDigest: Certificate?,
        session: NFCSession?
    ) : super(session) {
        this.authChallenge = authChallenge
        connectorConfiguration = hardwareKeyStoreCapabilitiesReport
        this.hardwareKeyStoreCapabilitiesSet = trustedCADataSet?.let { HashSet<Any?>(it) }
        certificate = attestedAppDigest
        // copy passes its copied base session here, so only a session built without one has its
        // NFC data reset.
        if (null == session) {
            resetNFCSessionData()
        }
    }

    override fun getAAChallenge(): ByteArray? {
        return authChallenge.getChallenge()
    }

    override fun getCAChallenge(reqString: ByteArray): ChipAuthenticationChallenge? {
        return awaitCAChallenge(reqString)
    }

    override fun requestCAChallenge(reqString: ByteArray) {
        if (challengeTask != null) {
            // A running request is left alone, so repeated calls start no duplicate.
            if (!challengeTask!!.isDone) {
                return
            }
            try {
                // get on a finished task returns at once; a success means the challenge is already
                // fetched, while an ExecutionException falls through and the request is sent
                // again.
                challengeTask!!.get()
                return
            } catch (e: ExecutionException) {
                // A failed request is sent again below
            } catch (e: InterruptedException) {
                return
            }
        }

        val blindedRequest: ConnectorRequest
        try {
            // Requires a non-null connectorConfiguration.
            blindedRequest = AttestedAppDigest.createBlindedCaRequest(
                connectorConfiguration!!,
                authChallenge.getSessionId(), reqString, certificate
            )
            // A second blinded request is built from the same inputs and kept in spareBlindedRequest, so
            // the race in awaitCAChallenge can send it.
            spareBlindedRequest = AttestedAppDigest.createBlindedCaRequest(
                connectorConfiguration!!,
                authChallenge.getSessionId(), reqString, certificate
            )
        } catch (ex: IOException) {
            // If either build fails, no task starts and challengeTask keeps its old value.
            return
        }

        val task: RequestTask = RequestTask(RequestCall(blindedRequest))
        ConnectorRequest.EXECUTOR.execute(task)
        challengeTask = task
    }

    override fun copy(): NFCSession {
        val copy = super<NFCSession>.copy()
        return ConnectorNFCSession(
            authChallenge, connectorConfiguration,
            hardwareKeyStoreCapabilitiesSet, certificate, copy
        )
    }

    private fun awaitCAChallenge(reqString: ByteArray): ChallengeParams? {
        if (null == challengeTask) {
            requestCAChallenge(reqString)
        }

        val currentTask = challengeTask
        if (null == currentTask) {
            return null
        }

        // Two threads suffice: one blocks on the main wait, the other runs the delayed callback
        // and then the race wait.
        val localExecutor = Executors.newScheduledThreadPool(2)
        val completionService = ExecutorCompletionService<ResponsePart?>(localExecutor)

        var timedTask: RequestTask? = null

        try {
            // Example: main answers at 1500 ms, so the race starts at 1000 ms, take returns the
            // main wait, and the race task is cancelled.
            completionService.submit(Callable<ResponsePart?> {
                currentTask.get(
                    6000,
                    TimeUnit.MILLISECONDS
                )
            })

            // After a second, a pending request is raced by the second prepared request
            val callback: Runnable = object : Runnable {
                override fun run() {
                    if (!currentTask.isDone) {
                        val request = spareBlindedRequest
                        val raceTask: RequestTask?
                        if (request != null) {
                            raceTask = RequestTask(RequestCall(request))
                            ConnectorRequest.EXECUTOR.execute(raceTask)
                        } else {
                            raceTask = null
                        }
                        timedTask = raceTask

                        val task: Callable<ResponsePart?> = Callable<ResponsePart?> { timedTask?.get(5000, TimeUnit.MILLISECONDS) }
                        completionService.submit(task)
                    }
                }
            }

            // If the main task finishes within 1000 ms, the callback does nothing and only one
            // wait is ever submitted.
            localExecutor.schedule(callback, 1000, TimeUnit.MILLISECONDS)

            // Blocks until the first of the submitted waits completes, whichever it is.
            val firstDone = completionService.take()
            val result = firstDone.get(6000, TimeUnit.MILLISECONDS)

            // When the race won, say at 1800 ms against 3000 ms, the main request is cancelled and
            // the race task becomes challengeTask, so requestCAChallenge later sees a finished
            // success.
            if (!currentTask.isDone) {
                currentTask.cancel(true)
                if (null != timedTask) {
                    challengeTask = timedTask
                }
            }

            if (null != timedTask && !timedTask!!.isDone) {
                timedTask!!.cancel(true)
            }

            return AttestedAppDigest.parseChallengeParams(result!!)
        } catch (ex: InterruptedException) {
            Thread.currentThread().interrupt()
        } catch (ex: TimeoutException) {
            // Nothing we can do about it
        } catch (ex: ExecutionException) {
            // Unwraps the wait's failure, so a timeout of the 6000 ms wait leaves this method as
            // TimeoutException instead of null.
            val cause = ex.cause
            if (cause != null) {
                throw cause
            }
        } finally {
            // Runs on every exit, shutting down only the local pool, not
            // ConnectorRequest.EXECUTOR.
            localExecutor.shutdown()
        }

        // Reached after an interrupt, or after an ExecutionException that has no cause.
        return null
    }
}
