/*
 * Turns each Variant a flow delivers into at most one InternalCanceler event and hands that event
 * to the owning AbstractFlow's state machine. emit first runs a RectCalculator dispatch on the
 * scope. A when-block then picks the event by subtype, and one shared step performs the
 * transition. Two companion counters are stepped by small additions modulo 128 along the way. At
 * fixed checkpoints an odd or even counter throws NullPointerException, sometimes after the
 * transition has already happened.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.api.exception.AudioAttributesImplApi21Parcelizer
import com.jallelor.sdk.core.crypto2.VerificationResult
import com.jallelor.sdk.core.flow.AbstractFlow.InternalCanceler
import com.jallelor.sdk.core.frame.Variant
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.shader2.SeedGenerator
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.telemetry.TelemetrySampler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

class EventMapper(
    private val model: CoroutineScope,
    private val owner: AbstractFlow,
) : FlowCollector<Variant> {

    /**
     * These counters sit in the companion object, so every EventMapper instance and every emit
     * call shares them, and each call's parity checks depend on all earlier calls.
     */
    companion object {
        // Counters mixed on every call; an unexpected parity throws.
        private var stateA = 1
        private var stateB = 0
    }

    override suspend fun emit(value: Variant) {
        val entry = stateA
        val entryLow = entry and 0x77
        val entryMixed = (entry xor 0x77) or entryLow
        // The xor plus shifted-and form is an addition, so this equals (stateA + 0x77) % 128; from
        // the initial stateA of 1 it gives 120.
        stateB = ((entryLow xor entryMixed) + ((entryMixed and entryLow) shl 1)) % 128
        val modelArgs = arrayOf<Any?>(model)
        val seedA = ClientLuxOuterClass.sampleSeed()
        val seedB = ClientLuxOuterClass.sampleSeed()
        val seedC = ClientLuxOuterClass.sampleSeed()
        // The cast requires dispatch to return a String; any other type throws ClassCastException
        // before any event is chosen.
        val tag = RectCalculator.dispatch(ClientLuxOuterClass.sampleSeed(), seedB, seedA, modelArgs, seedC, -1641347685, 1641347685) as String
        val event: InternalCanceler?
        when (value) {
            is Variant.DoVariant -> {
                val current = stateB
                // next is stateB + 121. With stateB at 120 on a first call it is 241, which is
                // odd, so no throw occurs and stateA becomes 113; an even next throws instead.
                val next = -2 - ((current xor 0x7a) + ((current and 0x7a) shl 1)).inv()
                stateA = next % 128
                if (next % 2 == 0) {
                    val unset = InternalCanceler.Unset
                    throw NullPointerException()
                }
                event = InternalCanceler.Unset
                val after = stateB
                val afterLow = after and 0x2f
                val afterHigh = after or 0x2f
                // afterNext is stateB + 47, so in that first-call trace stateA ends as 39.
                val afterNext = (afterLow xor afterHigh) + ((afterHigh and afterLow) shl 1)
                stateA = afterNext % 128
                val parity = afterNext % 2
            }
            is Variant.IfVariant -> {
                val current = stateB
                // The inverted term and the minus one cancel, so this is stateB + 29.
                stateA = ((current xor 0x1d) - ((current and 0x1d) shl 1).inv() - 1) % 128
                event = InternalCanceler.Cancelled
                val after = stateA
                val afterLow = after and 0x69
                val afterNext = ((((after xor 0x69) or afterLow) shl 1) - (-((after or 0x69) and afterLow.inv())).inv()) - 1
                stateB = afterNext % 128
                if (afterNext % 2 != 0) {
                    val quotient = 4 / 3
                }
            }
            is Variant.ByteVariant -> {
                val current = stateB
                val flipped = (current and 0x57.inv()) or (current.inv() and 0x57)
                val carry = (current and 0x57) shl 1
                // This sets stateA to stateB + 87, and below stateB becomes stateA + 81, both
                // modulo 128.
                stateA = ((flipped xor carry) + ((carry and flipped) shl 1)) % 128
                event = InternalCanceler.Ready
                val after = stateA
                val afterFlipped = after xor 0x51
                val afterCarry = (after and 0x51) shl 1
                stateB = (((afterFlipped or afterCarry) shl 1) - (afterCarry xor afterFlipped)) % 128
            }
            is Variant.TryVariant -> {
                // The variant's handle goes unchanged into the Completed event.
                event = InternalCanceler.Completed(value.handle)
                stateB = (stateA + 47) % 128
            }
            is Variant.ElseVariant -> {
                val variantArgs = arrayOf<Any?>(value)
                val uptimeA = TelemetrySampler.sampleUptime()
                val uptimeB = TelemetrySampler.sampleUptime()
                val uptimeC = TelemetrySampler.sampleUptime()
                // The cast requires dispatch to return a Double, which becomes the Progress value.
                val progress = Variant.ElseVariant.dispatch(-1783694507, TelemetrySampler.sampleUptime(), 1783694509, uptimeC, uptimeA, uptimeB, variantArgs) as Double
                event = InternalCanceler.Progress(progress)
                val current = stateB
                val low = current and 0x1b
                val mixed = (current xor 0x1b) or low
                stateA = ((low xor mixed) + ((mixed and low) shl 1)) % 128
            }
            is Variant.CaseVariant -> {
                val current = stateA
                val low = current and 0x53
                val doubled = ((current xor 0x53) or low) shl 1
                val negated = -((current or 0x53) and low.inv())
                stateB = ((doubled xor negated) + ((negated and doubled) shl 1)) % 128
                event = InternalCanceler.Closed
                val after = stateA
                val afterHigh = after or 0x79
                // This leaves stateB at stateA + 121 modulo 128.
                stateB = ((afterHigh shl 1) - ((after and 0x79).inv() and afterHigh)) % 128
            }
            is Variant.CharVariant -> {
                val variantArgs = arrayOf<Any?>(value)
                val nativeSeedA = SeedGenerator.nextSeed()
                val nativeSeedB = SeedGenerator.nextSeed()
                val nativeSeedC = SeedGenerator.nextSeed()
                // The VerificationResult from dispatch is wrapped as Success; any other result
                // type fails the cast.
                event = InternalCanceler.Success(
                    Variant.CharVariant.dispatch(SeedGenerator.nextSeed(), variantArgs, nativeSeedC, 991868724, nativeSeedB, -991868724, nativeSeedA) as VerificationResult
                )
                val next = stateA + 103
                stateB = next % 128
                if (next % 2 != 0) {
                    val quotient = 3 / 5
                }
            }
            is Variant.IntVariant -> {
                // The variant's error goes straight into a Failure event, and stateB becomes
                // stateA + 65.
                event = InternalCanceler.Failure(value.error)
                val current = stateA
                stateB = ((current xor 0x41) + ((current and 0x41) shl 1)) % 128
            }
            // This catches every subtype not matched above except ForVariant. Such values yield no
            // event, so the state machine is untouched and only stateB moves, to stateA + 59.
            !is Variant.ForVariant -> {
                val current = stateA
                val low = current and 0x3b
                stateB = (low + ((current xor 0x3b) or low)) % 128
                event = null
            }
            else -> {
                // Only ForVariant reaches this branch. It reports a fixed timeout-and-disconnect
                // failure built from the owner's context.
                val context = AbstractFlow.contextOf(owner)
                val failure = AudioAttributesImplApi21Parcelizer(context, "Claim timeout, socket disconnected")
                event = InternalCanceler.Failure(failure)
                val current = stateA
                val flipped = (current and 0x5f.inv()) or (current.inv() and 0x5f)
                val carry = (current and 0x5f) shl 1
                stateB = (((flipped or carry) shl 1) - (carry xor flipped)) % 128
            }
        }
        // A null event skips the transition but still passes through the final parity check.
        if (event != null) {
            val current = stateA
            val low = current and 0x5f
            val mixed = (current or 0x5f) and low.inv()
            val carry = low shl 1
            // next is stateA + 95, so the throw below happens exactly when stateA is even. In the
            // DoVariant trace stateA is 39, so next is 134 and no throw occurs.
            val next = ((mixed or carry) shl 1) - (mixed xor carry)
            stateB = next % 128
            if (next % 2 != 0) {
                // The transition runs before the throw, so a caller that catches the exception
                // finds the state machine already moved.
                AbstractFlow.stateMachineOf(owner).transition(event)
                throw NullPointerException()
            }
            AbstractFlow.stateMachineOf(owner).transition(event)
        }
        // exitNext is stateA + 19, so an even stateA throws here. In the same trace exitNext is 58
        // and emit returns normally.
        val exitNext = -2 - (stateA + 20).inv()
        stateB = exitNext % 128
        if (exitNext % 2 != 0) {
            throw NullPointerException()
        }
    }
}
