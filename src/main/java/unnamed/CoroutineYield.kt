/*
 * Suspends the calling coroutine so its dispatcher can run other work. It checks the context's
 * CancellableJob first. Before handing the continuation to dispatchYield, it stores Unit as the
 * resume value and sets resume mode 1. When no dispatch is needed, a YieldMarker is added to the
 * context instead.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun yieldIfNeeded(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ continuation ->
    val context = continuation.context
    context[CancellableJob]?.let { JobChecks.ensureActive(it) }
    // If the intercepted continuation is not a DispatchingContinuation, the function returns Unit
    // at once and does not suspend.
    val dispatched = continuation.intercepted() as? DispatchingContinuation<*> ?: return@sc Unit
    if (DispatchChecks.isDispatchNeeded(dispatched.dispatcher, context)) {
        dispatched.state = Unit
        dispatched.resumeMode = 1
        dispatched.dispatcher.dispatchYield(context, dispatched)
    } else {
        // The marker reports whether the dispatcher left the work undispatched
        val marker = YieldMarker()
        dispatched.state = Unit
        dispatched.resumeMode = 1
        dispatched.dispatcher.dispatchYield(context + marker, dispatched)
        if (marker.dispatcherUnconfined) {
            // The result of runUndispatched decides between reporting suspension and returning
            // Unit straight away.
            return@sc if (DispatchChecks.runUndispatched(dispatched)) COROUTINE_SUSPENDED else Unit
        }
    }
    COROUTINE_SUSPENDED
}
