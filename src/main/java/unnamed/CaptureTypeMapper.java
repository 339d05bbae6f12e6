/*
 * Maps a capture kind and a session type to an int code: image capture gives 5 for session type 2
 * and 1 for any other type. Video capture gives 1 when a PreviewUnderExposureQuirk is found and 3
 * otherwise, and any other kind gives 1.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk;

public final class CaptureTypeMapper {
    public static int resolveCaptureType(FingerprintManagerCompatAuthenticationCallback.CaptureKind captureKind, int sessionType) {
        switch (captureKind) {
            case IMAGE_CAPTURE:
                switch (sessionType) {
                    case 2:
                        return 5;
                    default:
                        return 1;
                }
            case VIDEO_CAPTURE:
                return CamcorderProfileResolutionQuirk.get(PreviewUnderExposureQuirk.class) != null ? 1 : 3;
            default:
                return 1;
        }
    }
}
