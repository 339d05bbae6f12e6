/*
 * Passes a float value on to an OvalProgressView through a static dispatcher shared by every
 * instance. Both invoke and updateFloat put the receiver and the value into a two-slot array and
 * call dispatchState with four seeds from MemoryProbe and a key/check pair. dispatchState folds
 * these into a polynomial test. If the test fails, a bridge converts the argument to Float and
 * calls dispatchState again with the updateFloat pair. If it passes, the typed body calls
 * OvalProgressView.dispatch. Both paths advance two companion counters modulo 128, and the typed
 * body throws when the counter it computes is odd.
 */
package com.jallelor.sdk.core.overlay

import com.jallelor.sdk.api.JalleLor.State.DispatchSeeds
import com.jallelor.sdk.core.flow.MemoryProbe
import kotlin.jvm.internal.Lambda

/** Forwards a float value to the view. */
internal class FloatValueDispatcher(
    private val view: OvalProgressView,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Wraps the raw argument without checking it; both branches later cast it through Number, so a
     * non-numeric value fails with ClassCastException there.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val fourthSeed = MemoryProbe.readMaxMemory()
        val secondSeed = MemoryProbe.readMaxMemory()
        return dispatchState(MemoryProbe.readMaxMemory(), secondSeed, args, MemoryProbe.readMaxMemory(), 1995592135, fourthSeed, -1995592135)
    }

    fun updateFloat(value: Float) {
        val args = arrayOf<Any?>(this, value)
        val fourthSeed = MemoryProbe.readMaxMemory()
        val secondSeed = MemoryProbe.readMaxMemory()
        // Uses the same key/check pair as the bridge inside dispatchState, so a direct float call
        // and a converted invoke call reach the typed body the same way.
        dispatchState(MemoryProbe.readMaxMemory(), secondSeed, args, MemoryProbe.readMaxMemory(), 52146040, fourthSeed, -52146039)
    }

    companion object {
        // Counters whose parity picks the branch taken after a call.
        private var sequenceCounter: Int = 0
        private var sequenceIndex: Int = 0x1

        /** Runs the typed body or the bridge from [invoke], as the key pair and seeds decide. */
        @JvmStatic
        fun dispatchState(firstSeed: Int, secondSeed: Int, args: Array<Any?>, thirdSeed: Int, key: Int, fourthSeed: Int, check: Int): Any? {
            val notKey = key.inv()
            val notFourth = fourthSeed.inv()
            val notCheck = check.inv()
            // The masks mix key, check and fourthSeed bit by bit and feed the polynomial with
            // different weights, so swapping operands or constants changes which branch runs.
            val firstMask = (notKey or notFourth).inv() or (notCheck or fourthSeed).inv()
            val keyCheckMask = (key or check).inv()
            val secondMask = (fourthSeed or notKey).inv() or (notFourth or notCheck).inv() or keyCheckMask
            val thirdMask = keyCheckMask or firstMask
            val sum = key + check + secondSeed + -1585779005 * firstSeed + 640148872 * thirdSeed
            val sumSquared = sum * sum
            val poly = key * -1291220770 + 263398195 + -1291220770 * check + firstMask * -1802 + secondMask * -901 + thirdMask * 901 +
                -1291221671 * secondSeed + -1079815989 * firstSeed + 669414472 * thirdSeed + 145489920 * sumSquared
            // All arithmetic is 32-bit and wraps on overflow; any result other than exactly 1
            // takes the bridge, and 1 falls through to the typed body.
            if (key * 308833806 + 153878528 + check * 308833806 + firstMask * -448846874 + secondMask * -224423437 + thirdMask * 224423437 +
                secondSeed * 84410368 + firstSeed * 1159200768 + thirdSeed * -734003200 + sumSquared * 2089549824 + poly * poly * -1699479552 != 1
            ) {
                val bridgeArgs = arrayOfNulls<Any>(2)
                bridgeArgs[0] = args[0] as FloatValueDispatcher?
                val value = args[1]
                val counter = sequenceCounter
                val flipped = counter xor 0x49
                val carried = (counter and 0x49) shl 1
                // Adds 0x49 to the counter as xor plus shifted carry: from a counter of 0, flipped
                // is 73 and carried is 0, so the index becomes 73.
                sequenceIndex = ((flipped and carried) + (carried or flipped)) % 128
                bridgeArgs[1] = (value as Number).toFloat()
                val bridgeFourthSeed = MemoryProbe.readMaxMemory()
                val bridgeSecondSeed = MemoryProbe.readMaxMemory()
                // Calls dispatchState again with the converted array and the updateFloat pair, so
                // the nested call sees a Float.
                dispatchState(MemoryProbe.readMaxMemory(), bridgeSecondSeed, bridgeArgs, MemoryProbe.readMaxMemory(), 52146040, bridgeFourthSeed, -52146039)
                val unit = Unit
                // Equals sequenceCounter + 51; from a counter of 73 the index becomes 124.
                sequenceIndex = (-2 - (sequenceCounter + 52).inv()) % 128
                return unit
            }
            return updateFloat(args)
        }

        private fun updateFloat(args: Array<Any?>): Any? {
            val viewArgs = arrayOfNulls<Any>(2)
            val self = args[0] as FloatValueDispatcher
            val value = (args[1] as Number).toFloat()
            val index = sequenceIndex
            // The xor and shifted-and form equals index + 123, so the initial index 1 gives a
            // counter of 124.
            sequenceCounter = (((index and 0x7b.inv()) or (index.inv() and 0x7b)) + ((index and 0x7b) shl 1)) % 128
            viewArgs[0] = self.view
            viewArgs[1] = value
            val seed = DispatchSeeds.next()
            // Sends [view, value] to OvalProgressView.dispatch; the bridge returns Unit, but this
            // body returns null.
            OvalProgressView.dispatch(DispatchSeeds.next(), DispatchSeeds.next(), 486013997, viewArgs, seed, DispatchSeeds.next(), -486013988)
            val current = sequenceIndex
            val shared = current and 0x6f
            // Works out to current + 111; from index 1 this is 112, which is even, so no exception
            // is thrown, while a negative odd value still gives a nonzero remainder and throws.
            val next = shared - ((current xor 0x6f) or shared).inv() - 1
            sequenceCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
    }
}
