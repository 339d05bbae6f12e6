/*
 * Holds a fixed configuration built from a Builder. The executors, the coroutine context, the byte
 * buffer stream and the source objects are created here from defaults. The numeric limits, the
 * callbacks, name, timeoutMillis, cacheSize and enabled flag are copied from the builder once, at
 * construction. The Builder is a plain mutable holder with defaults, and Factory lets callers
 * supply a ready instance.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

class JavaType(builder: Builder) {
    /**
     * The two DefaultExecutors.create calls differ only in their boolean argument: false here and
     * true for callbackExecutor.
     */
    val ioExecutor: Executor = DefaultExecutors.create(false)
    val coroutineContext: CoroutineContext = CoroutineDispatchers.defaultDispatcher()
    private val isEnabled: Boolean = true
    val callbackExecutor: Executor = DefaultExecutors.create(true)
    val byteBufferStream: IterableByteBufferInputStream =
        DefaultIterableByteBufferInputStream()
    val schemaSource: SchemaSource = LazyFieldLite
    val valueSource: ValueSource = DefaultValueSource
    val schemaFields: RunnableScheduler = ListValueOrBuilder()
    /**
     * These are copied once, so later changes to the builder do not affect this instance.
     */
    val retryLimit: Int = builder.retryLimit
    val bufferSize: Int = builder.bufferSize
    val maxRetries: Int = builder.maxRetries
    val timeoutCount: Int = builder.timeoutCount
    val errorHandler: ConfigCallback<Throwable>? =
        builder.errorHandler
    val failureHandler: ConfigCallback<Throwable>? =
        builder.failureHandler
    val stateListener: ConfigCallback<ListValue>? =
        builder.stateListener
    val resultListener: ConfigCallback<ListValue>? =
        builder.resultListener
    val name: String? = builder.name
    private val timeoutMillis: Long = builder.timeoutMillis
    val cacheSize: Int = builder.cacheSize

    val enabled: Boolean = builder.enabled
    val tracer: ConfigTracer = DefaultExecutors.DefaultConfigTracer()

    class Builder {
        var coroutineContext: CoroutineContext? = null

        var enabled: Boolean = true

        var callbackExecutor: Executor? = null

        var resultListener: ConfigCallback<ListValue>? = null

        var stateListener: ConfigCallback<ListValue>? = null

        var ioExecutor: Executor? = null

        var bufferSize: Int = 0

        // Defaults are retryLimit 4, timeoutCount 20, cacheSize 8, maxRetries Int.MAX_VALUE, and
        // timeoutMillis 600000, which is ten minutes.
        var retryLimit: Int = 4

        var timeoutCount: Int = 20

        var maxRetries: Int = Int.Companion.MAX_VALUE

        var cacheSize: Int = 8

        var timeoutMillis: Long = 600000

        var valueSource: ValueSource? = null

        var byteBufferStream: IterableByteBufferInputStream? = null

        var schemaSource: SchemaSource? = null

        internal var fieldSchema: RunnableScheduler? = null

        internal var tracer: ConfigTracer? = null

        var errorHandler: ConfigCallback<Throwable>? = null

        var failureHandler: ConfigCallback<Throwable>? = null

        var name: String? = null
    }

    interface Factory {
        fun build(): JavaType
    }

    companion object
}
