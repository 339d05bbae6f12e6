package com.jallelor.sdk.core.flow

import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.crypto.CaptureMode2
import com.jallelor.sdk.core.crypto.WrappedException
import com.jallelor.sdk.core.crypto2.Buffer2
import com.jallelor.sdk.core.defaults.NfcCollectContinuation
import com.jallelor.sdk.core.defaults.SeedSource
import com.jallelor.sdk.core.event.EventType
import com.jallelor.sdk.core.factory.FactoryRef
import com.jallelor.sdk.core.frame.Callback
import com.jallelor.sdk.core.frame.CaptureService
import com.jallelor.sdk.core.frame.CropRect
import com.jallelor.sdk.core.frame.EncodedFrame
import com.jallelor.sdk.core.frame.Session
import com.jallelor.sdk.core.frame.SessionStarter
import com.jallelor.sdk.core.frame.VideoData
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.FlowLabels
import com.jallelor.sdk.core.logging.LogFacade
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.util.text.TextUtilsKt
import com.tinder.StateMachine
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Every lateinit field must be assigned before signAndEmit or notifyCanceled runs, or access
 * throws UninitializedPropertyAccessException.
 */
class AbortFlow : AbstractNfcSession(), Callback {

    private lateinit var eventHost: Session

    private lateinit var flowSource: CaptureMode2

    private lateinit var continuation: CaptureService

    private lateinit var enabledFlag: SessionStarter

    private lateinit var stateMachine: StateMachine<FailureResult, Canceler, FailureReason2>

