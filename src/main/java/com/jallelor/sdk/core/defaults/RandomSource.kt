/*
 * Builds a three-argument suspend function that returns its first two arguments as a Pair, plus a
 * helper that caches Process.myPid(). Each call to invoke makes a fresh instance through create,
 * stores the size and orientation in that instance's fields and runs invokeSuspend at once. The
 * result therefore comes back without suspending, and separate calls never share state.
 */
package com.jallelor.sdk.core.defaults

import android.os.Process
import android.util.Size
import com.jallelor.sdk.core.camera.Orientation2
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation

/**
 * Three-argument suspend lambda that pairs a [Size] with an [Orientation2].
 */
@Suppress("UNCHECKED_CAST")
class NfcHashProvider internal constructor(
    completion: Continuation<in NfcHashProvider>?
) : logNFCDeviceOrientationOnTagFoundlambda0(3, completion as Continuation<Any?>?),
    Function3<Any?, Any?, Any?, Any?> {

    private var size: Size? = null
    private var orientation: Orientation2? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val size = p1 as Size?
        val orientation = p2 as Orientation2?
        val completion = p3 as Continuation<*>?
        return create(size, orientation, completion)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        return Pair(size, orientation)
    }

    companion object {
        @JvmField
        var cachedProcessId: Int = 0

        @JvmField
        var processIdCallCount: Int = 0

        /** Returns the process id, read from the system again only once every 5983866 calls. */
        @JvmStatic
        fun processId(): Int {
            // The counter is post-incremented, so the first call (count 0) reads the system and
            // the next 5983865 calls return the cached value.
            if (processIdCallCount++ % 5983866 != 0) {
                return cachedProcessId
            }
            cachedProcessId = Process.myPid()
            return cachedProcessId
        }

        /** Starts a fresh lambda instance for the given arguments and runs it. */
        private fun create(
            size: Size?,
            orientation: Orientation2?,
            completion: Continuation<*>?
        ): Any? {
            val lambda = NfcHashProvider(completion as Continuation<in NfcHashProvider>?)
            lambda.size = size
            lambda.orientation = orientation
            // The Unit argument is ignored; the result comes only from the two fields set just
            // above.
            return lambda.invokeSuspend(Unit)
        }
    }
}
