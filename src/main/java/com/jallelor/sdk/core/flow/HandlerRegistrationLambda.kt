/*
 * Configures the IfState part of a state machine graph by attaching handlers for Progress,
 * Canceled and Failure2 events to the IfState StateDefinitionBuilder. invoke and register pack the
 * object and the builder with seeds from TabAdapterLambda.nextSeed and call dispatchRegistration.
 * That function either registers the three handlers directly, or goes to forwardRegistration,
 * which repacks the arguments and calls dispatchRegistration again with register's keys. The init
 * block runs a seed-dependent check once, when the object is first accessed, and throws if the
 * check fails. stateIndex and stateCounter carry values between the registration path and the
 * forwarding path.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.defaults.TabAdapterLambda
import com.tinder.StateMachine

internal object HandlerRegistrationLambda : (StateMachine.GraphBuilder<AbortFlow.State, AbortFlow.Canceler, AbortFlow.State2>.StateDefinitionBuilder<AbortFlow.State.IfState>) -> Unit {
    /**
     * stateIndex is read in dispatchRegistration and forwardRegistration and is written only at
     * the end of forwardRegistration; stateCounter is written in both and is read by
     * forwardRegistration after its nested call.
     */
    private var stateIndex: Int = 1
    private var stateCounter = 0

    // Opaque check over two seeds on load; throws when it fails.
    init {
        // The first seed is folded through masks and multiplications into left. The .toInt() calls
        // turn hex literals above 0x7fffffff into negative Int masks, and every step wraps at 32
        // bits.
        val firstSeed = TabAdapterLambda.nextSeed()
        val step1 = firstSeed.inv()
        val step2 = step1 and 0x7cec80a3
        val step3 = (firstSeed and 0x83137f5c.toInt()) or step2
        val step4 = firstSeed and 0x7cec80a3
        val step5 = (step4 xor step3) or (step3 and step4)
        val step6 = ((step5 xor 0x6fbf2f5b) or (step5 and 0x6fbf2f5b)) * -381
        val step7 = step6 and 0x48b23fca
        val step8 = (step6 or 0x48b23fca) and step7.inv()
        val step9 = step7 shl 1
        val step10 = ((step8 or step9) shl 1) - (step8 xor step9)
        val step11 = (step1 and 0x83137f5c.toInt()) or (step1.inv() and 0x7cec80a3)
        val step12 = (step11 xor step2) or (step2 and step11)
        val step13 = step12.inv()
        val step14 = (step12 or step13) and step13
        val step15 = step14 and 0x104080a0
        val step16 = (step14 or 0x104080a0) and step15.inv()
        val step17 = (step16 xor step15) or (step16 and step15)
        val step18 = ((step17 xor 0x3132f58) or (step17 and 0x3132f58)) * 381
        val step19 = (step10 or step18) shl 1
        val step20 = -((step18.inv() and step10) or (step10.inv() and step18))
        val left = (step19 and step20) + (step20 or step19)
        // The second seed is drawn only after left is finished, so the order of nextSeed calls
        // decides which seed feeds which side.
        val secondSeed = TabAdapterLambda.nextSeed()
        val step21 = (secondSeed xor 0x34034401) or (secondSeed and 0x34034401)
        val step22 = ((step21.inv() and 0x8820008a.toInt()) or (0x77dfff75 and step21) or (step21 and 0x8820008a.toInt())) * 614
        val step23 = step22 and 0x7078bd
        val step24 = (step22 xor 0x7078bd) or step23
        val step25 = (step23 xor step24) + ((step24 and step23) shl 1)
        val step26 = secondSeed.inv()
        val step27 = (secondSeed or step26) and step26
        val step28 = step27 xor 0xcb60099a.toInt()
        val step29 = step27 and 0xcb60099a.toInt()
        val step30 = ((step29 xor step28) or (step29 and step28)).inv()
        val step31 = (0xcbfcbbfe.toInt() and step30) or (step30.inv() and 0x34034401)
        val step32 = step30 and 0x34034401
        val step33 = (step32 xor step31) or (step32 and step31)
        val step34 = step26 xor 0x88bcb2ee.toInt()
        val step35 = step26 and 0x88bcb2ee.toInt()
        val step36 = ((step34 xor step35) or (step34 and step35)).inv()
        val step37 = step33 and step36
        val step38 = (step33 or step36) and step37.inv()
        val step39 = -(((step38 xor step37) or (step38 and step37)) * -1228).inv()
        val step40 = (step25 xor step39) + ((step39 and step25) shl 1) - 1
        val step41 = step26 and 0x9cb264.inv()
        val step42 = (0xff634d9b.toInt() or step26) and step41.inv()
        val step43 = ((step42 xor step41) or (step42 and step41)).inv()
        val step44 = (step26 xor 0x349ff665) or (step26 and 0x349ff665)
        val step45 = (0x77434d11 and step44) or (step44.inv() and 0x88bcb2ee.toInt())
        val step46 = 0x88bcb2ee.toInt() and step44
        val step47 = (step46 xor step45) or (step46 and step45)
        val step48 = step47.inv()
        val step49 = (step47 or step48) and step48
        val step50 = (step49.inv() and step43) or (step43.inv() and step49)
        val step51 = step43 and step49
        val right = ((step51 xor step50) or (step51 and step50)) * 614
        // The first expression is left + 0x807715f4 written as xor plus shifted and, and the
        // second is step40 + right. When the first is less than or equal, NullPointerException is
        // thrown inside object initialization, and on the JVM that reaches the first caller as
        // ExceptionInInitializerError.
        if ((left xor 0x807715f4.toInt()) + ((0x807715f4.toInt() and left) shl 1) <= ((step40 or right) shl 1) - (right xor step40)) {
            throw NullPointerException()
        }
    }

    override fun invoke(builder: StateMachine.GraphBuilder<AbortFlow.State, AbortFlow.Canceler, AbortFlow.State2>.StateDefinitionBuilder<AbortFlow.State.IfState>) {
        val args = arrayOf<Any?>(this, builder)
        val first = TabAdapterLambda.nextSeed()
        val second = TabAdapterLambda.nextSeed()
        // The seeds fill key1, key4, key5 and key6, with key2 and key3 fixed; the return value is
        // dropped, since invoke returns Unit.
        dispatchRegistration(first, -1983193463, 1983193464, TabAdapterLambda.nextSeed(), second, TabAdapterLambda.nextSeed(), args)
    }

    fun register(builder: StateMachine.GraphBuilder<AbortFlow.State, AbortFlow.Canceler, AbortFlow.State2>.StateDefinitionBuilder<AbortFlow.State.IfState>) {
        val args = arrayOf<Any?>(this, builder)
        val first = TabAdapterLambda.nextSeed()
        val second = TabAdapterLambda.nextSeed()
        // This uses the pair 269553014 and -269553014, the same keys forwardRegistration passes
        // on.
        dispatchRegistration(first, 269553014, -269553014, TabAdapterLambda.nextSeed(), second, TabAdapterLambda.nextSeed(), args)
    }

    // Registers the event handlers or forwards, chosen by an opaque predicate over the keys.
    @Suppress("UNCHECKED_CAST")
    fun dispatchRegistration(key1: Int, key2: Int, key3: Int, key4: Int, key5: Int, key6: Int, args: Array<Any?>): Any? {
        // The terms come from key1, key2 and key3, plus a squared linear sum of five keys, all in
        // wrapping Int arithmetic that is compared with 1 below.
        val notKey3 = key3.inv()
        val notKey2 = key2.inv()
        val termA = (key1.inv() or notKey2).inv() or notKey3
        val termB = key3 or notKey2
        val termC = (key1 or (notKey3 or notKey2)).inv() or (key2 or key3).inv()
        val sum = key2 + key3 + key5 + 2049387148 * key4 + -609071723 * key6
        val square = sum * sum
        val inner = 335895516 * key2 - 1139737737 + 335898315 * key3 + termA * 933 + termB * -1866 + termC * 933 +
                335896449 * key5 + -616405876 * key4 + 126640917 * key6 + 2020605952 * square
        if (key2 * 1483459036 - 1284505600 + key3 * 2005429323 + termA * 1605645861 + termB * 1083675574 +
            termC * 1605645861 + key5 * -1205862400 + key4 * -243269632 + key6 * -895483904 + square * -1334837248 +
            inner * inner * -544210944 != 1
        ) {
            // Because generics are erased, this cast checks only that the slot holds a
            // StateDefinitionBuilder.
            val builder = args[1] as StateMachine.GraphBuilder<AbortFlow.State, AbortFlow.Canceler, AbortFlow.State2>.StateDefinitionBuilder<AbortFlow.State.IfState>
            // Each handler receives the same IfState builder, and Matcher.any makes builder.on
            // fire for any event of the given class.
            val progressHandler = ProgressTransitionLambda(builder)
            builder.on(StateMachine.Matcher.any(AbortFlow.Canceler.Progress::class.java), progressHandler)
            val canceledHandler = CanceledTransitionLambda(builder)
            builder.on(StateMachine.Matcher.any(AbortFlow.Canceler.Canceled::class.java), canceledHandler)
            val failureHandler = IntTransitionLambda(builder)
            builder.on(StateMachine.Matcher.any(AbortFlow.Canceler.Failure2::class.java), failureHandler)
            val counter = stateIndex
            // high plus carry equals counter + 0x19, so with stateIndex at 1 stateCounter becomes
            // 26.
            val low = counter and 0x19
            val high = (counter or 0x19) and low.inv()
            val carry = low shl 1
            stateCounter = ((high xor carry) + ((high and carry) shl 1)) % 128
            // The registration path returns null; every caller in this object ignores the result.
            return null
        }
        return forwardRegistration(args)
    }

    private fun forwardRegistration(args: Array<Any?>): Any? {
        // The object goes in slot 0 and the builder in slot 1, matching what dispatchRegistration
        // reads.
        val forwarded = arrayOfNulls<Any>(2)
        forwarded[0] = args[0] as HandlerRegistrationLambda?
        val builder = args[1]
        val counter = stateIndex
        // doubled is 2 × (counter or 0x59) and negated is -(counter xor 0x59), so their sum is
        // counter + 0x59; from stateIndex 1 this sets stateCounter to 90.
        val low = counter and 0x59
        val doubled = ((counter xor 0x59) or low) shl 1
        val negated = -((counter or 0x59) and low.inv())
        stateCounter = ((doubled and negated) + (negated or doubled)) % 128
        forwarded[1] = builder as StateMachine.GraphBuilder<*, *, *>.StateDefinitionBuilder<*>?
        val first = TabAdapterLambda.nextSeed()
        val second = TabAdapterLambda.nextSeed()
        // The nested call may run the registration path, which overwrites stateCounter before it
        // is read below.
        dispatchRegistration(first, 269553014, -269553014, TabAdapterLambda.nextSeed(), second, TabAdapterLambda.nextSeed(), forwarded)
        val result = Unit
        val counterAfter = stateCounter
        // next is stateCounter + 0x12 - 1. For example, if the nested call registered with
        // stateIndex 1, stateCounter is 26, next is 43, stateIndex becomes 43 and Unit is
        // returned.
        val next = (counterAfter and 0x12) + (counterAfter or 0x12) - 1
        stateIndex = next % 128
        // On even next the exception comes after the handlers may already have been registered on
        // the builder.
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }
}
