/*
 * Chooses an int from camera quirks. It tries Nexus4AndroidLTargetAspectRatioQuirk first, then the
 * AspectRatioLegacyApi21Quirk found for source, and returns 3 when neither is present.
 */
package unnamed;

public final class LegacyCameraSurfaceCleanupQuirk {
    public static int b(CameraQuirkSource source) {
        // This lookup ignores source, so whenever this quirk exists its value wins for every
        // source.
        if (((androidx.camera.camera2.internal.compat.quirk.Nexus4AndroidLTargetAspectRatioQuirk) CamcorderProfileResolutionQuirk.b(androidx.camera.camera2.internal.compat.quirk.Nexus4AndroidLTargetAspectRatioQuirk.class)) != null) {
            return androidx.camera.camera2.internal.compat.quirk.Nexus4AndroidLTargetAspectRatioQuirk.c();
        }
        androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk aspectRatioLegacyApi21Quirk = CaptureIntentPreviewQuirk.a(source).c(androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk.class);
        if (aspectRatioLegacyApi21Quirk != null) {
            return aspectRatioLegacyApi21Quirk.d();
        }
        return 3;
    }
}
