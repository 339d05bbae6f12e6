/*
 * Provides a shared coroutine dispatcher and Executor for IO work that reports itself as
 * Dispatchers.IO. dispatch and dispatchYield forward to a dispatcher derived from
 * DefaultDispatcher. Its parallelism comes from the "kotlinx.coroutines.io.parallelism" system
 * property, with a default computed from 64 and AVAILABLE_PROCESSORS. execute submits plain
 * Runnables with DefaultContext.instance as the context.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.RangesKt

object FileSerializer : DispatcherBase(), Executor {
    private val dispatcher =
        DefaultDispatcher.withName(
            systemProp(
                "kotlinx.coroutines.io.parallelism",
                RangesKt.c(64, AVAILABLE_PROCESSORS)
            ), null
        )

    /**
     * The shared instance cannot be closed; every call throws.
     */
    override fun close(): Unit = throw IllegalStateException("Cannot be invoked on Dispatchers.IO")

    override fun asExecutor(): Executor = this
    override fun execute(block: Runnable) {
        dispatcher.dispatch(DefaultContext.instance as CoroutineContext, block)
    }

    /**
     * Builds the new dispatcher from DefaultDispatcher directly, not from this object's limited
     * view.
     */
    override fun withName(parallelism: Int, name: String?): TaskDispatcher = DefaultDispatcher.withName(parallelism, name)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatchYield(context, block)
    }

    override fun toString(): String = "Dispatchers.IO"
}
