/*
 * Ignores its input and chains to the future returned by enabling the owning metering task's
 * controller metering control with true.
 */
package unnamed;

public final class MeteringTaskEnableTransform
        implements AsyncTransform {
    public final CapturePipeline.MeteringTask owner;

    public MeteringTaskEnableTransform(
            CapturePipeline.MeteringTask task) {
        this.owner = task;
    }

    @Override
    public final SchemaFuture apply(Object obj) {
        CapturePipeline.MeteringTask task = this.owner;
        return task.cameraController.meteringControl.enable(true);
    }
}
