/*
 * Builds HTTP client builders, requests and a web socket client for a verification session,
 * routing every build through clinit. Each builder packs its arguments into an array, draws four
 * seeds from SeedProvider and calls clinit, which reduces the two keys and the seeds to a selector
 * that picks a branch. The branches call the other builders themselves, so one clinit call can
 * lead to further ones. Results come back as Any? and the caller casts them, so a branch returning
 * another type fails at that cast.
 */
package com.jallelor.sdk.core.callback

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.defaults.CaptureFlow
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.pinning.PinRequestBuilder
import com.jallelor.sdk.core.seed.SeedProvider
import com.jallelor.sdk.core.websocket.WebSocketClient
import java.util.concurrent.TimeUnit
import unnamed.Durations
import unnamed.HttpClient
import unnamed.HttpRequest

object RequestFactory {

    /**
     * Creates the web socket client for the given socket URL and session.
     */
    fun createSessionHandle(
        socketUrl: String,
        session: CaptureFlow.ReadIdSession
    ): WebSocketClient {
        // The receiver sits at index 0, so the URL is at index 1 and the session at index 2.
        val args = arrayOf<Any?>(this, socketUrl, session)
        // seedA and seedB are drawn before the two inline seeds but reach clinit as saltB and
        // saltD, while the inline ones become saltA and saltC, so reordering these calls changes
        // which value lands in which salt.
        val seedA = SeedProvider.nextElapsedSeed()
        val seedB = SeedProvider.nextElapsedSeed()
        return clinit(
            -1478762622, 1478762625, SeedProvider.nextElapsedSeed(), args, seedA,
            SeedProvider.nextElapsedSeed(), seedB
        ) as WebSocketClient
    }

    private fun buildTokenRequest(url: String, session: CaptureFlow.ReadIdSession): HttpClient.Builder {
        val args = arrayOf<Any?>(url, session)
        val seedA = SeedProvider.nextElapsedSeed()
        val seedB = SeedProvider.nextElapsedSeed()
        return clinit(
            -1081042552, 1081042553, SeedProvider.nextElapsedSeed(), args, seedA,
            SeedProvider.nextElapsedSeed(), seedB
        ) as HttpClient.Builder
    }

    private fun buildUserAgentRequest(url: String): HttpRequest {
        val args = arrayOf<Any?>(url)
        val seedA = SeedProvider.nextElapsedSeed()
        val seedB = SeedProvider.nextElapsedSeed()
        return clinit(
            936048797, -936048797, SeedProvider.nextElapsedSeed(), args, seedA,
            SeedProvider.nextElapsedSeed(), seedB
        ) as HttpRequest
    }

    private fun buildRequest(host: String, hosts: Set<String>): HttpClient.Builder {
        val args = arrayOf<Any?>(host, hosts)
        val seedA = SeedProvider.nextElapsedSeed()
        val seedB = SeedProvider.nextElapsedSeed()
        return clinit(
            1586463915, -1586463913, SeedProvider.nextElapsedSeed(), args, seedA,
            SeedProvider.nextElapsedSeed(), seedB
        ) as HttpClient.Builder
    }

    /**
     * Expects args as [host, hosts] and installs a pinner built from a CertificatePin of the two
     * on a fresh builder.
     */
    private fun createSetRequest(args: Array<Any?>): Any {
        val host = args[0] as String
        @Suppress("UNCHECKED_CAST")
        val hosts = args[1] as Set<String>
        val request = HttpClient.Builder()
            .certificatePinner(PinRequestBuilder.buildRequestProperties(PinRequestBuilder.CertificatePin(host, hosts)))

        return request
    }

