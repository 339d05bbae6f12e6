/*
 * A coroutine dispatcher backed by a single Executor. dispatch runs tasks on it, delays and
 * timeouts use it when it is a ScheduledExecutorService, and close shuts it down when it is an
 * ExecutorService. When the executor rejects work, the job in the coroutine context is cancelled
 * with a CancellationException that wraps the rejection. The work then moves to a fallback:
 * getMrzFeatureRequirement.getAlternateProvider() for dispatch, and defaultDelay for delays and
 * timeouts. Equality and hashing both use the executor's identity.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancelHandler;

public final class VIZAnimationFragmentKt extends setQrCodeFeatureRequirement implements VIZAnimationUtilsKt {
    private final Executor executor;

    public VIZAnimationFragmentKt(Executor executor) {
        this.executor = executor;
        // This runs after the field is assigned, so getExecutor already returns the new executor.
        NestfgetgetAccountStatusManager.removeFutureOnCancel(getExecutor());
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The job is cancelled first, and the runnable is then still handed to the alternate
            // dispatcher rather than dropped.
            cancelJobOnRejection(coroutineContext, e);
            getMrzFeatureRequirement.getAlternateProvider().dispatch(coroutineContext, runnable);
        }
    }

    /**
     * Returns an allowManualCaptureAfterTimeoutannotations wrapping the scheduled future when
     * scheduling succeeds. Otherwise the timeout is left entirely to defaultDelay.
     */
    @Override // unnamed.VIZAnimationUtilsKt
    public final getMrzValidation invokeOnTimeout(long j, Runnable command, CoroutineContext context) {
        ScheduledExecutorService scheduledExecutorService;
        Executor executor = this.executor;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        // A plain Executor cannot schedule, so the timeout goes to defaultDelay without cancelling
        // any job.
        if (!(scheduledExecutorService != null)) {
            return shouldShowStatusBarInLandscapeModeui_core_release.defaultDelay.invokeOnTimeout(j, command, context);
        }
        ScheduledFuture<?> future = scheduleBlock(scheduledExecutorService, command, context, j);
        // A null future means the schedule call was rejected, and scheduleBlock has already
        // cancelled the context's job.
        if (future != null) {
            return new allowManualCaptureAfterTimeoutannotations(future);
        }
        return shouldShowStatusBarInLandscapeModeui_core_release.defaultDelay.invokeOnTimeout(j, command, context);
    }

    /**
     * The delay is in milliseconds, so timeout = 250 runs the command 250 ms later. A rejection is
     * turned into a null return after the job is cancelled, which lets each caller fall back
     * instead of throwing.
     */
    private static ScheduledFuture<?> scheduleBlock(ScheduledExecutorService scheduledExecutorService, Runnable command, CoroutineContext context, long timeout) {
        try {
            return scheduledExecutorService.schedule(command, timeout, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            cancelJobOnRejection(context, e);
            return null;
        }
    }

    // cancels the job of the given context, if any, when the executor rejected a task
    private static void cancelJobOnRejection(CoroutineContext context, RejectedExecutionException exception) {
        CancellationException cancellationException = new CancellationException("The task was rejected");
        // initCause keeps the RejectedExecutionException as the cause, so whoever sees the
        // cancellation can find the rejection behind it.
        cancellationException.initCause(exception);
        // The job is found under CaptureResult.KEY. If the context has no job, nothing is
        // cancelled.
        CaptureResult job = (CaptureResult) context.get((CoroutineContext.Key) CaptureResult.KEY);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    /**
     * Schedules a getDocumentNFCLocation, built from this dispatcher and the continuation, to run
     * after j milliseconds. A getPassportInnerCustomPageDrawable wrapping the future is then
     * registered as the continuation's cancellation handler.
     */
    @Override // unnamed.VIZAnimationUtilsKt
    public final void scheduleResumeAfterDelay(long j, initStartReadingButtondefault<? super Unit> initstartreadingbuttondefault) {
        ScheduledExecutorService scheduledExecutorService;
        ScheduledFuture future;
        Executor executor = this.executor;
        DefaultCancellableContinuation continuation = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService != null) {
            future = scheduleBlock(scheduledExecutorService, (Runnable) new getDocumentNFCLocation((AnimationViewData) this, initstartreadingbuttondefault), initstartreadingbuttondefault.getContext(), j);
        } else {
            future = null;
        }
        if (future != null) {
            CancelHandler cancelHandler = new getPassportInnerCustomPageDrawable(future);
            // Only a DefaultCancellableContinuation can receive the handler; any other
            // continuation type ends in UnsupportedOperationException.
            if (initstartreadingbuttondefault instanceof DefaultCancellableContinuation) {
                continuation = (DefaultCancellableContinuation) initstartreadingbuttondefault;
            }
            if (continuation != null) {
                continuation.invokeOnCancellation(cancelHandler);
                return;
            }
            throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
        }
        // This is reached when the executor cannot schedule or rejected the task, and defaultDelay
        // then performs the delayed resume.
        shouldShowStatusBarInLandscapeModeui_core_release.defaultDelay.scheduleResumeAfterDelay(j, initstartreadingbuttondefault);
    }

    /**
     * Only an ExecutorService is shut down; for a plain Executor, close does nothing.
     */
    @Override
    public final void close() {
        ExecutorService executorService;
        Executor executor = this.executor;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        } else {
            executorService = null;
        }
        if (executorService != null) {
            // After shutdown, already submitted tasks may still run, but later execute calls are
            // rejected, which sends dispatch down its fallback path.
            executorService.shutdown();
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    /**
     * Compares executors by reference, consistent with hashCode using identityHashCode, so two
     * wrappers of one executor are equal and hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof VIZAnimationFragmentKt) && ((VIZAnimationFragmentKt) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }
}
