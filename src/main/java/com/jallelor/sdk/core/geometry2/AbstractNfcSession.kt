package com.jallelor.sdk.core.geometry2

import com.jallelor.sdk.core.logging.LogFacade
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineDispatcher as AnimationViewData
import unnamed.CaptureResult
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel
import unnamed.getMRZData
import unnamed.getMrzFeatureRequirement
import unnamed.getNfcFragment
import unnamed.hasUserUnderstoodInstructions

internal abstract class AbstractNfcSession(
    parentJob: CaptureResult?,
    defaultDispatcher: AnimationViewData = getMrzFeatureRequirement.e()
) : Bounded, ReadIDViewModel {

    override val coroutineContext: CoroutineContext
    val job: CaptureResult = getMRZData(parentJob)
    /**
     * Registered under CoroutineExceptionHandler's key so uncaught coroutine failures reach
     * handleCoroutineException(context, t).
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        SessionExceptionHandler(CoroutineExceptionHandler, this)
    private var doStopCalled: Boolean = false

    /**
     * Runs after job and coroutineExceptionHandler are initialized, which coroutineContext needs.
     */
    init {
        coroutineContext = this.job + defaultDispatcher + getNfcFragment(logTag(this)) + coroutineExceptionHandler
        logTag(this)
        // This callback logs whenever stop() has not yet set doStopCalled.
        job.b {
            if (!doStopCalled)
                LogFacade.info(logTag(this), "stop() was not called on ${logTag(this)}")
        }
    }

    abstract fun doStop()
    abstract fun handleCoroutineException(t: Throwable)

    /**
     * Subclass handling runs first, then the whole session is stopped.
     */
    fun handleCoroutineException(context: CoroutineContext, t: Throwable) {
        LogFacade.info(logTag(this), "Handle coroutine ($context) exception $t")
        handleCoroutineException(t)
        stop()
    }

    /**
     * Final so subclasses hook doStop(); does nothing when job.T_() is true.
     */
    final override fun stop() {
        if (job.T_()) return
        logTag(this)
        doStopCalled = true
        doStop()
        CaptureResult.RemoteActionCompatParcelizer.b(job)
    }

    class SessionExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val session: AbstractNfcSession
    ) : hasUserUnderstoodInstructions(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            session.handleCoroutineException(context, e)
        }
    }
}
