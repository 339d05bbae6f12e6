/*
 * Starts tasks for ReadIDViewModel. createCoroutine builds a lazy or eager task and starts it.
 * runWithContext runs a block under a merged context and takes one of three paths: in place when
 * the context is unchanged, through dispatch when the interceptor differs, and otherwise in place
 * with the thread context applied.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

fun ReadIDViewModel.createCoroutine(
    context: CoroutineContext = DefaultContext,
    start: LaunchMode = LaunchMode.DEFAULT,
    block: (ReadIDViewModel, TaskContinuation<Unit>) -> Any?
): CaptureResult {
    val newContext = newCoroutineContext(context)

    val coroutine = if (start.isLazy())
        FeatureResult(newContext, block)
    else
        VIZResult(newContext, true)

    coroutine.start(start, coroutine, block)

    return coroutine
}

/**
 * Runs [block] in the context of [continuation] combined with [context].
 */
internal fun <T> runWithContext(
    context: CoroutineContext,
    block: (ReadIDViewModel, TaskContinuation<T>) -> Any?,
    continuation: TaskContinuation<T>
): Any? {
    // get current context
    val oldContext = continuation.context
    // The fold decides whether context can simply be added to the old context or must go through
    // mergeContexts.
    val newContext = if (!context.fold(false, NavigableViewModel()))
        oldContext + context
    else
        mergeContexts(oldContext, context, false)
    // Throws if the CaptureResult in the merged context is no longer active, so no block starts.
    newContext[CaptureResult.key]?.ensureActive()

    val result: Any? = if (newContext === oldContext) {
        val coroutine = ScopedTask(newContext, continuation)
        startInPlace(coroutine, coroutine, block)
    } else if (newContext[DispatchInterceptor.Key] != oldContext[DispatchInterceptor.Key]) {
        // The interceptor changes, so the block is dispatched
        val coroutine = VIZOnlyBothSidesFlow(newContext, continuation)
        try {
            val started = intercepted(createUnintercepted(block, coroutine, coroutine))
            resumeCancellable(started, Result.success(Unit))
        } catch (e: Throwable) {
            reportDispatchFailure(coroutine, e)
        }
        val updater = VIZOnlyBothSidesFlow.decisionUpdater()
        // Either take a result that is already there or mark the task as suspended
        run decide@{
            // A decision of 0 means undecided: a compare-and-set to 1 marks the task suspended and
            // COROUTINE_SUSPENDED is returned. A decision of 2 means the block has already
            // finished, so its state is returned or its failure rethrown; any other value throws.
            do {
                val decision = updater.get(coroutine)
                if (decision != 0) {
                    if (decision != 2) {
                        throw IllegalStateException("Already suspended".toString())
                    }
                    val state = unboxState(coroutine.currentState())
                    if (state is FailedState) {
                        throw state.cause
                    }
                    return@decide state
                }
            } while (!VIZOnlyBothSidesFlow.decisionUpdater().compareAndSet(coroutine, 0, 1))
            SuspendMarker.COROUTINE_SUSPENDED
        }
    } else {
        val coroutine = BaseUIMappingExtensionsKt(newContext, continuation)
        val taskContext = coroutine.context
        // Thread context is restored in finally, even when the block throws.
        val threadState = applyThreadContext(taskContext, null)
        try {
            startInPlace(coroutine, coroutine, block)
        } finally {
            restoreThreadContext(taskContext, threadState)
        }
    }
    return result
}
