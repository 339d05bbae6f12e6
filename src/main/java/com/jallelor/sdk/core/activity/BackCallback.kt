// SuspendLambda and CoroutineSingletons are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.activity

import android.os.Process
import com.jallelor.sdk.core.extends_.ReadIdActivity
import com.jallelor.sdk.core.frame.Outcome3
import kotlin.coroutines.CoroutineContext

import kotlin.coroutines.intrinsics.CoroutineSingletons as CoroutineMarker
import kotlinx.coroutines.CoroutineScope
import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.jvm.internal.SuspendLambda as logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation

class BackCallback internal constructor(private val activity: ReadIdActivity) : OnBackPressedCallback(true) {

    /**
     * Starts a fire-and-forget coroutine on Dispatchers.Default that emits Outcome3.Success into
     * the presenter's faceResult. It then hands the event on without waiting, so the emit may run
     * after the back navigation has happened.
     */
    override fun handleOnBackPressed() {
        (activity as CoroutineScope).launch(
            Dispatchers.Default as CoroutineContext,
            block = ReadIdSuspendLambda(activity, null) as suspend CoroutineScope.() -> Unit
        )

        val flag = isEnabled
        if (flag) {
            // Step aside so the dispatcher passes the event on to the next callback
            isEnabled = false
            // This callback is disabled before the re-dispatch, so the dispatcher skips it.
            // Without that, this call would re-enter handleOnBackPressed with no end.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * A suspend block built by hand as a state machine: label records where a resumed call picks
     * up.
     */
    internal class ReadIdSuspendLambda internal constructor(
        private val activity: ReadIdActivity,
        continuation: Continuation<Any>?
    ) : logNFCDeviceOrientationOnTagFoundlambda0(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        /**
         * 0 means not started; 1 means emit has been called.
         */
        private var label = 0

        override fun invokeSuspend(p0: Result<Any?>): Any? {
            val flag = CoroutineMarker.COROUTINE_SUSPENDED
            return when (label) {
                0 -> {
                    // If no presenter exists, the launched coroutine fails with this exception,
                    // and the back press is still passed on.
                    val buildPresenter = ReadIdActivity.buildPresenter(activity)
                        ?: throw UninitializedPropertyAccessException("")
                    val faceResult = buildPresenter.faceResult
                    label = 1
                    // label is set before emit, so a later resume lands in branch 1. Returning the
                    // suspended marker tells the caller to wait for that resume.
                    if ((faceResult::emit as (Any?, Continuation<Any?>) -> Any?)(Outcome3.Success, this) == flag) {
                        flag
                    } else Unit
                }
                1 -> {
                    Unit
                }
                else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        /**
         * Each launch gets a fresh instance bound to its own continuation, so label starts at 0.
         */
        override fun create(
            p0: Any?,
            p1: Continuation<*>
        ): Continuation<Unit> {
            return ReadIdSuspendLambda(activity, p1 as Continuation<Any>) as Continuation<Unit>
        }

        override fun invoke(p0: Any?, p1: Any?): Any? {
            return invoke(p0 as CoroutineScope, p1 as Continuation<in Unit>)
        }

        private fun invoke(model: CoroutineScope, understood: Continuation<in Unit>): Any? {

            // Starts the state machine at label 0 with a success result.
            return (create(model, understood) as ReadIdSuspendLambda).invokeSuspend(Result.success(Unit))
        }

        companion object {
            @JvmField
            var startTimeSeed = 0
            @JvmField
            var callCounter = 0

            // Caches the process start time and refreshes it once every 8380295 calls
            @JvmStatic
            fun nextStartTime(): Int {
                // Example: callCounter 0 gives remainder 0, so it refreshes and then holds 1.
                // Calls up to 8380295 return the cached seed. The value 8380295 refreshes it
                // again.
                if (callCounter++ % 8380295 != 0) {
                    return startTimeSeed
                }
                // The elapsed-realtime value is a Long and is narrowed to Int here.
                startTimeSeed = Process.getStartElapsedRealtime().toInt()
                return startTimeSeed
            }
        }

    }

}
