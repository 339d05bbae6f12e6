/*
 * Reacts to routes from a capture session. Each emit first runs an arithmetic check that mixes
 * this object's identity hash with one value from GuardValues. When the check holds, emit throws
 * NullPointerException and the route is never handled. Past the check, a Route.Running value makes
 * it fetch the host's MutableSharedFlow<Route> through CaptureSession.dispatch and emit Route.Idle
 * into it; other routes emit nothing. Either way emit ends by updating branchSeed, a counter in
 * the companion object that all instances share.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.crypto2.SessionContinuation
import com.jallelor.sdk.core.frame.Route
import com.jallelor.sdk.core.guard.GuardValues
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps only the CaptureSession it was built with; the host is passed to dispatch as the sole
 * element of the argument array.
 */
class NfcFlowCollector(
    private val host: CaptureSession,
) : FlowCollector<Route> {

    @Override
    override suspend fun emit(value: Route) {
        // Opaque integrity check built from the identity hash and a guard value
        val hash = System.identityHashCode(this)
        val hashMix1 = hash.inv()
        val hashMix2 = (0x287bcc4f xor hashMix1) or (hashMix1 and 0x287bcc4f)
        val hashMix3 = hashMix2.inv()
        val hashMix4 = (hashMix2 or hashMix3) and hashMix3
        val hashMix5 = hashMix4 and 0x80840330.toInt()
        val hashMix6 = (hashMix4 or 0x80840330.toInt()) and hashMix5.inv()
        val hashMix7 = ((hashMix6 xor hashMix5) or (hashMix6 and hashMix5)) * 168
        val hashMix8 = hashMix7 and 0x4f5b7041
        val hashMix9 = hash xor 0x7f7bfccf
        val hashMix10 = 0x7f7bfccf and hash
        val hashMix11 = (hashMix10 xor hashMix9) or (hashMix10 and hashMix9)
        val hashMix12 = hashMix11.inv()
        val hashMix13 = ((hashMix7 or 0x4f5b7041) and hashMix8.inv()) + (hashMix8 shl 1) +
            (hashMix12 and (hashMix11 or hashMix12)) * 168
        val hashMix14 = hashMix1 or 0x776ab086
        val hashMix15 = hashMix14.inv()
        val hashMix16 = (hashMix14 or hashMix15) and hashMix15
        val hashMix17 = (hashMix16.inv() and 0x8114c49) or (0xf7eeb3b6.toInt() and hashMix16) or (hashMix16 and 0x8114c49)
        val hashMix18 = hash or 0xa8ffcf7f.toInt()
        val hashMix19 = hashMix18.inv()
        val hashMix20 = (hashMix18 or hashMix19) and hashMix19
        val hashMix21 = ((hashMix20 xor hashMix17) or (hashMix20 and hashMix17)) * 168
        val hashMix22 = hashMix13 and hashMix21
        val hashMix23 = (hashMix21 or hashMix13) and hashMix22.inv()
        val hashMix24 = hashMix22 shl 1
        // GuardValues.next() is called exactly once per emit, so every route takes one guard value
        // whatever its type.
        val guardMix1 = GuardValues.next().inv()
        val guardMix2 = guardMix1 xor 0x33fecadb
        val guardMix3 = 0x33fecadb and guardMix1
        val guardMix4 = (guardMix3 xor guardMix2) or (guardMix3 and guardMix2)
        val guardMix5 = guardMix4 and 0xf6c1bb79.toInt()
        val guardMix6 = (guardMix4 or 0xf6c1bb79.toInt()) and guardMix5.inv()
        val guardMix7 = ((guardMix6 xor guardMix5) or (guardMix6 and guardMix5)).inv()
        val guardMix8 = ((guardMix7 xor 0x32c08a59) or (guardMix7 and 0x32c08a59)) * -828
        val guardMix9 = ((guardMix8.inv() and 0x7172fe04) or (0x8e8d01fb.toInt() and guardMix8)) -
            ((guardMix8 and 0x7172fe04) shl 1).inv() - 1
        val guardMix10 = guardMix1 xor 0xf7fffbfb.toInt()
        val guardMix11 = guardMix1 and 0xf7fffbfb.toInt()
        val guardMix12 = ((guardMix11 xor guardMix10) or (guardMix11 and guardMix10)) * -828
        val guardMix13 = guardMix9 and guardMix12
        val guardMix14 = ((guardMix9 xor guardMix12) or guardMix13) shl 1
        val guardMix15 = -((guardMix12 or guardMix9) and guardMix13.inv())
        val guardMix16 = (guardMix14 and guardMix15) + (guardMix15 or guardMix14)
        val guardMix17 = guardMix16 and 0xe00cfcf0.toInt()
        val guardMix18 = ((guardMix16 xor 0xe00cfcf0.toInt()) or guardMix17) shl 1
        val guardMix19 = -((0xe00cfcf0.toInt() or guardMix16) and guardMix17.inv())
        // Both sides use the sum identity, so this compares hashMix23 + hashMix24 with guardMix18
        // + guardMix19; when the left is less than or equal, emit stops before looking at the
        // route.
        if ((hashMix23 and hashMix24) + (hashMix23 or hashMix24) <= ((guardMix18 or guardMix19) shl 1) - (guardMix19 xor guardMix18)) {
            throw NullPointerException()
        }
        // Only Route.Running is acted on; any other route goes straight to the branchSeed update
        // below.
        if (value is Route.Running) {
            val dispatchArgs = arrayOf<Any?>(host)
            val firstThreadId = SessionContinuation.getThreadId()
            val secondThreadId = SessionContinuation.getThreadId()
            val thirdThreadId = SessionContinuation.getThreadId()
            // Uses the same selector pair that NfcReadCoroutine uses to get the flow it collects
            // with this collector; the cast only checks the MutableSharedFlow class, so any other
            // return type throws ClassCastException here.
            val sharedFlow = CaptureSession.dispatch(
                firstThreadId,
                secondThreadId,
                dispatchArgs,
                SessionContinuation.getThreadId(),
                thirdThreadId,
                1371768917,
                -1371768912
            ) as MutableSharedFlow<Route>
            // Answers Running by pushing Idle into that shared flow; emit stays suspended for as
            // long as MutableSharedFlow.emit does, which depends on its buffer and subscribers.
            sharedFlow.emit(Route.Idle)
            val counterBase = branchState
            val counterShift = (counterBase or 0x39) shl 1
            val counterNeg = -((counterBase and 0x39.inv()) or (counterBase.inv() and 0x39))
            branchSeed = ((counterShift and counterNeg) + (counterNeg or counterShift)) % 128
        }
        // With branchState at its initial 0, this stores (0 + 75) % 128 = 75.
        branchSeed = (branchState + 75) % 128
    }

    /**
     * Class-level counters shared by every NfcFlowCollector; emit writes branchSeed and only reads
     * branchState.
     */
    private companion object {
        private var branchSeed = 1
        private var branchState = 0
    }
}
