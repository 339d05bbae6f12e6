/*
 * Runs an endless timeout loop: wait, record a timeout on the view model, log it, run
 * TimeoutNotifier on the main dispatcher, and wait again. Each wait is 50,000 ms while
 * timeoutCount is 0 and 30,000 ms otherwise, chosen again before every wait. Label 1 resumes after
 * a delay and label 2 after the notifier. The method only returns the suspended marker or throws,
 * so it ends only through cancellation or failure.
 */
package unnamed

import kotlin.jvm.functions.Function2

public class PollingTimeoutCoroutine(
        private val viewModel: NfcViewModel,
        continuation: CoroutineContinuation?,
) : SuspendLambdaBase(
        2,
        continuation
),
        Function2<Any?, Any?, Any?> {

    private var delayMillis: Long = 0L
    private var label: Int = 0

    override fun invoke(
            scope: Any?,
            completion: Any?,
    ): Any? {
        return PollingTimeoutCoroutine(
                viewModel,
                completion as CoroutineContinuation
        )
                .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var timeout: Long
        // Labels 0 and 2 share a branch because both begin a new wait, either on first run or
        // after the notifier has finished.
        when (label) {
            1 -> {
                timeout = delayMillis
                result.getOrThrow()
            }
            0, 2 -> {
                result.getOrThrow()
                // The first timeout waits longer than the following ones.
                timeout = if (viewModel.timeoutCount == 0) 50_000L else 30_000L
                delayMillis = timeout
                label = 1
                if (Delays.delay(
                                timeout,
                                this
                        ) === suspended) return suspended
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        do {
            val model = viewModel
            // totalTimeouts and timeoutCount both grow by one, and the new timeoutCount is what
            // gets logged, e.g. 1 after the first 50,000 ms wait.
            model.totalTimeouts++
            val count = ++model.timeoutCount
            model.analytics
                    .logNFCTimeouts(
                            count,
                            true
                    )
            val dispatcher = DispatcherProvider.main()
            val notifier = TimeoutNotifier(
                    viewModel,
                    null
            )
            delayMillis = timeout
            label = 2
            // If the notifier suspends, the loop is left and the marker returned; the resume
            // re-enters at label 2.
            if (CoroutineBuilders.withContext(
                            dispatcher,
                            notifier,
                            this
                    ) === suspended) {
                break
            }
            // Reached only when the notifier finished without suspending. Because timeoutCount was
            // just raised, this gives 30,000 ms unless the notifier set it back to 0.
            timeout = if (viewModel.timeoutCount == 0) 50_000L else 30_000L
            delayMillis = timeout
            label = 1
        } while (Delays.delay(
                        timeout,
                        this
                ) !== suspended)
        return suspended
    }

    override fun create(
            value: Any?,
            completion: CoroutineContinuation,
    ): CoroutineContinuation {
        return PollingTimeoutCoroutine(
                viewModel,
                completion
        )
    }
}
