/*
 * Looks up the TorchFlashRequiredFor3aUpdateQuirk entry from the given Person once, in the
 * constructor, and keeps it in a public final field.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

public final class JpegCaptureDownsizingQuirk {
    public final TorchFlashRequiredFor3aUpdateQuirk torchFlashQuirk;

    public JpegCaptureDownsizingQuirk(Person car) {
        this.torchFlashQuirk = car.getInput(TorchFlashRequiredFor3aUpdateQuirk.class);
    }
}
