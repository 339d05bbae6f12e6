package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.callback.SessionListener
import com.jallelor.sdk.core.frame.Variant
import com.jallelor.sdk.core.logging.CompletionInfo
import com.jallelor.sdk.core.crypto2.VerificationResult
import com.jallelor.sdk.core.state2.SessionConfig
import unnamed.ReadNFCDocumentUseCaseKt
import unnamed.markNfcInstructionsUnderstood

/**
 * Every listener callback is forwarded to the owner as a single Variant event.
 */
class SessionCallback internal constructor(private val owner: NfcSessionController) : SessionListener {
    override fun onCancel() = owner.reportEvent(Variant.Cancelled)

    override fun onDone() = owner.reportEvent(Variant.Done)

    override fun onException(exception: JalleLorException) {
        // An error already recorded by the controller takes precedence over the reported one
        val captured = owner.errorOf() ?: exception
        owner.reportEvent(Variant.Failed(captured))
    }

    override fun onPause() = owner.reportEvent(Variant.Paused)

    override fun onReady() = owner.reportEvent(Variant.Ready)

    override fun onResult(resultDetails: SessionConfig) {
        owner.reportEvent(Variant.Result(resultDetails))
        // The Result event is reported before the controller handles the same result details.
        owner.onSessionResult(resultDetails)
    }

    override fun onResume() = owner.reportEvent(Variant.Resumed)

    override fun onScore(score: Double) = owner.reportEvent(Variant.Score(score))

    override fun onTimeout() = owner.reportEvent(Variant.Timeout)

    override fun onUpdate(data: VerificationResult) = owner.reportEvent(Variant.Update(data))
}

/**
 * Each CompletionInfo goes unchanged to the owner's engine, whether invoked directly or through
 * processFrame.
 */
internal class FrameHandler internal constructor(private val owner: NfcSessionController) : (CompletionInfo) -> Unit {
    override fun invoke(info: CompletionInfo) {
        processFrame(info)
    }

    fun processFrame(info: CompletionInfo) {
        owner.engineOf().onComplete(info)
    }
}

class IntegerSink(
    private val owner: NfcSessionController
) : ReadNFCDocumentUseCaseKt {
    override fun emit(value: Any?, continuation: markNfcInstructionsUnderstood): Any {
        // Null values are ignored
        val step = value as Int?
        if (step != null) {
            owner.engineOf().onStep(step)
        }
        // Unit is returned on every path, including when the value is null.
        return Unit
    }
}
