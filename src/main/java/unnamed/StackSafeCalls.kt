package unnamed

// Unboxed form of a successful result holding the suspension marker
private val coroutineSuspended: Any = CoroutineMarkers.COROUTINE_SUSPENDED

/**
 * Always returns the same shared marker instance, so callers may compare it by identity.
 */
fun getSuspended(): Any {
    return coroutineSuspended
}

/**
 * Wraps function.block and t in a new StackSafeScope and returns its loop's result.
 */
fun <T, R> runTrackedCall(function: StackSafeFunction<T, R>, t: T): R {
    return StackSafeScope(function.block, t).runLoop()
}