    /**
     * Signs the frame when supported, then emits it as a KeyWrapper built from the session's
     * current config and crop state.
     */
    private suspend fun signAndEmit(flow: AbortFlow, frame: EncodedFrame) {
        val labelSeed = ClientLuxOuterClass.sampleCpuTime()
        val labelSeed1 = ClientLuxOuterClass.sampleCpuTime()
        val labelSeed2 = ClientLuxOuterClass.sampleCpuTime()
        FlowLabels.dispatch(ClientLuxOuterClass.sampleCpuTime(), labelSeed1, labelSeed, arrayOf<Any?>(flow), labelSeed2, -1641347685, 1641347685) as String
        val sizeSeed = TextUtilsKt.nextId()
        (EncodedFrame.dispatch(165850979, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -165850974, TextUtilsKt.nextId(), arrayOf<Any?>(frame), sizeSeed) as ByteArray).size

        // Holds the signature across the try block; it stays null when signing is skipped or
        // fails.
        val signed = Ref.ObjectRef<ByteArray?>()
        // Signing is skipped when flowSource is UNSUPPORTED, so signature stays null and the frame
        // is still emitted unsigned.
        if (flow.flowSource != CaptureMode2.UNSUPPORTED) {
            try {
                val signer = flow.continuation
                val dataSeed = TextUtilsKt.nextId()
                signed.element = signer.sign(EncodedFrame.dispatch(165850979, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -165850974, TextUtilsKt.nextId(), arrayOf<Any?>(frame), dataSeed) as ByteArray)
            } catch (e: WrappedException) {
                val errorSeed = ClientLuxOuterClass.sampleCpuTime()
                val errorSeed1 = ClientLuxOuterClass.sampleCpuTime()
                val errorSeed2 = ClientLuxOuterClass.sampleCpuTime()
                val flowLabel = FlowLabels.dispatch(ClientLuxOuterClass.sampleCpuTime(), errorSeed1, errorSeed, arrayOf<Any?>(flow), errorSeed2, -1641347685, 1641347685) as String
                val logArgs = arrayOf<Any?>(flowLabel, e.localizedMessage)
                val logSeed = FlowSeed.next()
                val logSeed1 = FlowSeed.next()
                val logSeed2 = FlowSeed.next()
                LogFacade.dispatch(FlowSeed.next(), logSeed2, 747757435, -747757432, logArgs, logSeed, logSeed1)
            }

        }

        // With no current config, no factory reference or no metadata, the method returns quietly
        // and this frame is never emitted.
        val cfg = flow.eventHost.getConfigState().currentValue() as SessionConfig? ?: return
        val configSeed = NfcCollectContinuation.sampleCpuTime()
        val configSeed1 = NfcCollectContinuation.sampleCpuTime()
        val configSeed2 = NfcCollectContinuation.sampleCpuTime()
        val metadata = (SessionConfig.dispatch(NfcCollectContinuation.sampleCpuTime(), configSeed, configSeed1, 426134262, configSeed2, -426134251, arrayOf<Any?>(cfg)) as FactoryRef?
                ?: return).getMetadata() ?: return

        try {
            val starter = flow.enabledFlag
            val longSeed = TextUtilsKt.nextId()
            val sessionLong = EncodedFrame.dispatch(518847772, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -518847766, TextUtilsKt.nextId(), arrayOf<Any?>(frame), longSeed) as Long
            val flagSeed = TextUtilsKt.nextId()
            val sessionFlag = EncodedFrame.dispatch(1348248228, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -1348248226, TextUtilsKt.nextId(), arrayOf<Any?>(frame), flagSeed) as Boolean
            // The Long and Boolean read from the frame choose which requests are opened; the same
            // list is attached to the emitted VideoData.
            val requests = starter.openSession(sessionLong, sessionFlag)

            requests.fold(StringBuffer()) { acc, r ->
                if (acc.isNotEmpty()) acc.append(',')
                acc.append(r.getIndex())
                acc
            }

            val emitSeed = ClientLuxOuterClass.sampleCpuTime()
            val emitSeed1 = ClientLuxOuterClass.sampleCpuTime()
            val emitSeed2 = ClientLuxOuterClass.sampleCpuTime()
            FlowLabels.dispatch(ClientLuxOuterClass.sampleCpuTime(), emitSeed1, emitSeed, arrayOf<Any?>(flow), emitSeed2, -1641347685, 1641347685) as String
            val lengthSeed = TextUtilsKt.nextId()
            EncodedFrame.dispatch(518847772, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -518847766, TextUtilsKt.nextId(), arrayOf<Any?>(frame), lengthSeed) as Long?
            val first = requests.firstOrNull()
            first?.getBound()
            val last = requests.lastOrNull()
            last?.getBound()
            val events = flow.eventHost.getEvents()
            // Final frames are tagged SUPPLEMENTARY and all others AUTHENTICATION; cropRect is
            // null while no crop state is set.
            val data = VideoData(frame.getData(), frame.getToken(), requests, cropRect = (flow.eventHost.getCropState().currentValue() as CropRect?)?.getCropRectF(), frameType = frame.getRegion(), signature = signed.element, metadata = metadata, sessionStarter = if (frame.isFinal()) Buffer2.SUPPLEMENTARY else Buffer2.AUTHENTICATION, isSupplementary = frame.isSupplementary())
            events.emit(Wrapper.KeyWrapper(data))
        } catch (e: JalleLorException) {
            flow.stateMachine.transition(Canceler.Failed(e))
        }

    }

    private suspend fun notifyCanceled(flow: AbortFlow, recordVideoReason: CancelReason) {
        val labelSeed = ClientLuxOuterClass.sampleCpuTime()
        val labelSeed1 = ClientLuxOuterClass.sampleCpuTime()
        val labelSeed2 = ClientLuxOuterClass.sampleCpuTime()
        FlowLabels.dispatch(ClientLuxOuterClass.sampleCpuTime(), labelSeed1, labelSeed, arrayOf<Any?>(flow), labelSeed2, -1641347685, 1641347685) as String
        val statusSeed = SeedSource.getStartUptimeCached()
        val statusSeed1 = SeedSource.getStartUptimeCached()
        val statusSeed2 = SeedSource.getStartUptimeCached()
        // The dispatched call receives this coroutine's continuation and may suspend it.
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            dispatchOp(arrayOf<Any?>(flow, EventType.Canceled, cont), -981661117, statusSeed, statusSeed1, SeedSource.getStartUptimeCached(), 981661132, statusSeed2)
        }
        flow.eventHost.getEvents().emit(Wrapper.RecordWrapper(recordVideoReason))
    }
}
