/*
 * Runs as a resumable suspending block that loads the pending account state. On first entry it
 * asks the held document for its account state; if that call suspends, the block returns the
 * suspension marker and later finishes with the resumed result. The fetched state is written into
 * the shared pendingState reference. If there is no document, or the fetch throws getIdentityData,
 * null is written instead.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class CheckLocalPendingStateRespCheckLocalPendingStateType(
    private var `$pendingState`: Ref.ObjectRef<V10AccountState?>,
    private var `$checkLocalPendingStateResp`: getRPRequestUUID,
    completion: markNfcInstructionsUnderstood
) : logNFCDeviceOrientationOnTagFoundlambda0(2, completion), Function2<ReadIDViewModel, markNfcInstructionsUnderstood, Any?> {
    /**
     * Resume point: 0 before the fetch starts, 1 while waiting on fetchAccountState. invokeSuspend
     * rejects any other value.
     */
    private var label = 0
    override fun invoke(p1: ReadIDViewModel, p2: markNfcInstructionsUnderstood): Any? {
        // Each invoke works on a fresh copy from create, so its label starts at 0.
        return (create(p1, p2) as CheckLocalPendingStateRespCheckLocalPendingStateType).invokeSuspend(Unit)
    }

    override fun create(p1: Any?, p2: markNfcInstructionsUnderstood): markNfcInstructionsUnderstood {
        return CheckLocalPendingStateRespCheckLocalPendingStateType(
            `$pendingState`,
            `$checkLocalPendingStateResp`,
            p2
        )
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        if (label != 0 && label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            val accountState: Any? = when (label) {
                0 -> {
                    val document = `$checkLocalPendingStateResp`.document
                    if (document == null) {
                        null
                    } else {
                        label = 1
                        val retVal = document.fetchAccountState(this)
                        if (retVal === suspended) return suspended
                        retVal
                    }
                }
                // resumed after suspension with the fetched state
                else -> `$result`
            }
            `$pendingState`.element = accountState as V10AccountState?
        } catch (e: getIdentityData) {
            `$pendingState`.element = null
        }

        // Cleared on both the success and failure paths, so a later run with this resp skips the
        // fetch and writes null.
        `$checkLocalPendingStateResp`.document = null
        return Unit
    }
}
