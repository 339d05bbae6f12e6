/*
 * Holds a shared Size comparator, a fixed 320x240 Size, and a per-instance
 * RepeatingStreamConstraintForVideoRecordingQuirk that CamcorderProfileResolutionQuirk.b looks up
 * at construction.
 */
package unnamed;

import java.util.Comparator;

public final class LegacyCameraOutputConfigNullPointerQuirk {
    public static final Comparator<android.util.Size> d = new CancellationSignal();
    public static final android.util.Size a = new android.util.Size(320, 240);
    public final androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk c = CamcorderProfileResolutionQuirk.b(androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk.class);
}
