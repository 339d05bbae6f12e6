/*
 * Runs as a two-argument suspend lambda that rotates the frame's bitmap by the controller's
 * current orientation and emits it to the controller's location target. invoke builds a fresh
 * instance through create and starts it with Unit. If the emit suspends, a later invokeSuspend
 * continues at label 1. A companion object also hands out an uptime value that it refreshes only
 * rarely.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.Bitmap
import android.os.SystemClock
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.geometry2.BitmapTransforms
import unnamed.CoroutineSingletons
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.throwOnFailure
import kotlin.coroutines.Continuation

@Suppress("ClassName", "SpellCheckingInspection", "UNCHECKED_CAST")
class ReadFrameCoroutine internal constructor(
    private val controller: NfcSessionController2,
    private val frameMetadata: FrameMetadata,
    completion: Continuation<Any?>?
) : logNFCDeviceOrientationOnTagFoundlambda0(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The label is 0 before the emit starts and 1 after it, so a resumed call takes the label 1
     * branch.
     */
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Only label 0 does any work; on resumption the label is 1, so a failure is rethrown and
        // otherwise the coroutine finishes with Unit.
        when (label) {
            0 -> {
                // Without a known orientation there is no frame to emit.
                val orientation =
                    controller.getNfcPageDeclarationsB().currentValue() as Orientation2? ?: return Unit
                val location = controller.getNfcLocationZeroB()
                val bitmap: Bitmap = BitmapTransforms.rotate(frameMetadata.io(), orientation)
                // The label is set before emit so that, if emit suspends, resuming skips the
                // rotation and does not emit again.
                label = 1
                if (location.emit(bitmap, this) == suspended) return suspended
            }
            1 -> result.throwOnFailure()
        }
        return Unit
    }

    override fun invoke(value: Any?, objects: Any?): Any? {
        // The first argument goes to create, but create does not store it.
        return (create(value, objects as Continuation<*>) as ReadFrameCoroutine).invokeSuspend(Unit);
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return ReadFrameCoroutine(controller, frameMetadata, continuation as Continuation<Any?>);
    }

    companion object {

        @JvmField
        var callCounter = 0;
        @JvmField
        var cachedTime = 0;

        // Refreshes the cached uptime only once every 7523899 calls.
        @JvmStatic
        fun nextTimestamp(): Int {
            // Because callCounter starts at 0, the first call refreshes, since 0 % 7523899 is 0.
            // The next refresh comes on call 7523900.
            if ((callCounter++ % 7523899) != 0) {
                return cachedTime
            }
            // The uptime is cut to an Int, so after about 24.8 days of uptime the value turns
            // negative.
            cachedTime = SystemClock.uptimeMillis().toInt();
            return cachedTime;
        }
    }
}
