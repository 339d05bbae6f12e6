/*
 * Reacts to each read that the state machine reports. invoke and onTransition both forward to
 * handleRead. handleRead skips any read that is not an IconCompatParcelizer, takes its action, and
 * starts an NfcTagReadContinuation for that action in the owner's coroutine scope. A
 * GraphDescriber.describe call made with the machine always runs before that start.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.graph.GraphDescriber
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.tinder.StateMachine
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import unnamed.getPassportInnerDataPageDrawable

internal class ReadStateLambda(
    private val machine: StateMachine.RemoteActionCompatParcelizer<NfcSessionController2.GpaState, NfcSessionController2.GpaEvent, NfcSessionController2.GpaAction>,
    private val owner: NfcSessionController2
) : (StateMachine.read<NfcSessionController2.GpaState, NfcSessionController2.GpaEvent, NfcSessionController2.GpaAction>) -> Unit {

    override fun invoke(read: StateMachine.read<NfcSessionController2.GpaState, NfcSessionController2.GpaEvent, NfcSessionController2.GpaAction>) {
        onTransition(read)
    }

    fun onTransition(read: StateMachine.read<NfcSessionController2.GpaState, NfcSessionController2.GpaEvent, NfcSessionController2.GpaAction>) {
        handleRead(read)
    }

    private fun handleRead(read: StateMachine.read<NfcSessionController2.GpaState, NfcSessionController2.GpaEvent, NfcSessionController2.GpaAction>) {
        // Any other kind of read returns here with no effect, so only this subtype ever starts a
        // continuation.
        val parcelizer = read as? StateMachine.read.IconCompatParcelizer ?: return
        // The cast allows null, so a read without an action still reaches the continuation,
        // carrying a null action.
        val action = parcelizer.a as NfcSessionController2.GpaAction?

        // The seeds only select the target of the dispatch; the result is not used.
        val seed = ClientLuxOuterClass.dispatchSeed()
        val seed1 = ClientLuxOuterClass.dispatchSeed()
        val seed2 = ClientLuxOuterClass.dispatchSeed()
        // Each dispatchSeed call yields its own value. They are passed in the order fourth,
        // second, first, third, with the machine as the only array element, followed by two
        // constants.
        val method = GraphDescriber.describe(
            ClientLuxOuterClass.dispatchSeed(),
            seed1,
            seed,
            arrayOf<Any?>(machine),
            seed2,
            -1641347685,
            1641347685
        ) as String?

        Objects.toString(parcelizer.d)
        Objects.toString(action)

        // Throws ClassCastException if the owner does not also implement CoroutineScope, so the
        // owner must be one.
        val scope = owner as CoroutineScope
        // The feature requirement is read from the owner at launch time. The continuation receives
        // the action, the owner and a null third argument.
        getPassportInnerDataPageDrawable.c(
            scope,
            NfcSessionController2.getQrCodeFeatureRequirement(owner),
            null,
            NfcTagReadContinuation(action, owner, null),
            2
        )
    }
}
