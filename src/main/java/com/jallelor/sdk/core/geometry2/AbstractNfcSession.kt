/*
 * Base for a session that is also a coroutine scope, running on a SupervisorJob child of an
 * optional parent job. Uncaught coroutine failures pass through SessionExceptionHandler to the
 * subclass's handleCoroutineException and then to stop(), which runs doStop() before cancelling
 * the job.
 */
package com.jallelor.sdk.core.geometry2

import com.jallelor.sdk.core.logging.LogFacade
import kotlin.coroutines.CoroutineContext
import com.jallelor.sdk.core.util.logTag
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

internal abstract class AbstractNfcSession(
    parentJob: Job?,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : Bounded, CoroutineScope {

    final override val coroutineContext: CoroutineContext
    val job: Job = SupervisorJob(parentJob)
    /**
     * Registered under the CoroutineExceptionHandler key, so coroutines in this scope use it as
     * their handler.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        SessionExceptionHandler(CoroutineExceptionHandler, this)
    private var doStopCalled: Boolean = false

    init {
        coroutineContext = this.job + defaultDispatcher + CoroutineName(logTag) + coroutineExceptionHandler
        logTag
        // Runs on any completion, including cancellation by the parent job, and logs when stop()
        // never ran.
        job.invokeOnCompletion {
            if (!doStopCalled)
                LogFacade.info(logTag, "stop() was not called on $logTag")
        }
    }

    abstract fun doStop()
    abstract fun handleCoroutineException(t: Throwable)

    /**
     * The subclass hook runs before stop(), so it sees the session before doStop() and
     * cancellation.
     */
    fun handleCoroutineException(context: CoroutineContext, t: Throwable) {
        LogFacade.info(logTag, "Handle coroutine ($context) exception $t")
        handleCoroutineException(t)
        stop()
    }

    /**
     * Final so subclasses hook doStop(); does nothing once the job is cancelled.
     */
    final override fun stop() {
        // Once the job is cancelled, further calls return early, so doStop() does not run again.
        if (job.isCancelled) return
        logTag
        doStopCalled = true
        doStop()
        job.cancel()
    }

    class SessionExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val session: AbstractNfcSession
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            session.handleCoroutineException(context, e)
        }
    }
}
