/*
 * Redraws an OvalProgressView for a float progress value. It follows the same path steps as
 * PathInvalidator but records no progress. invoke and updateFloatValue call the static
 * dispatchState with seeds from ByteSource.SensorType.SensorTypeIndex.nextSensorValue and a
 * key/check pair. Any polynomial result other than 1 runs applyUnit, which converts the argument
 * to Float and calls dispatchState again with the updateFloatValue pair. A result of 1 runs
 * readStateValue. readStateValue gets the view's PathShape, builds a Path for the progress through
 * PathShape.dispatch, gives that Path to the view and invalidates it. Both paths change the shared
 * counters modulo 128 and throw on an odd result. The companion also keeps a random int that is
 * regenerated only now and then.
 */
package com.jallelor.sdk.core.overlay

import android.graphics.Path
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.JalleLor.State.DispatchSeeds
import com.jallelor.sdk.core.collection.ByteSource
import kotlin.jvm.internal.Lambda
import java.util.Random

/** Updates the view, causes a redraw. */
class ViewRefresher internal constructor(
    private val view: OvalProgressView,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val thirdSeed = ByteSource.SensorType.SensorTypeIndex.nextSensorValue()
        val secondSeed = ByteSource.SensorType.SensorTypeIndex.nextSensorValue()
        val fourthSeed = ByteSource.SensorType.SensorTypeIndex.nextSensorValue()
        // invoke's pair is 1169680088 / -1169680088; applyUnit always calls dispatchState again
        // with the updateFloatValue pair instead.
        return dispatchState(ByteSource.SensorType.SensorTypeIndex.nextSensorValue(), 1169680088, secondSeed, thirdSeed, fourthSeed, -1169680088, args)
    }

    fun updateFloatValue(value: Float) {
        val args = arrayOf<Any?>(this, value)
        val thirdSeed = ByteSource.SensorType.SensorTypeIndex.nextSensorValue()
        val secondSeed = ByteSource.SensorType.SensorTypeIndex.nextSensorValue()
        val fourthSeed = ByteSource.SensorType.SensorTypeIndex.nextSensorValue()
        dispatchState(ByteSource.SensorType.SensorTypeIndex.nextSensorValue(), -679255461, secondSeed, thirdSeed, fourthSeed, 679255462, args)
    }

    companion object {
        // Counters whose parity picks the branch taken after a call.
        private var sequenceCounter: Int = 0
        private var sequenceIndex: Int = 0x1

        /**
         * Last value from nextRandomValue, which is replaced only when randomCallCount is a
         * multiple of 7731617.
         */
        @JvmField
        var cachedRandom: Int = 0

        @JvmField
        var randomCallCount: Int = 0

        /** Runs the typed body or the bridge from [invoke], as the key pair and seeds decide. */
        @JvmStatic
        fun dispatchState(firstSeed: Int, key: Int, secondSeed: Int, thirdSeed: Int, fourthSeed: Int, check: Int, args: Array<Any?>): Any? {
            val notCheck = check.inv()
            val notKey = key.inv()
            val firstMask = (notKey or thirdSeed).inv() or notCheck
            val notThird = thirdSeed.inv()
            val secondMask = (notKey or notThird or check).inv()
            // thirdMask ORs in notKey, the same way firstMask in IntValueDispatcher does; each
            // mask has its own weight in both polynomials.
            val thirdMask = (thirdSeed or notCheck).inv() or notKey or (notThird or check).inv()
            val sum = check + key + secondSeed + 325770565 * fourthSeed + -1284996642 * firstSeed
            val sumSquared = sum * sum
            val poly = -1991011123 * check + 595473426 + -1991009311 * key + firstMask * -906 + secondMask * -906 + thirdMask * 906 +
                -1991010217 * secondSeed + -1223611789 * fourthSeed + -291900814 * firstSeed + -1931083776 * sumSquared
            // Any wrapped 32-bit result other than 1 goes to applyUnit, and exactly 1 goes to
            // readStateValue.
            if (check * 789042555 - 1205338112 + key * -1364710777 + firstMask * 1076876666 + secondMask * 1076876666 + thirdMask * -1076876666 +
                secondSeed * -287834112 + fourthSeed * -667418624 + firstSeed * -145752064 + sumSquared * 1116340224 + poly * poly * -1558839296 != 1
            ) {
                return applyUnit(args)
            }
            return readStateValue(args)
        }

        private fun readStateValue(args: Array<Any?>): Any? {
            val pathArgs = arrayOfNulls<Any>(2)
            val shapeArgs = arrayOfNulls<Any>(2)
            val viewArgs = arrayOfNulls<Any>(1)
            val self = args[0] as ViewRefresher
            val progress = (args[1] as Number).toFloat()
            val index = sequenceIndex
            // Sets the counter to index + 123 modulo 128; with the initial index 1 this gives 124.
            sequenceCounter = (((index or 0x7b) shl 1) - (index xor 0x7b)) % 128
            viewArgs[0] = self.view
            val target = self.view
            val shapeSeed = DispatchSeeds.next()
            // Same lookup key as PathInvalidator: the view's PathShape, cast and possibly null.
            shapeArgs[0] = OvalProgressView.dispatch(DispatchSeeds.next(), DispatchSeeds.next(), 504586428, viewArgs, shapeSeed, DispatchSeeds.next(), -504586417) as PathShape?
            shapeArgs[1] = progress
            pathArgs[0] = target
            val firstPathSeed = JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.d()
            val secondPathSeed = JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.d()
            pathArgs[1] = PathShape.dispatch(shapeArgs, firstPathSeed, 726328429,
                JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.d(),
                JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.d(), -726328424, secondPathSeed) as Path?
            val pathSeed = DispatchSeeds.next()
            // The view receives the rebuilt path before invalidate; unlike PathInvalidator, no
            // FloatRef is updated here.
            OvalProgressView.dispatch(DispatchSeeds.next(), DispatchSeeds.next(), -1001377439, pathArgs, pathSeed, DispatchSeeds.next(), 1001377447)
            self.view.invalidate()
            // Equals sequenceIndex + 53; with index 1 this gives 54, which is even, so the method
            // returns null.
            val next = -2 - (sequenceIndex + 54).inv()
            sequenceCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        private fun applyUnit(args: Array<Any?>): Any? {
            val bridgeArgs = arrayOfNulls<Any>(2)
            bridgeArgs[0] = args[0] as ViewRefresher?
            val value = args[1]
            val counter = sequenceCounter
            val shared = counter and 0x63
            // shared plus (counter or 0x63) equals counter + 99; from a counter of 0 the index
            // becomes 99.
            sequenceIndex = (shared + (counter xor 0x63 or shared)) % 128
            bridgeArgs[1] = (value as Number).toFloat()
            val thirdSeed = ByteSource.SensorType.SensorTypeIndex.nextSensorValue()
            val secondSeed = ByteSource.SensorType.SensorTypeIndex.nextSensorValue()
            val fourthSeed = ByteSource.SensorType.SensorTypeIndex.nextSensorValue()
            dispatchState(ByteSource.SensorType.SensorTypeIndex.nextSensorValue(), -679255461, secondSeed, thirdSeed, fourthSeed, 679255462, bridgeArgs)
            val unit = Unit
            val index = sequenceIndex
            // Computed after the nested dispatchState call, from whatever index that call left:
            // index + 107, so an index of 99 gives 206, which is even.
            val next = (index xor 0x6b) + ((index and 0x6b) shl 1)
            sequenceCounter = next % 128
            if (next % 2 != 0) {
                // This bridge throws ArithmeticException on an odd value, while the other branches
                // in this file and its siblings throw NullPointerException.
                throw ArithmeticException()
            }
            return unit
        }

        @JvmStatic
        fun nextRandomValue(): Int {
            // The counter is post-incremented, so the first call creates a fresh java.util.Random
            // and later calls reuse its first int until the count reaches 7731617 again.
            if (randomCallCount++ % 7731617 != 0) {
                return cachedRandom
            }
            cachedRandom = Random().nextInt()
            return cachedRandom
        }
    }
}
