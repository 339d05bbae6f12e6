/*
 * Records two final booleans from the given Person at construction: the result of
 * CaptureIntentPreviewQuirk.c, and whether it has an ImageCaptureFailedForVideoSnapshotQuirk
 * input.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

public final class JpegHalCorruptImageQuirk {
    public final boolean captureIntentPreviewQuirk;
    public final boolean imageCaptureFailedQuirk;

    public JpegHalCorruptImageQuirk(Person car) {
        this.captureIntentPreviewQuirk = CaptureIntentPreviewQuirk.c(car);
        this.imageCaptureFailedQuirk = car.hasInput(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }
}
