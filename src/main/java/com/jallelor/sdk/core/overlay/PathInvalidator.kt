/*
 * Rebuilds an OvalProgressView's path for a progress value, records that value and asks the view
 * to redraw. invoke and updateProgress go through the static dispatchState, which takes seeds from
 * KeyStoreManager.readElapsedTime and a key/check pair. Any polynomial result other than 1 runs a
 * bridge that converts the argument to Float and calls dispatchState again with the updateProgress
 * pair. A result of 1 runs readStateValue. readStateValue gets a PathShape from the view, asks
 * PathShape.dispatch for a Path for the progress, hands that Path back to the view, stores the
 * progress in the shared FloatRef and invalidates the view. The companion also caches the process
 * id.
 */
package com.jallelor.sdk.core.overlay

import android.graphics.Path
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.JalleLor.State.DispatchSeeds
import com.jallelor.sdk.core.keystore.KeyStoreManager
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Rebuilds the view's path for a progress value, stores the value and invalidates the view. */
class PathInvalidator internal constructor(
    private val view: OvalProgressView,
    private val progressRef: Ref.FloatRef,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val thirdSeed = KeyStoreManager.readElapsedTime()
        val fourthSeed = KeyStoreManager.readElapsedTime()
        return dispatchState(1941582, KeyStoreManager.readElapsedTime(), KeyStoreManager.readElapsedTime(), -1941582, thirdSeed, fourthSeed, args)
    }

    fun updateProgress(progress: Float) {
        val args = arrayOf<Any?>(this, progress)
        val thirdSeed = KeyStoreManager.readElapsedTime()
        val fourthSeed = KeyStoreManager.readElapsedTime()
        // Passes the same key/check pair as the bridge, so a Float supplied here reaches the typed
        // path as if it had come through invoke.
        dispatchState(1651576313, KeyStoreManager.readElapsedTime(), KeyStoreManager.readElapsedTime(), -1651576312, thirdSeed, fourthSeed, args)
    }

    companion object {
        // Counters whose parity picks the branch taken after a call.
        private var sequenceCounter: Int = 0
        private var sequenceIndex: Int = 0x1

        /**
         * Holds the last android.os.Process.myPid() result for getProcessId.
         */
        @JvmField
        var cachedPid: Int = 0

        /**
         * Counts getProcessId calls; the process id is read again only when this counter is a
         * multiple of 8618078.
         */
        @JvmField
        var pidCallCount: Int = 0

        /** Runs the typed body or the bridge from [invoke], as the key pair and seeds decide. */
        @JvmStatic
        fun dispatchState(key: Int, firstSeed: Int, secondSeed: Int, check: Int, thirdSeed: Int, fourthSeed: Int, args: Array<Any?>): Any? {
            val notCheck = check.inv()
            val notThird = thirdSeed.inv()
            val notThirdOrKey = notThird or key
            val firstMask = (notCheck or notThird).inv() or (notCheck or key).inv() or notThirdOrKey.inv()
            val notKey = key.inv()
            val secondMask = (thirdSeed or (notKey or check)).inv() or (notCheck or notKey or notThird).inv() or (notThirdOrKey or check).inv()
            val thirdMask = (notThird or notKey or check).inv()
            val sum = key + check + fourthSeed + -973178360 * firstSeed + 1542423572 * secondSeed
            val sumSquared = sum * sum
            val poly = -490823948 * key + 944362368 + -490821954 * check + firstMask * -997 + secondMask * 997 + thirdMask * 997 + -490822951 * fourthSeed +
                2145288392 * firstSeed + 779328756 * secondSeed + -1138819072 * sumSquared
            // Wrapped 32-bit arithmetic; any result other than 1 converts and calls dispatchState
            // again, while exactly 1 rebuilds the path.
            if (key * -1657973228 - 1073741824 + check * -187520530 + firstMask * -735226349 + secondMask * 735226349 + thirdMask * 735226349 +
                fourthSeed * -922746880 + firstSeed * 1207959552 + secondSeed * -1275068416 + sumSquared * 196542464 + poly * poly * 1440284672 != 1
            ) {
                val bridgeArgs = arrayOfNulls<Any>(2)
                bridgeArgs[0] = args[0] as PathInvalidator?
                val value = args[1]
                val counter = sequenceCounter
                val shared = counter and 0x65
                val merged = counter xor 0x65 or shared
                // (shared xor merged) plus twice their AND equals counter + 0x65; from a counter
                // of 0 the index becomes 101.
                sequenceIndex = ((shared xor merged) + ((merged and shared) shl 1)) % 128
                bridgeArgs[1] = (value as Number).toFloat()
                val bridgeThirdSeed = KeyStoreManager.readElapsedTime()
                val bridgeFourthSeed = KeyStoreManager.readElapsedTime()
                dispatchState(1651576313, KeyStoreManager.readElapsedTime(), KeyStoreManager.readElapsedTime(), -1651576312, bridgeThirdSeed, bridgeFourthSeed, bridgeArgs)
                val unit = Unit
                val index = sequenceIndex
                val indexShared = index and 0x37
                val indexMerged = index xor 0x37 or indexShared
                // Equals index + 55 modulo 128; from an index of 101 this gives 156 % 128 = 28.
                sequenceCounter = (((indexShared or indexMerged) shl 1) - (indexMerged xor indexShared)) % 128
                return unit
            }
            return readStateValue(args)
        }

        private fun readStateValue(args: Array<Any?>): Any? {
            val self = args[0] as PathInvalidator
            val progress = (args[1] as Number).toFloat()
            // From the initial index 1 this gives 98, which is even, so the final check passes;
            // the raw sum is tested, not the value reduced modulo 128.
            val next = sequenceIndex + 97
            sequenceCounter = next % 128
            val pathArgs = arrayOfNulls<Any>(2)
            val shapeArgs = arrayOfNulls<Any>(2)
            val viewArgs = arrayOfNulls<Any>(1)
            viewArgs[0] = self.view
            val target = self.view
            val shapeSeed = DispatchSeeds.next()
            // The first call, with key 504586428, gets the view's PathShape; its result is cast
            // and may be null.
            shapeArgs[0] = OvalProgressView.dispatch(DispatchSeeds.next(), DispatchSeeds.next(), 504586428, viewArgs, shapeSeed, DispatchSeeds.next(), -504586417) as PathShape?
            shapeArgs[1] = progress
            pathArgs[0] = target
            val firstPathSeed = JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.d()
            val secondPathSeed = JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.d()
            // PathShape.dispatch takes the shape and the progress and returns a Path, which is
            // cast and may be null, for the next call.
            pathArgs[1] = PathShape.dispatch(shapeArgs, firstPathSeed, 726328429,
                JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.d(),
                JalleLor.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer_2.d(), -726328424, secondPathSeed) as Path?
            val pathSeed = DispatchSeeds.next()
            // Hands [view, path] back to OvalProgressView with the -1001377439 key; this must come
            // after the shape lookup, because the path is built from that shape.
            OvalProgressView.dispatch(DispatchSeeds.next(), DispatchSeeds.next(), -1001377439, pathArgs, pathSeed, DispatchSeeds.next(), 1001377447)
            // The progress is stored only after the new path has been handed over, and before
            // invalidate requests a redraw.
            self.progressRef.element = progress
            self.view.invalidate()
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        @JvmStatic
        fun getProcessId(): Int {
            // The post-increment makes the first call, with count 0, fetch the pid; later calls
            // return the cached value until the count reaches 8618078 again.
            if (pidCallCount++ % 8618078 != 0) {
                return cachedPid
            }
            cachedPid = android.os.Process.myPid()
            return cachedPid
        }
    }
}
