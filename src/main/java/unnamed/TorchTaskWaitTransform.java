/*
 * Waits for the camera controller to report a result that meets the torch task's checkTorchResult
 * condition. The wait is bounded by the task's timeout, converted from nanoseconds to milliseconds
 * and enforced on the task's scheduler.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TorchTaskWaitTransform
        implements AsyncTransform {
    public final CapturePipeline.TorchTask owner;

    public TorchTaskWaitTransform(
            CapturePipeline.TorchTask task) {
        this.owner = task;
    }

    @Override
    public final SchemaFuture apply(Object obj) {
        CapturePipeline.TorchTask task = this.owner;
        Void void_ = (Void) obj;
        long timeoutNanos = CapturePipeline.TorchTask.waitTimeoutNanos;

        TimeUnit timeUnity = TimeUnit.NANOSECONDS;
        // TimeUnit conversion truncates, so 1,500,000 ns becomes 1 ms and anything under a
        // millisecond becomes 0.
        long millis = timeUnity.toMillis(timeoutNanos);

        ScheduledExecutorService scheduledExecutorService = task.scheduler;
        CameraController controller = task.cameraController;
        CapturePipeline.ResultWaiter.Condition condition = CapturePipeline.TorchTask::checkTorchResult;

        return FutureUtils.withTimeout(millis, scheduledExecutorService, CapturePipeline.waitFor(controller, condition));
    }
}
