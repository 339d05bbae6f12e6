package com.jallelor.sdk.core.defaults;

import android.content.Context;

import com.jallelor.sdk.api.exception.JalleLorException;
import com.jallelor.sdk.core.camera.FrameMetadata;
import com.jallelor.sdk.core.events.location.Coordinates;
import com.jallelor.sdk.core.frame.CropRect;
import com.jallelor.sdk.core.frame.FrameSnapshot;
import com.jallelor.sdk.core.frame.RectPair;
import com.jallelor.sdk.core.frame.ResultSubmitter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The liveness capture's frame processor, written from its collectors, lambdas and continuations in
 * this package (no file declares it): a frame's metadata goes to its result submitter, the snapshot
 * that comes back to its snapshot collector, the crop, location, viewport and document values to
 * its flows, failures to onException. No file shows its constructor, the bodies of its steps
 * (start, runPipeline) or what it does with the values its flows carry, so those members are
 * abstract here, in the forms their callers use.
 */
public abstract class FrameProcessor {

    /** The processor's job: frames are dropped once it is no longer active. */
    public abstract Job getJob();

    public abstract Context getContext();

    /** Takes the processor's failures (the SDK's exceptions, built with its context). */
    public abstract void onException(JalleLorException exception);

    /** Turns a frame's metadata into a snapshot, or null when the frame yields none. */
    public abstract ResultSubmitter resultSubmitterOf();

    /** Where the snapshots the submitter returns go. */
    public abstract FlowCollector<FrameSnapshot> snapshotLocatorOf();

    /** Where a frame without a result goes; null drops it. */
    public abstract FlowCollector<FrameMetadata> metadataLocatorOf();

    /** Where the document's crop goes. */
    public abstract FlowCollector<CropRect> getLocationFlow();

    /** Takes the capture's state values and the document events of getFlow(). */
    public abstract FlowCollector<Object> getOtherFlow();

    public abstract Flag getFlagFlow();

    /** The events the document events are picked from. */
    public abstract Flow<?> getFlow();

    /** The failures the processor reports. */
    public abstract Flow<Throwable> getReset();

    /** Where the frame's and the view's rectangles go. */
    public abstract FlowCollector<RectPair> getEmitter();

    protected abstract FlowCollector<Coordinates> getLocationCollector();

    /** The suspending step that TimedCoroutine resumes. */
    protected abstract Object start(Object argument, int first, int second, Continuation<? super Unit> continuation);

    /** The suspending step that FrameProcessorContinuation resumes. */
    protected abstract Object runPipeline(Object argument, Continuation<Object> continuation);

    /** A flag with which the crop's last state is followed by ValueSource.Empty. */
    public interface Flag {
        boolean isEnabled();
    }

    public static Object start(FrameProcessor processor, Object argument, int first, int second, Continuation<? super Unit> continuation) {
        return processor.start(argument, first, second, continuation);
    }

    public static FlowCollector<Coordinates> locationCollector(FrameProcessor processor) {
        return processor.getLocationCollector();
    }

    /** Integer-keyed calls of FrameProcessorContinuation; the key is the sum of the second and fifth argument. */
    @SuppressWarnings("unchecked")
    public static Object runPipeline(int a, int selectorA, Object[] args, int d, int selectorB, int f, int g) {
        switch (selectorA + selectorB) {
            case 28:
                // (processor, argument, continuation): the pipeline step resumed with its continuation.
                return ((FrameProcessor) args[0]).runPipeline(args[1], (Continuation<Object>) args[2]);
            default:
                throw new IllegalArgumentException();
        }
    }

    /** Integer-keyed calls of NfcReadCollector; the key is the sum of the second and fifth argument. */
    public static Object reportFailure(int a, int selectorA, Object[] args, int d, int selectorB, int f, int g) {
        switch (selectorA + selectorB) {
            case 11:
                // (processor, failure): the failure goes to the processor.
                ((FrameProcessor) args[0]).onException((JalleLorException) args[1]);
                return null;
            default:
                throw new IllegalArgumentException();
        }
    }
}
