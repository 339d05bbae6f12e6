/*
 * Runs as a two-argument suspend lambda that closes the sessionHandle of a DocumentSession.
 * invokeSuspend is a state machine driven by label: state 0 calls close and may suspend, and state
 * 1 resumes with the result of close. Both paths end by releasing that result if it is non-null
 * and then nulling the handle.
 */
package unnamed

import kotlin.ResultKt
import kotlin.jvm.functions.Function2

// Stops the pending document held by [uuid], then clears it.
class ConfirmRPRequestForDeviceLinkResp(
    uuid: DocumentSession,
    understood: CoroutineContinuation<Any?>
) : CoroutineLambda(2, understood), Function2<ReadIDViewModel, CoroutineContinuation<Any?>, Any?> {
    /**
     * Starts a new instance for p2 on each call, so label always begins at 0.
     */
    override fun invoke(p1: ReadIDViewModel, p2: CoroutineContinuation<Any?>): Any? {
        return ConfirmRPRequestForDeviceLinkResp(uuid, p2).invokeSuspend(Unit)
    }

    private var label: Int = 0

    private var uuid: DocumentSession = uuid

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var outcome = result
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(outcome)
        } else {
            ResultKt.throwOnFailure(outcome)
            val mediaSession = uuid.sessionHandle
            // With no handle there is nothing to close, so it clears the field and finishes
            // without suspending.
            if (mediaSession == null) {
                uuid.sessionHandle = null
                return Unit
            }
            // Set before close, so a later resume takes the state 1 branch.
            label = 1
            outcome = mediaSession.close(this)
            if (outcome === suspended) {
                return suspended
            }
        }
        (outcome as V10AccountState?)?.release()
        uuid.sessionHandle = null
        return Unit
    }

    override fun create(value: Any?, completion: CoroutineContinuation<*>): CoroutineContinuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ConfirmRPRequestForDeviceLinkResp(uuid, completion as CoroutineContinuation<Any?>)
    }
}
