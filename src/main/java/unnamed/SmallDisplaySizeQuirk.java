/*
 * Runnable that sets its owner's active flag and acts only when that flag changes. Turning on runs
 * a pending update by building a future from the owner's control and transforming it on the
 * owner's executor. Turning off fails any outstanding completer with an inactive-camera exception
 * and clears it.
 */
package unnamed;

public final class SmallDisplaySizeQuirk implements Runnable {
    public final PreviewDelayWhenVideoCaptureIsBoundQuirk owner;
    public final boolean enabled;

    public SmallDisplaySizeQuirk(PreviewDelayWhenVideoCaptureIsBoundQuirk previewDelayWhenVideoCaptureIsBoundQuirk, boolean enabled) {
        this.owner = previewDelayWhenVideoCaptureIsBoundQuirk;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        PreviewDelayWhenVideoCaptureIsBoundQuirk previewDelayWhenVideoCaptureIsBoundQuirk = this.owner;
        boolean enabled = this.enabled;
        // Applying the state the owner already has does nothing.
        if (previewDelayWhenVideoCaptureIsBoundQuirk.active != enabled) {
            previewDelayWhenVideoCaptureIsBoundQuirk.active = enabled;
            if (enabled) {
                if (previewDelayWhenVideoCaptureIsBoundQuirk.updatePending) {
                    setBackgroundResource control = previewDelayWhenVideoCaptureIsBoundQuirk.control;
                    ViewCompatUnhandledKeyEventManager.from(omitEmptyStrings.getFuture(new AppCompatDelegateImplPanelFeatureState(control)))
                            .transform(new PreviewUnderExposureQuirk(previewDelayWhenVideoCaptureIsBoundQuirk), previewDelayWhenVideoCaptureIsBoundQuirk.executor);
                    // Cleared after scheduling, so each pending request runs once.
                    previewDelayWhenVideoCaptureIsBoundQuirk.updatePending = false;
                    return;
                }
                return;
            }
            getSurfaceClass.read read = new getSurfaceClass.read("The camera control has became inactive.");
            omitEmptyStrings.INotificationSideChannel<Void> completer = previewDelayWhenVideoCaptureIsBoundQuirk.completer;
            if (completer != null) {
                completer.setException(read);
                // Nulled so that the completer is failed only once.
                previewDelayWhenVideoCaptureIsBoundQuirk.completer = null;
            }
        }
    }
}
