package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.NativeBridge
import com.jallelor.sdk.core.checks.ConditionCheck
import com.jallelor.sdk.core.events.flow.FlowEvent
import com.jallelor.sdk.core.messages.OutgoingMessage
import com.jallelor.sdk.core.network.model.proto.ClientStartOuterClass
import com.jallelor.sdk.core.support.values.UpdateValues
import unnamed.EventCollector
import kotlinx.coroutines.CoroutineScope
import unnamed.SuspendLambdaBase
import unnamed.SuspensionMarker
import unnamed.TaskContinuation

/**
 * Suspend lambda of arity 2 that runs the current NfcSessionController action for one NFC read
 * step. It takes a CoroutineScope and a completion. Every entry point packs its arguments into an
 * array and routes them through dispatch.
 */
@Suppress("UNCHECKED_CAST")
internal class NfcTagReadContinuation(
    private var action: NfcSessionController.Action?,
    private var controller: NfcSessionController,
    continuation: TaskContinuation<in NfcTagReadContinuation>?
) : SuspendLambdaBase(2, continuation as TaskContinuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine, 0 before the first run. It is set before each suspending
     * call so that the next invokeSuspend enters the matching branch.
     */
    private var label: Int = 0

    /**
     * Untyped entry through Function2. The later casts to CoroutineScope and TaskContinuation
     * throw ClassCastException if the arguments have other types.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val first = ClientStartOuterClass.opaqueValue()
        val second = ClientStartOuterClass.opaqueValue()
        val third = ClientStartOuterClass.opaqueValue()
        return dispatch(args, second, 1711111816, first, ClientStartOuterClass.opaqueValue(), -1711111816, third)
    }

    private fun invoke(model: CoroutineScope, completion: TaskContinuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, model, completion)
        val first = ClientStartOuterClass.opaqueValue()
        val second = ClientStartOuterClass.opaqueValue()
        val third = ClientStartOuterClass.opaqueValue()
        return dispatch(args, second, 1465742294, first, ClientStartOuterClass.opaqueValue(), -1465742293, third)
    }

    /**
     * Builds a fresh instance that shares action and controller but is bound to the new
     * completion. Each invocation then gets its own label, and this instance is not advanced.
     */
    override fun create(value: Any?, completion: TaskContinuation<*>): TaskContinuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val first = ClientStartOuterClass.opaqueValue()
        val second = ClientStartOuterClass.opaqueValue()
        val third = ClientStartOuterClass.opaqueValue()
        return dispatch(args, second, 757419278, first, ClientStartOuterClass.opaqueValue(), -757419275,
            third) as TaskContinuation<Unit>
    }

    /**
     * Runs or resumes the step. On a resume, result carries the value of the suspending call that
     * was pending.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val args = arrayOf<Any?>(this, result)
        val first = ClientStartOuterClass.opaqueValue()
        val second = ClientStartOuterClass.opaqueValue()
        val third = ClientStartOuterClass.opaqueValue()
        return dispatch(args, second, 1714470594, first, ClientStartOuterClass.opaqueValue(), -1714470592, third)
    }

    companion object {
        /**
         * Every path updates both counters modulo 128. Kotlin's % keeps the sign of the left
         * operand, so a negative intermediate leaves a negative value. Several paths throw when an
         * intermediate has a given parity, so the arithmetic and the order of these updates decide
         * whether those throws are reached.
         */
        private var counterPrimary = 1
        private var counterSecondary = 0

        // Selects the implementation from a value mixed out of the arguments.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int, fourth: Int, fifth: Int, sixth: Int): Any? {
            // The selector depends on all six integers and wraps on Int overflow. Only 1, 2 and 3
            // have a dedicated path; every other value goes to invokeBridge.
            val maskA = (second.inv() or fifth).inv() or (second or third).inv()
            val notFifth = fifth.inv()
            val maskB = (notFifth or third).inv() or second
            val maskC = (third.inv() or notFifth).inv() or second or (third or fifth).inv()
            val linear = fifth + second + first + -737137436 * sixth + -1840598144 * fourth
            val square = linear * linear
            val mixed = 1252406331 * fifth + 1981669868 + 1252405337 * second + maskA * -994 + maskB * 1988 +
                maskC * 994 + 1252407325 * first + -1820396076 * sixth + 1320834432 * fourth + -447283200 * square
            val selector = fifth * -699670985 - 818937856 + second * 24099949 + maskA * 723770934 +
                maskB * -1447541868 + maskC * -723770934 + first * -1423441920 + sixth * 1335885824 +
                fourth * -1946157056 + square * -1593638912 + mixed * mixed * 1511325696
            if (selector != 1) {
                if (selector != 2) {
                    if (selector != 3) {
                        return invokeBridge(args)
                    }
                    // Create path: copies action and controller into a new continuation bound to
                    // args[2]. args[1] is not used.
                    val source = args[0] as NfcTagReadContinuation
                    val completion = args[2] as TaskContinuation<Any?>
                    val created = NfcTagReadContinuation(source.action, source.controller, completion)
                    val value = counterPrimary
                    val flipped = value xor 0x11
                    val shifted = ((value and 0x11) or flipped) shl 1
                    val negated = -flipped
                    counterSecondary = (((shifted or negated) shl 1) - (shifted xor negated)) % 128
                    return created
                }
                return resumeStateMachine(args)
            }
            return invokeTyped(args)
        }

        /**
         * State machine behind invokeSuspend. The nested run blocks act as jump targets.
         * return@switch goes to the tail after an emit that did not suspend, and return@afterSend
         * to the tail after a send. return@checkCondition goes to the Boolean check, and
         * return@exit to the Unit return at the end.
         */
        private fun resumeStateMachine(args: Array<Any?>): Any? {
            val continuation = args[0] as NfcTagReadContinuation
            var result = args[1]
            val start = counterPrimary
            val startLow = start and 0x11
            val startMixed = (start xor 0x11) or startLow
            val startSum = (startLow and startMixed) + (startMixed or startLow)
            counterSecondary = startSum % 128
            // An odd startSum throws before the label is read, so this check runs ahead of every
            // start and resume.
            if (startSum % 2 != 0) {
                throw ArithmeticException()
            }
            // When a suspending call returns this marker, it is returned unchanged; the caller
            // resumes this object later through invokeSuspend.
            val suspended = SuspensionMarker.COROUTINE_SUSPENDED
            run<Unit> exit@{
                run<Unit> checkCondition@{
                    run<Unit> afterSend@{
                        run<Unit> switch@{
                            when (continuation.label) {
                                0 -> {
                                    // A null action does nothing and completes with Unit. So does
                                    // any action type that none of the branches below matches.
                                    val current = continuation.action
                                    if (current != null) {
                                        var seed = counterSecondary
                                        val step = seed + 95
                                        val next = step % 128
                                        counterPrimary = next
                                        if (step % 2 == 0) {
                                            throw NullPointerException()
                                        }
                                        if (current is NfcSessionController.Action.Emit) {
                                            val collector: EventCollector =
                                                NfcSessionController.accessEventCollector(continuation.controller)
                                            val emitArgs = arrayOf<Any?>(continuation.action as NfcSessionController.Action.Emit)
                                            val first = EventValues.opaqueValue()
                                            val second = EventValues.opaqueValue()
                                            val third = EventValues.opaqueValue()
                                            val event = NfcSessionController.Action.Emit.dispatch(-1699168648,
                                                EventValues.opaqueValue(), first, second, third, emitArgs, 1699168650) as FlowEvent
                                            // The label is stored before emit because emit may
                                            // suspend and resume this continuation later; the
                                            // resume must find label 1.
                                            continuation.label = 1
                                            if (collector.emit(event, continuation) == suspended) {
                                                val value = counterPrimary
                                                counterSecondary = ((value xor 0x29) - ((value and 0x29) shl 1).inv() - 1) % 128
                                                ClientStartOuterClass.opaqueValue()
                                                ClientStartOuterClass.opaqueValue()
                                                return suspended
                                            }
                                            return@switch
                                        }
                                        if (current is NfcSessionController.Action.Send) {
                                            val flipped = seed xor 1
                                            val carry = (seed and 1) shl 1
                                            val sum = ((flipped or carry) shl 1) - (carry xor flipped)
                                            counterPrimary = sum % 128
                                            // Both branches build and send the same message from
                                            // the same action. They differ only in the label
                                            // stored for the resume.
                                            if (sum % 2 == 0) {
                                                val owner = continuation.controller
                                                val sendArgs = arrayOf<Any?>(current)
                                                val firstPid: Int
                                                // Each read advances the shared PidCache.counter by
                                                // one. Process.myPid() is called only when the
                                                // counter is a multiple of 7135964; otherwise the
                                                // cached pid is reused and left unchanged. The four
                                                // reads in this branch advance the counter by four.
                                                if (NativeBridge.Internal.PidCache.counter++
                                                    % 7135964 != 0) {
                                                    firstPid = NativeBridge.Internal.PidCache.pid
                                                } else {
                                                    firstPid = android.os.Process.myPid()
                                                    NativeBridge.Internal.PidCache.pid = firstPid
                                                }
                                                val secondPid: Int
                                                if (NativeBridge.Internal.PidCache.counter++
                                                    % 7135964 != 0) {
                                                    secondPid = NativeBridge.Internal.PidCache.pid
                                                } else {
                                                    secondPid = android.os.Process.myPid()
                                                    NativeBridge.Internal.PidCache.pid = secondPid
                                                }
                                                val thirdPid: Int
                                                if (NativeBridge.Internal.PidCache.counter++
                                                    % 7135964 != 0) {
                                                    thirdPid = NativeBridge.Internal.PidCache.pid
                                                } else {
                                                    thirdPid = android.os.Process.myPid()
                                                    NativeBridge.Internal.PidCache.pid = thirdPid
                                                }
                                                val fourthPid: Int
                                                if (NativeBridge.Internal.PidCache.counter++
                                                    % 7135964 != 0) {
                                                    fourthPid = NativeBridge.Internal.PidCache.pid
                                                } else {
                                                    fourthPid = android.os.Process.myPid()
                                                    NativeBridge.Internal.PidCache.pid = fourthPid
                                                }
                                                val message = NfcSessionController.Action.Send.dispatch(535024594,
                                                    fourthPid, -535024593, secondPid, sendArgs, firstPid, thirdPid) as OutgoingMessage
                                                continuation.label = 5
                                                // A send that does not suspend continues at the
                                                // afterSend tail and completes with Unit.
                                                if (NfcSessionController.accessSendMessage(owner, message, continuation) != suspended) {
                                                    return@afterSend
                                                }
                                            } else {
                                                val owner = continuation.controller
                                                val sendArgs = arrayOf<Any?>(current)
                                                val firstPid: Int
                                                if (NativeBridge.Internal.PidCache.counter++
                                                    % 7135964 != 0) {
                                                    firstPid = NativeBridge.Internal.PidCache.pid
                                                } else {
                                                    firstPid = android.os.Process.myPid()
                                                    NativeBridge.Internal.PidCache.pid = firstPid
                                                }
                                                val secondPid: Int
                                                if (NativeBridge.Internal.PidCache.counter++
                                                    % 7135964 != 0) {
                                                    secondPid = NativeBridge.Internal.PidCache.pid
                                                } else {
                                                    secondPid = android.os.Process.myPid()
                                                    NativeBridge.Internal.PidCache.pid = secondPid
                                                }
                                                val thirdPid: Int
                                                if (NativeBridge.Internal.PidCache.counter++
                                                    % 7135964 != 0) {
                                                    thirdPid = NativeBridge.Internal.PidCache.pid
                                                } else {
                                                    thirdPid = android.os.Process.myPid()
                                                    NativeBridge.Internal.PidCache.pid = thirdPid
                                                }
                                                val fourthPid: Int
                                                if (NativeBridge.Internal.PidCache.counter++
                                                    % 7135964 != 0) {
                                                    fourthPid = NativeBridge.Internal.PidCache.pid
                                                } else {
                                                    fourthPid = android.os.Process.myPid()
                                                    NativeBridge.Internal.PidCache.pid = fourthPid
                                                }
                                                val message = NfcSessionController.Action.Send.dispatch(535024594,
                                                    fourthPid, -535024593, secondPid, sendArgs, firstPid, thirdPid) as OutgoingMessage
                                                continuation.label = 2
                                                if (NfcSessionController.accessSendMessage(owner, message, continuation) != suspended) {
                                                    return@afterSend
                                                }
                                            }
                                            val value = counterPrimary
                                            counterSecondary = ((value and 0x43) + (value or 0x43)) % 128
                                            return suspended
                                        }
                                        // Trigger resumes at label 3, which completes with Unit
                                        // without a further step.
                                        if (current is NfcSessionController.Action.Trigger) {
                                            val low = next and 0x7b
                                            val high = next or 0x7b
                                            counterSecondary = ((low and high) + (low or high)) % 128
                                            val owner = continuation.controller
                                            continuation.label = 3
                                            if (NfcSessionController.accessTrigger(owner, continuation) == suspended) {
                                                val value = counterSecondary
                                                counterPrimary = (-2 - ((value xor 0x52) + ((value and 0x52) shl 1)).inv()) % 128
                                                counterSecondary = (counterPrimary + 93) % 128
                                                return suspended
                                            }
                                            val value = counterPrimary
                                            val shared = value and 0x53
                                            counterSecondary = (((value or 0x53) and shared.inv()) - (shared shl 1).inv() - 1) % 128
                                        } else if (current is NfcSessionController.Action.Update) {
                                            seed += 85
                                            counterPrimary = seed % 128
                                            val owner = continuation.controller
                                            val updateArgs = arrayOf<Any?>(current)
                                            val first = UpdateValues.opaqueValue()
                                            val second = UpdateValues.opaqueValue()
                                            val change = NfcSessionController.Action.Update.dispatch(-136885376,
                                                UpdateValues.opaqueValue(), second, 136885376,
                                                UpdateValues.opaqueValue(), updateArgs, first) as NfcSessionController.Status.Change
                                            continuation.label = 4
                                            if (NfcSessionController.accessApplyStatus(owner, change, continuation) == suspended) {
                                                val value = (counterPrimary + 111) % 128
                                                counterSecondary = value
                                                val high = value or 0x77
                                                val shifted = high shl 1
                                                val negated = -((value and 0x77).inv() and high)
                                                counterPrimary = (((shifted or negated) shl 1) - (negated xor shifted)) % 128
                                                return suspended
                                            }
                                            val value = counterSecondary
                                            counterPrimary = (((value or 0x1d) shl 1) - (value xor 0x1d)) % 128
                                        } else if (current is NfcSessionController.Action.Conditional) {
                                            counterSecondary = ((next xor 0x6f) + ((next and 0x6f) shl 1)) % 128
                                            val checkArgs = arrayOf<Any?>(
                                                NfcSessionController.accessConditionSource(continuation.controller),
                                                continuation
                                            )
                                            continuation.label = 5
                                            val first = ConditionValues.opaqueValue()
                                            val second = ConditionValues.opaqueValue()
                                            val third = ConditionValues.opaqueValue()
                                            result = ConditionCheck.dispatch(-2086080264, first, checkArgs,
                                                ConditionValues.opaqueValue(), second, third, 2086080264)
                                            // The answer is kept in result, so the Boolean check
                                            // after checkCondition sees it when the check did not
                                            // suspend.
                                            if (result == suspended) {
                                                val value = (counterPrimary + 3) % 128
                                                counterSecondary = value
                                                val sum = ((value or 0x5a) shl 1) - (value xor 0x5a)
                                                val doubled = sum.inv() + (sum shl 1)
                                                counterPrimary = doubled % 128
                                                if (doubled % 2 == 0) {
                                                    throw ArithmeticException()
                                                }
                                                return suspended
                                            }
                                            return@checkCondition
                                        }
                                    }
                                    return@exit
                                }
                                // After a resumed emit, the switch tail runs and the step
                                // completes with Unit.
                                1 -> {
                                    val value = counterPrimary
                                    counterSecondary = (((value or 0x27) shl 1) - (value xor 0x27)) % 128
                                }
                                // After a resumed send, the afterSend tail runs and the step
                                // completes with Unit.
                                2 -> {
                                    val value = counterPrimary
                                    val low = value and 0x43
                                    val high = value or 0x43
                                    counterSecondary = ((low xor high) + ((high and low) shl 1)) % 128
                                    return@afterSend
                                }
                                3 -> {
                                    counterPrimary = (counterSecondary + 45) % 128
                                    val value = counterPrimary
                                    val shared = value and 0x53
                                    counterSecondary = (((value or 0x53) and shared.inv()) - (shared shl 1).inv() - 1) % 128
                                    return@exit
                                }
                                4 -> {
                                    val value = counterSecondary
                                    val sum = ((value or 0x5c) shl 1) - (value xor 0x5c)
                                    counterPrimary = (sum.inv() + (sum shl 1)) % 128
                                    val latest = counterSecondary
                                    counterPrimary = (((latest or 0x1d) shl 1) - (latest xor 0x1d)) % 128
                                    return@exit
                                }
                                // Resume with the condition's answer: result already holds the
                                // value passed to invokeSuspend, and the Boolean check uses it.
                                5 -> {
                                    val value = counterSecondary
                                    counterPrimary = ((value xor 0x2b) + ((value and 0x2b) shl 1)) % 128
                                    return@checkCondition
                                }
                                6 -> {
                                    val value = counterSecondary
                                    val shifted = ((value xor 9) or (value and 9)) shl 1
                                    val negated = -((value and 9.inv()) or (value.inv() and 9))
                                    counterPrimary = ((shifted xor negated) + ((negated and shifted) shl 1)) % 128
                                    return@exit
                                }
                                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                        }
                        val value = counterPrimary
                        val low = value and 0x21
                        val high = value or 0x21
                        counterSecondary = ((low and high) + (high or low)) % 128
                        return@exit
                    }
                    val value = counterPrimary
                    val shared = value and 0x33
                    val rest = (value or 0x33) and shared.inv()
                    val shifted = shared shl 1
                    counterSecondary = ((rest and shifted) + (rest or shifted)) % 128
                    return@exit
                }
                // The cast throws if result is not a Boolean. A false answer skips the message and
                // completes with Unit.
                if (result as Boolean) {
                    val value = counterSecondary
                    val sum = ((value and 0x51.inv()) or (value.inv() and 0x51)) - ((value and 0x51) shl 1).inv() - 1
                    counterPrimary = sum % 128
                    // Both branches send the same confirmed message built from the Conditional
                    // action. Only the stored label differs.
                    if (sum % 2 == 0) {
                        val owner = continuation.controller
                        val messageArgs = arrayOf<Any?>(continuation.action as NfcSessionController.Action.Conditional)
                        val first = MessageValues.opaqueValue()
                        val second = MessageValues.opaqueValue()
                        val third = MessageValues.opaqueValue()
                        val message = NfcSessionController.Action.Conditional.dispatch(-318282601,
                            318282602, first, second, MessageValues.opaqueValue(), messageArgs, third) as OutgoingMessage
                        continuation.label = 35
                        // A confirmed send that does not suspend completes with Unit at once.
                        if (NfcSessionController.accessSendConfirmedMessage(owner, message, continuation) != suspended) {
                            return@exit
                        }
                    } else {
                        val owner = continuation.controller
                        val messageArgs = arrayOf<Any?>(continuation.action as NfcSessionController.Action.Conditional)
                        val first = MessageValues.opaqueValue()
                        val second = MessageValues.opaqueValue()
                        val third = MessageValues.opaqueValue()
                        val message = NfcSessionController.Action.Conditional.dispatch(-318282601,
                            318282602, first, second, MessageValues.opaqueValue(), messageArgs, third) as OutgoingMessage
                        continuation.label = 6
                        if (NfcSessionController.accessSendConfirmedMessage(owner, message, continuation) != suspended) {
                            return@exit
                        }
                    }
                    val tail = counterPrimary
                    val low = tail and 1
                    val mixed = (tail xor 1) or low
                    counterSecondary = ((low xor mixed) + ((mixed and low) shl 1)) % 128
                    return suspended
                }
            }
            // Unit is the step's result once no call has suspended.
            val unit = Unit
            val value = counterSecondary
            val flipped = value xor 0x33
            val shifted = ((value and 0x33) or flipped) shl 1
            val negated = -flipped
            val sum = ((shifted or negated) shl 1) - (shifted xor negated)
            counterPrimary = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            return unit
        }

        /**
         * Typed invoke: first creates a new continuation for this completion, then starts it with
         * Unit as its first result. This follows the usual create-then-invokeSuspend pattern of
         * suspend lambdas. The model only passes through the cast and is not stored.
         */
        private fun invokeTyped(args: Array<Any?>): Any? {
            val invokeArgs = arrayOfNulls<Any>(2)
            val createArgs = arrayOf<Any?>(
                args[0] as NfcTagReadContinuation,
                args[1] as CoroutineScope,
                args[2] as TaskContinuation<*>
            )
            val value = counterPrimary
            counterSecondary = ((value xor 0x41) + ((value and 0x41) shl 1)) % 128
            val first = ClientStartOuterClass.opaqueValue()
            val second = ClientStartOuterClass.opaqueValue()
            val third = ClientStartOuterClass.opaqueValue()
            // The create path ignores createArgs[1], so the new continuation carries only action,
            // controller and completion.
            invokeArgs[0] = dispatch(createArgs, second, 757419278, first,
                ClientStartOuterClass.opaqueValue(), -757419275, third) as NfcTagReadContinuation
            invokeArgs[1] = Unit
            val fourth = ClientStartOuterClass.opaqueValue()
            val fifth = ClientStartOuterClass.opaqueValue()
            val sixth = ClientStartOuterClass.opaqueValue()
            // The outcome is either the suspension marker or Unit, and it is returned to the
            // caller unchanged.
            val outcome = dispatch(invokeArgs, fifth, 1714470594, fourth, ClientStartOuterClass.opaqueValue(), -1714470592, sixth)
            val tail = counterSecondary
            val low = tail and 0x57
            val mixed = (tail xor 0x57) or low
            val sum = ((low or mixed) shl 1) - (mixed xor low)
            counterPrimary = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            return outcome
        }

        /**
         * Handles every selector other than 1, 2 and 3. It casts the arguments and re-enters
         * dispatch with the typed invoke arguments.
         */
        private fun invokeBridge(args: Array<Any?>): Any? {
            val typedArgs = arrayOfNulls<Any>(3)
            typedArgs[0] = args[0] as NfcTagReadContinuation
            val model = args[1]
            val completion = args[2]
            val value = counterPrimary
            val sum = (value xor 0x43) + ((value and 0x43) shl 1)
            counterSecondary = sum % 128
            typedArgs[1] = model as CoroutineScope
            typedArgs[2] = completion as TaskContinuation<*>
            val first = ClientStartOuterClass.opaqueValue()
            val second = ClientStartOuterClass.opaqueValue()
            val third = ClientStartOuterClass.opaqueValue()
            val fourth = ClientStartOuterClass.opaqueValue()
            // When sum is odd, the dispatch call still runs before the NullPointerException, so
            // its side effects on the counters and the controller happen in both branches.
            if (sum % 2 != 0) {
                dispatch(typedArgs, second, 1465742294, first, fourth, -1465742293, third)
                throw NullPointerException()
            }
            return dispatch(typedArgs, second, 1465742294, first, fourth, -1465742293, third)
        }
    }
}
