/*
 * Adapter whose attachCompleter hands clearCaptureRequestOptions, with the given completer, to the
 * quirk's executor and returns a fixed label string.
 */
package unnamed;

public final class RepeatingStreamConstraintForVideoRecordingQuirk implements omitEmptyStrings.write {
    public final PreviewDelayWhenVideoCaptureIsBoundQuirk quirk;

    public RepeatingStreamConstraintForVideoRecordingQuirk(PreviewDelayWhenVideoCaptureIsBoundQuirk previewDelayWhenVideoCaptureIsBoundQuirk) {
        this.quirk = previewDelayWhenVideoCaptureIsBoundQuirk;
    }

    @Override // omitEmptyStrings.write
    public final Object attachCompleter(omitEmptyStrings.INotificationSideChannel compromisedPassword) {
        PreviewDelayWhenVideoCaptureIsBoundQuirk previewDelayWhenVideoCaptureIsBoundQuirk = this.quirk;
        // The clear is passed to the executor instead of running inline, and the label is returned
        // without waiting for it.
        previewDelayWhenVideoCaptureIsBoundQuirk.executor.execute(() -> previewDelayWhenVideoCaptureIsBoundQuirk.clearCaptureRequestOptions(compromisedPassword));
        return "clearCaptureRequestOptions";
    }
}
