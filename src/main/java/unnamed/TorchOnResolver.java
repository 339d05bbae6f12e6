/*
 * Resolves a future by passing its completer to the owning torch task's torch control with the
 * fixed argument 2, then returns the string "TorchOn".
 */
package unnamed;

public final class TorchOnResolver
        implements FutureAdapter.Resolver {
    public final CapturePipeline.TorchTask owner;

    public TorchOnResolver(
            CapturePipeline.TorchTask task) {
        this.owner = task;
    }

    @Override
    public final Object attachCompleter(FutureAdapter.Completer completer) {
        CapturePipeline.TorchTask task = this.owner;

        task.cameraController.torchControl
                .enableTorch(completer, 2);
        return "TorchOn";
    }
}