    /**
     * Expects args as [url, session]. The session's entries are each mapped to a host string, and
     * toSet drops duplicates.
     */
    private fun createHostRequests(args: Array<Any?>): Any {
        val url = args[0] as String
        val session = args[1] as CaptureFlow.ReadIdSession

        val seedA = ClientLuxOuterClass.nextSeed()
        val seedB = ClientLuxOuterClass.nextSeed()
        val seedC = ClientLuxOuterClass.nextSeed()
        @Suppress("UNCHECKED_CAST")
        val hostEntries = CaptureFlow.ReadIdSession.dispatch(
            arrayOf<Any?>(session), 1551786289, seedA, seedB, -1551786287,
            ClientLuxOuterClass.nextSeed(), seedC
        ) as List<CaptureFlow.BundleValue>

        val sessionHosts = hostEntries
            .map { entry ->
                val seedD = JalleLor.SuccessResult.nextSeed()
                val seedE = JalleLor.SuccessResult.nextSeed()
                val seedF = JalleLor.SuccessResult.nextSeed()
                CaptureFlow.BundleValue.dispatch(
                    seedE, -587874174, arrayOf<Any?>(entry), JalleLor.SuccessResult.nextSeed(),
                    seedD, 587874176, seedF
                ) as String
            }
            .toSet()

        // With no session hosts, or no host in the URL, no pinner is set and a bare builder is
        // returned.
        if (sessionHosts.isNotEmpty()) {
            val host = HostExtractor.extractHost(url)
            if (host != null) {
                return buildRequest(host, sessionHosts)
            }
        }
        return HttpClient.Builder()
    }

    @JvmStatic
    fun clinit(
        key: Int,
        keyOffset: Int,
        saltA: Int,
        args: Array<Any?>,
        saltB: Int,
        saltC: Int,
        saltD: Int
    ): Any? {
        // Works out which request to build from the key pair and the salts
        val notKey = key.inv()
        val notOffset = keyOffset.inv()
        val neither = (key or keyOffset).inv()
        // By De Morgan, mixA is (key and keyOffset) or saltB or (not key and not keyOffset).
        val mixA = (notKey or notOffset).inv() or saltB or neither
        val notSaltB = saltB.inv()
        val mixB = (notSaltB or key).inv() or (notSaltB or keyOffset).inv() or neither
        // mixC equals key xor keyOffset; for key 5 and keyOffset 3 it is 6.
        val mixC = (notKey or keyOffset).inv() or (notOffset or key).inv()
        // All sums and products are Int arithmetic that wraps silently on overflow, so saltSquare
        // and hash keep only their low 32 bits.
        val saltSum = key + keyOffset + saltD + 1040777104 * saltA + -1861505373 * saltC
        val saltSquare = saltSum * saltSum
        val hash = key * 1703033811 + 1712528133 + 1703033811 * keyOffset + mixA * 1508 + mixB * -1508 +
                mixC * 754 + 1703034565 * saltD + -2114876976 * saltA + 1880022383 * saltC +
                -720175104 * saltSquare
        val selector = key * -1036928585 + 527892480 + keyOffset * -1036928585 + mixA * -562525036 +
                mixB * 562525036 + mixC * -281262518 + saltD * -1318191104 + saltA * 1608515584 +
                saltC * -1123418112 + saltSquare * -2114519040 + hash * hash * -739180544

        // Any selector other than 1, 2 or 3 takes the else branch, which needs a String URL at
        // args[0].
        when (selector) {
            1 -> { // pinned client builder for the session's hosts
                return createHostRequests(args)
            }

            2 -> { // client builder pinned to one host
                return createSetRequest(args)
            }

            3 -> { // constructSocket
                val socketUrl = args[1] as String
                val session = args[2] as CaptureFlow.ReadIdSession
                val builder = buildTokenRequest(socketUrl, session)

                val seedA = ClientLuxOuterClass.nextSeed()
                val seedB = ClientLuxOuterClass.nextSeed()
                val seedC = ClientLuxOuterClass.nextSeed()
                // The session's value is read as seconds and converted by checkDuration before it
                // is stored in timeoutMillis.
                val timeoutSeconds = (CaptureFlow.ReadIdSession.dispatch(
                    arrayOf<Any?>(session), -214659013, seedA, seedB, 214659013,
                    ClientLuxOuterClass.nextSeed(), seedC
                ) as Int).toLong()
                builder.timeoutMillis = Durations.checkDuration("timeout", timeoutSeconds, TimeUnit.SECONDS)

                return WebSocketClient(
                    builder.build(),
                    buildUserAgentRequest(socketUrl)
                )
            }

            else -> { // request carrying the SDK's user agent
                val url = args[0] as String
                val builder = HttpRequest.Builder().url(url)
                builder.headers.add("User-Agent", "native-face")
                return builder.build()
            }
        }

    }
}
