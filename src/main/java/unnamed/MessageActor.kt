package unnamed

/**
 * Queues messages on an unbounded channel and hands them one at a time to [consumer] within [scope].
 */
class MessageActor<T>(
    private val scope: ReadIDViewModel,
    onCancel: (Throwable?) -> Unit,
    onItem: (T, Throwable?) -> Unit,
    private val consumer: suspend (T) -> Unit
) {

    private val channel: VIZViewModelKt<T> = NFCAnimationInstructionKt.createChannel(Int.MAX_VALUE, null, 6)
    private val pendingCount = AtomicCounter()

    init {
        // add a listener for the job completion, including cancellation.
        val job = scope.coroutineContext[CaptureResult.Key]
        // When the scope's job completes or is cancelled, the channel is closed with the same
        // cause. Every message still queued is then passed to onItem with that cause.
        job?.invokeOnCompletion { cause ->
            onCancel(cause)
            channel.close(cause)
            // pick up anything that didn't run before the channel was closed.
            do {
                val result = channel.tryReceive().getOrNull() ?: break
                onItem(result, cause)
            } while (true)
        }
    }

    /**
     * Consumes queued messages until no more are pending.
     */
    internal suspend fun consume() {
        // Must only run after pendingCount was raised above zero. Messages counted while a
        // consumer call is running are handled by this same loop.
        check(pendingCount.value.get() > 0)
        do {
            val job = scope.coroutineContext[CaptureResult.Key]
            // Stops before waiting on the channel once the job is no longer active.
            job?.let { JobChecks.ensureActive(it) }
            val receive = channel.receive()
            consumer(receive)
        } while (pendingCount.value.decrementAndGet() != 0)
    }
}
