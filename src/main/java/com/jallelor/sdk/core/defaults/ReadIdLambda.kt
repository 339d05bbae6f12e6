/*
 * Builds, stores and starts the owner's session controller when invoked. invoke and start both go
 * through the static dispatch, and invoke's body dispatches again with start's selector pair.
 * start's body gathers two strings from DefaultSession.dispatch, a SessionComponent from
 * ComponentFactory.dispatch over the owner's config, and the owner's environment, listener and
 * job. It hands these to createController, stores the controller on the owner, then starts it.
 * Keys come from `DefaultSession$setup$5$1`, ClientLuxOuterClass and KeySource, and the shared
 * counters flowState and flowStep decide by parity whether a body throws.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.consts.SessionController
import com.jallelor.sdk.core.consts.SessionEnvironment
import com.jallelor.sdk.core.factory.ComponentFactory
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import kotlin.jvm.internal.Lambda

internal class ReadIdLambda(private val owner: DefaultSession) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val firstKey = `DefaultSession$setup$5$1`.nextKey()
        val secondKey = `DefaultSession$setup$5$1`.nextKey()
        val thirdKey = `DefaultSession$setup$5$1`.nextKey()
        // seed is the first key drawn, salt the fourth, mask the third and offset the second, so
        // reordering the draws changes the route.
        return dispatch(firstKey, args, `DefaultSession$setup$5$1`.nextKey(), thirdKey, secondKey, -285918890, 285918891)
    }

    fun start() {
        val args = arrayOf<Any?>(this)
        val firstKey = `DefaultSession$setup$5$1`.nextKey()
        val secondKey = `DefaultSession$setup$5$1`.nextKey()
        val thirdKey = `DefaultSession$setup$5$1`.nextKey()
        // Any result of dispatch is dropped here.
        dispatch(firstKey, args, `DefaultSession$setup$5$1`.nextKey(), thirdKey, secondKey, -1938051905, 1938051905)
    }

    companion object {
        // Counters whose parity decides whether a body throws.
        private var flowState = 1
        private var flowStep = 0

        /**
         * Routes to the body chosen by the selector pair: the pair passed by [invoke] reaches [invokeBody],
         * the pair passed by [start] reaches [startBody].
         */
        @JvmStatic
        fun dispatch(
            seed: Int,
            args: Array<Any?>,
            salt: Int,
            mask: Int,
            offset: Int,
            selectorA: Int,
            selectorB: Int
        ): Any? {
            val notSelectorB = selectorB.inv()
            val notSelectorA = selectorA.inv()
            val bothSelectors = (notSelectorB or notSelectorA).inv()
            val seedOrBoth = seed or bothSelectors
            val mixedBits = (notSelectorB or seed).inv() or bothSelectors or (notSelectorA or seed).inv()
            val clearedBits = (seed.inv() or selectorB or selectorA).inv()
            val linear = selectorB + selectorA + offset + -2027816600 * mask + -1234684791 * salt
            val linearSquared = linear * linear
            val inner = selectorB * 572746074 - 905264446 + 572746074 * selectorA + seedOrBoth * -489 +
                mixedBits * -489 + clearedBits * 489 + 572745585 * offset + 982511336 * mask +
                -774025351 * salt + 1257177088 * linearSquared
            // Wrapping Int arithmetic in which only an exact 1 selects invokeBody, and any other
            // value runs startBody.
            if (selectorB * -132237830 + 1711013888 + selectorA * -132237830 + seedOrBoth * 228444679 +
                mixedBits * 228444679 + clearedBits * -228444679 + offset * 96206848 + mask * 811597824 +
                salt * 1100742656 + linearSquared * 1751056384 + inner * inner * 1874919424 != 1
            ) {
                return startBody(args)
            }
            return invokeBody(args)
        }

        private fun invokeBody(args: Array<Any?>): Any? {
            val startArgs = arrayOf<Any?>(args[0] as ReadIdLambda)
            val step = flowStep
            val common = step and 0x41
            // Equivalent to (step + 0x41) % 128; with flowStep 0 this gives 65.
            flowState = (((step or 0x41) and common.inv()) + (common shl 1)) % 128
            val firstKey = `DefaultSession$setup$5$1`.nextKey()
            val secondKey = `DefaultSession$setup$5$1`.nextKey()
            val thirdKey = `DefaultSession$setup$5$1`.nextKey()
            dispatch(firstKey, startArgs, `DefaultSession$setup$5$1`.nextKey(), thirdKey, secondKey, -1938051905, 1938051905)
            val unit = Unit
            val state = flowState
            // next is state + 103, where state is the value startBody left. From 65, startBody
            // makes flowStep 118, then sets flowState to (118 + 105) % 128 = 95. That gives next =
            // 198, which is even, so Unit is returned.
            val next = (state xor 0x68) + ((state and 0x68) shl 1) - 1
            flowStep = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException()
            }
            return unit
        }

        private fun startBody(args: Array<Any?>): Any? {
            val configArgs = arrayOfNulls<Any>(1)
            val secondArgs = arrayOfNulls<Any>(1)
            val firstArgs = arrayOfNulls<Any>(1)
            val lambda = args[0] as ReadIdLambda
            val state = flowState
            val common = state and 0x35
            val doubled = ((state xor 0x35) or common) shl 1
            val negated = -((state or 0x35) and common.inv())
            // Reduces to flowStep = (state + 0x35) % 128.
            flowStep = ((doubled and negated) + (negated or doubled)) % 128
            val environment: SessionEnvironment = DefaultSession.environmentOf(lambda.owner)
            firstArgs[0] = lambda.owner
            val firstKey = ClientLuxOuterClass.nextKey()
            val secondKey = ClientLuxOuterClass.nextKey()
            // Both results are cast to String, so any other return type throws ClassCastException.
            val first = DefaultSession.dispatch(
                firstKey, ClientLuxOuterClass.nextKey(), -607273762, secondKey, firstArgs,
                ClientLuxOuterClass.nextKey(), 607273780
            ) as String
            secondArgs[0] = lambda.owner
            val thirdKey = ClientLuxOuterClass.nextKey()
            val fourthKey = ClientLuxOuterClass.nextKey()
            val second = DefaultSession.dispatch(
                thirdKey, ClientLuxOuterClass.nextKey(), 2097533300, fourthKey, secondArgs,
                ClientLuxOuterClass.nextKey(), -2097533300
            ) as String
            configArgs[0] = DefaultSession.configOf(lambda.owner)
            // factoryKey is the first KeySource draw in this call but is passed as the fifth
            // argument.
            val factoryKey = KeySource.nextKey()
            val controller: SessionController = environment.createController(
                first, second,
                ComponentFactory.dispatch(
                    configArgs, 726370966, KeySource.nextKey(), KeySource.nextKey(), factoryKey,
                    KeySource.nextKey(), -726370956
                ) as SessionComponent,
                DefaultSession.listenerOf(lambda.owner), lambda.owner.job
            )
            // The controller is stored on the owner before start is called on it.
            DefaultSession.setController(lambda.owner, controller)
            controller.start()
            val step = flowStep
            val shared = step and 0x69
            // next equals step + 0x69, and its parity is tested before the % 128: an even value
            // throws NullPointerException, an odd one returns null.
            val next = (((step xor 0x69) or shared) shl 1) - (-((step or 0x69) and shared.inv())).inv() - 1
            flowState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }
    }
}
