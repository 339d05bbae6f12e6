/*
 * Continues a torch task. When triggerMetering is set, it returns a future from a
 * MeteringControlResolver over the controller's metering control; otherwise it returns a completed
 * future holding null.
 */
package unnamed;

public final class TorchTaskMeteringTransform
        implements AsyncTransform {
    public final CapturePipeline.TorchTask owner;

    public TorchTaskMeteringTransform(
            CapturePipeline.TorchTask task) {
        this.owner = task;
    }

    @Override
    public final SchemaFuture apply(Object obj) {
        CapturePipeline.TorchTask task = this.owner;
        // Only null passes this cast, since Void has no instances.
        Void void_ = (Void) obj;
        boolean flag = task.triggerMetering;

        if (flag) {
            MeteringControl meteringControl = task.cameraController.meteringControl;
            return FutureAdapter.getFuture(new MeteringControlResolver(meteringControl));
        }
        return FutureUtils.immediateFuture((Object) null);
    }
}
