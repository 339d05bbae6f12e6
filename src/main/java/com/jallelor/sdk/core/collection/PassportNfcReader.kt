package com.jallelor.sdk.core.collection

import com.jallelor.sdk.core.defaults.Fingerprint
import com.jallelor.sdk.core.frame.FrameSink
import com.jallelor.sdk.core.frame.NfcScanner
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.logTag
import com.jallelor.sdk.core.internal.Factory
import com.jallelor.sdk.core.internal.ResultFactory
import com.jallelor.sdk.core.logging.LogFacade
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import unnamed.addAccount
import unnamed.c
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getDocumentNFCLocationlambda2
import unnamed.getMrzFeatureRequirement

class PassportNfcReader private constructor(
    @JvmField var nfcScanner: NfcScanner,
    private val timeoutSink: MutableStateFlow<Long>,
    private val errorHandler: MutableSharedFlow<Throwable>,
    private val resultHandler: getDocumentNFCLocationlambda2<Fingerprint>,
    outcome: CaptureResult,
    private val readerFactory: Factory = ResultFactory(),
    data: CoroutineDispatcher = getMrzFeatureRequirement.e(),
) : AbstractNfcSession(outcome, data),
    FrameSink {

    /**
     * Order matters: the rate limiter, callback and reader are all set before either job is
     * launched, so the first forwarded event already sees them.
     */
    override fun start(config: StreamConfig, onProgress: (MotionTypes.CaptureEvent) -> Unit) {
        val tag = logTag
        retryCount = RateLimiter(config.rateLimit)
        this@PassportNfcReader.onProgress = onProgress
        passportReader = readerFactory.create(config)
        // The configured timeout is given in seconds; the sink expects milliseconds.
        timeoutSink.d(config.timeoutSeconds * 1000L)
        stopJob = this
            .c {
                emitCurrentEvent()
            }
        readJob = this
            .c {
                // Released in finally, so the lock is freed even if onEvent throws.
                scanEnabled.b(null)
                try {
                    passportReader
                        ?.let { reader ->
                            onEvent(reader.currentEvent())
                        }
                } finally {
                    scanEnabled.c(null)
                }
            }
    }

    override fun onResult(resultCode: MotionTypes.ChannelHandle) {
        this
            .c {
                // The cast accepts only a Fingerprint; any other resultCode throws
                // ClassCastException inside the launched block.
                resultHandler.d(resultCode as Fingerprint)
            }
    }

    /**
     * Both jobs are cancelled before the scanner stops, then one last event is emitted so the
     * final reader state is still reported.
     */
    override suspend fun finish() {
        stopJob?.
            let { CaptureResult.RemoteActionCompatParcelizer.b(it) }
        readJob?.
            let { CaptureResult.RemoteActionCompatParcelizer.b(it) }
        nfcScanner.stop()
        emitCurrentEvent()
    }

    override fun handleCoroutineException(throwable: Throwable) {
        LogFacade.info(
            logTag,
            "Unhandled coroutine exception $throwable",
        )
        // The exception is logged and handed to errorHandler, not rethrown.
        errorHandler.d(throwable)
    }

    /**
     * Only the scanner is stopped; the jobs and reader stay as they are, unlike in finish.
     */
    override fun doStop() {
        nfcScanner.stop()
    }

    /**
     * The callback set by [start]. Events are only forwarded while this variable is non-null.
     */
    private var onProgress: ((MotionTypes.CaptureEvent) -> Unit)? = null

    /**
     * The reader created by [readerFactory] in [start]. Its current event is forwarded to [onEvent].
     */
    internal var passportReader: MotionTypes? = null

    /**
     * A job launched in [start] that forwards the reader's current [MotionTypes.CaptureEvent].
     *
     * This job is cancelled by [finish].
     */
    private var readJob: CaptureResult? = null


    /**
     * A job launched in [start] and cancelled by [finish].
     */
    private var stopJob: CaptureResult? = null

    /**
     * This session's [RateLimiter], created in [start]. Decides which events are sent to [onProgress].
     */
    private var retryCount: RateLimiter? = null


    /**
     * Lock guarding access to [passportReader].
     */
    internal val scanEnabled = addAccount.d()

    /**
     * Under [scanEnabled], forwards the current event of [passportReader] to [onEvent].
     * Returns null when there is no reader.
     */
    private suspend fun emitCurrentEvent(): Unit? {
        scanEnabled.b(null)
        try {
            return passportReader?.let { onEvent(it.currentEvent()) }
        } finally {
            scanEnabled.c(null)
        }
    }

    /**
     * Processes an incoming [MotionTypes.CaptureEvent] from [passportReader]. Drops events in accordance with
     * [retryCount] and forwards the remainder to [onProgress].
     */
    private fun onEvent(event: MotionTypes.CaptureEvent) {
        // Before start sets the limiter, every event is dropped.
        retryCount?.let { rl ->
            if (!rl.isUnderLimit()) {
                onProgress?.invoke(event)
                // Runs even when onProgress is null, but is skipped if onProgress throws.
                rl.acquire()
            }
        }
    }


}
