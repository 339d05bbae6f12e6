/*
 * Holds the current ReadIDSession in readIDDataRepository, hands out a session for the current
 * flow and commits committable sessions to the server. retrieveSession builds a local session for
 * flows that are not client-server, reuses a client-server session that has not expired, and
 * otherwise asks readIDSessionRepository for a new one. The server calls are callback based, so
 * commitSession and retrieveSession wrap them in suspendCoroutine and the caller stays suspended
 * until a handler or ContinuationError resumes it. storeReadIDSession is the write path used when
 * a local session is created, and it also starts the NFC location preload.
 */
package com.pelmelin.core.repositories

import android.content.Context
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.utils.LogUtils
import com.pelmelin.core.utils.isClientServerSession
import java.net.MalformedURLException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import nl.galtatia.analytics.ClientOnlyAnalyticsManager
import nl.galtatia.analytics.models.LibFeature
import nl.galtatia.iddoc.connector.api.Committable
import nl.galtatia.mrtd.model.ReadIDSession
import unnamed.ContinuationError
import nl.galtatia.iddoc.connector.model.ClientServerReadIDSession
import unnamed.NewSessionSuccessCallback
import unnamed.ReadIdCompletionHandler
import kotlinx.coroutines.sync.Mutex

class SessionRepository(
    private val context: Context,
    private val nfcInfoRepository: NFCInfoRepository,
    val readIDDataRepository: ReadIDDataRepository,
    private val readIDSessionRepository: ReadIDSessionRepository = ReadIDSessionRepository()
) {

    /**
     * Serialises retrieveSession so that two callers cannot both find no session and each create
     * or request one; the lock stays held while a new session is requested from the server.
     */
    private val retrieveMutex = Mutex()

    private fun isExpired(readIDSession: ReadIDSession): Boolean {
        // Only ClientServerReadIDSession sessions can expire; any other session type never counts
        // as expired.
        return readIDSession is ClientServerReadIDSession && readIDSession.hasExpired()
    }

    fun storeReadIDSession(readIDSession: ReadIDSession?) {
        readIDDataRepository.readIDSession = readIDSession
        // Passing null clears the stored session and skips the preload.
        if (readIDSession != null) {
            nfcInfoRepository.preloadDeviceNFCLocation(readIDSession)
        }
    }

    suspend fun commitSession(readIDSession: ReadIDSession?, flow: Flow): ReadIDSession? {
        return suspendCoroutine { continuation ->
            if (!flow.preventSessionCommit() && readIDSession is Committable && readIDSession.commitStatus == Committable.CommitStatus.UNCOMMITTED) {
                LogUtils.i("SessionRepository", "Committing ReadIDSession to server")
                readIDSession.commit(
                    ReadIdCompletionHandler(this, continuation),
                    ContinuationError(continuation)
                )
            } else {
                continuation.resume(readIDSession)
            }
        }
    }

    @Throws(MalformedURLException::class)
    suspend fun retrieveSession(allowSessionReplacement: Boolean): ReadIDSession? {
        retrieveMutex.lock()
        try {
            val flow = readIDDataRepository.flow
            var readIDSession = readIDDataRepository.readIDSession

            return if (flow == null) {
                null
            } else if (!flow.isClientServerSession()) {
                if (readIDSession == null) {
                    LogUtils.i("SessionRepository", "Use local ReadIDSession")
                    readIDSession = ReadIDSession()
                    storeReadIDSession(readIDSession)
                    val sessionId = readIDSession.sessionId
                    // new_animations_ab_test is always sent, the other two flags only when their
                    // setting is non-null; for example, Vulkan true with the NFC redesign null
                    // gives two entries.
                    val flags = buildMap<String, LibFeature> {
                        put("new_animations_ab_test", LibFeature(readIDDataRepository.useVideoAnimations().toString()))

                        val nfcUXRedesign = readIDDataRepository.useNfcUXRedesign()
                        if (nfcUXRedesign != null) {
                            put("nfc_ux_redesign", LibFeature(nfcUXRedesign.toString()))
                        }

                        val vulkan = readIDDataRepository.useVulkan()
                        if (vulkan != null) {
                            put("vulkan", LibFeature(vulkan.toString()))
                        }
                    }

                    // Sent only when a local session was just created, so reusing the stored
                    // session does not report it again.
                    ClientOnlyAnalyticsManager.sendSessionCreatedSdkEvent(sessionId, context, flags)
                }
                readIDSession
            } else if (readIDSession != null && !isExpired(readIDSession)) {
                readIDSession
            } else {
                // Reached with no session or with an expired one; an expired session is replaced
                // only when allowSessionReplacement is true, and otherwise the caller gets null.
                if (readIDSession == null ||
                    !isExpired(readIDSession) ||
                    allowSessionReplacement
                ) {
                    suspendCoroutine { continuation ->
                        LogUtils.i("SessionRepository", "Request ReadIDSession")
                        readIDSessionRepository.getNewReadIDSession(
                            context,
                            flow,
                            NewSessionSuccessCallback(this, continuation),
                            ContinuationError(
                                continuation
                            )
                        )
                    }
                } else {
                    null
                }
            }
        } finally {
            retrieveMutex.unlock()
        }
    }
}
