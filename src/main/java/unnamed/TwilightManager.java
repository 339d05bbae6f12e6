/*
 * Exposes one camera2 CaptureResult through CaptureResultInfo, turning the integer values of its
 * autofocus, exposure, white balance and flash keys into CaptureStates enums and copying capture
 * settings into EXIF attributes. Each getter reads its key on demand; a missing key or a value
 * outside the known platform constants yields UNKNOWN, and a missing timestamp yields -1. The
 * TagBundle is stored beside the result and returned as is, with the one-argument constructor
 * supplying TagBundle.empty().
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.os.Build;

import java.nio.BufferUnderflowException;
import java.util.concurrent.TimeUnit;

public final class TwilightManager implements CaptureResultInfo {
    /**
     * Tag data paired with this result, handed back unchanged by getBackgroundExecutor.
     */
    private final TagBundle backgroundExecutor;
    private final CaptureResult innerCaptureResult;

    public TwilightManager(TagBundle backgroundExecutor, CaptureResult captureResult) {
        this.backgroundExecutor = backgroundExecutor;
        this.innerCaptureResult = captureResult;
    }

    public TwilightManager(CaptureResult captureResult) {
        this(TagBundle.empty(), captureResult);
    }

    /**
     * Maps CONTROL_AF_MODE: OFF (0) and EDOF (5) give OFF, AUTO (1) and MACRO (2) give
     * ON_MANUAL_AUTO, and CONTINUOUS_VIDEO (3) and CONTINUOUS_PICTURE (4) give ON_CONTINUOUS_AUTO.
     */
    @Override
    public final CaptureStates.IconCompatParcelizer getAfMode() {
        CaptureResult.Key<Integer> key = CaptureResult.CONTROL_AF_MODE;
        Integer get = this.innerCaptureResult.get(key);
        if (get == null) {
            return CaptureStates.IconCompatParcelizer.UNKNOWN;
        }
        int intValue = get.intValue();
        if (intValue != 0) {
            if (!(intValue == 1 || intValue == 2)) {
                if (!(intValue == 3 || intValue == 4)) {
                    if (intValue != 5) {
                        return CaptureStates.IconCompatParcelizer.UNKNOWN;
                    }
                    return CaptureStates.IconCompatParcelizer.OFF;
                }
                return CaptureStates.IconCompatParcelizer.ON_CONTINUOUS_AUTO;
            }
            return CaptureStates.IconCompatParcelizer.ON_MANUAL_AUTO;
        }
        return CaptureStates.IconCompatParcelizer.OFF;
    }

    /**
     * Maps CONTROL_AF_STATE one to one, except that passive scan (1) and active scan (3) both
     * break out of the switch to the SCANNING return; for example 4, focused and locked, gives
     * LOCKED_FOCUSED.
     */
    @Override
    public final CaptureStates.AfState getAfState() {
        CaptureResult.Key<Integer> key = CaptureResult.CONTROL_AF_STATE;
        Integer get = this.innerCaptureResult.get(key);
        if (get == null) {
            return CaptureStates.AfState.UNKNOWN;
        }
        switch (get.intValue()) {
            case 0:
                return CaptureStates.AfState.INACTIVE;
            case 1:
                break;
            case 2:
                return CaptureStates.AfState.PASSIVE_FOCUSED;
            case 3:
                break;
            case 4:
                return CaptureStates.AfState.LOCKED_FOCUSED;
            case 5:
                return CaptureStates.AfState.LOCKED_NOT_FOCUSED;
            case 6:
                return CaptureStates.AfState.PASSIVE_NOT_FOCUSED;
            default:
                return CaptureStates.AfState.UNKNOWN;
        }
        return CaptureStates.AfState.SCANNING;
    }

    /**
     * Maps CONTROL_AE_STATE: SEARCHING (1) and PRECAPTURE (5) both give SEARCHING, while 0, 2, 3
     * and 4 give INACTIVE, CONVERGED, LOCKED and FLASH_REQUIRED.
     */
    @Override
    public final CaptureStates.RemoteActionCompatParcelizer getAeState() {
        CaptureResult.Key<Integer> key = CaptureResult.CONTROL_AE_STATE;
        Integer get = this.innerCaptureResult.get(key);
        if (get == null) {
            return CaptureStates.RemoteActionCompatParcelizer.UNKNOWN;
        }
        int intValue = get.intValue();
        if (intValue == 0) {
            return CaptureStates.RemoteActionCompatParcelizer.INACTIVE;
        }
        if (!(intValue == 1 || intValue == 5)) {
            if (intValue == 2) {
                return CaptureStates.RemoteActionCompatParcelizer.CONVERGED;
            }
            if (intValue == 3) {
                return CaptureStates.RemoteActionCompatParcelizer.LOCKED;
            }
            if (intValue != 4) {
                return CaptureStates.RemoteActionCompatParcelizer.UNKNOWN;
            }
            return CaptureStates.RemoteActionCompatParcelizer.FLASH_REQUIRED;
        }
        return CaptureStates.RemoteActionCompatParcelizer.SEARCHING;
    }

    /**
     * Maps CONTROL_AWB_STATE values 0 to 3 in platform order, with the platform's SEARCHING (1)
     * reported as METERING.
     */
    @Override
    public final CaptureStates.AudioAttributesImplApi26Parcelizer getAwbState() {
        CaptureResult.Key<Integer> key = CaptureResult.CONTROL_AWB_STATE;
        Integer get = this.innerCaptureResult.get(key);
        if (get == null) {
            return CaptureStates.AudioAttributesImplApi26Parcelizer.UNKNOWN;
        }
        int intValue = get.intValue();
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue != 2) {
                    if (intValue != 3) {
                        return CaptureStates.AudioAttributesImplApi26Parcelizer.UNKNOWN;
                    }
                    return CaptureStates.AudioAttributesImplApi26Parcelizer.LOCKED;
                }
                return CaptureStates.AudioAttributesImplApi26Parcelizer.CONVERGED;
            }
            return CaptureStates.AudioAttributesImplApi26Parcelizer.METERING;
        }
        return CaptureStates.AudioAttributesImplApi26Parcelizer.INACTIVE;
    }

    /**
     * Maps FLASH_STATE: UNAVAILABLE (0) and CHARGING (1) both give NONE, READY (2) gives READY,
     * and FIRED (3) and PARTIAL (4) both give FIRED.
     */
    @Override
    public final CaptureStates.AudioAttributesImplApi21Parcelizer getFlashState() {
        CaptureResult.Key<Integer> key = CaptureResult.FLASH_STATE;
        Integer get = this.innerCaptureResult.get(key);
        if (get == null) {
            return CaptureStates.AudioAttributesImplApi21Parcelizer.UNKNOWN;
        }
        int intValue = get.intValue();
        if (intValue != 0) {
            if (intValue == 1) {
                return CaptureStates.AudioAttributesImplApi21Parcelizer.NONE;
            }
            if (intValue == 2) {
                return CaptureStates.AudioAttributesImplApi21Parcelizer.READY;
            }
            // Values 3 and 4 pass both checks and reach the FIRED return.
            if (intValue != 3) {
                if (intValue != 4) {
                    return CaptureStates.AudioAttributesImplApi21Parcelizer.UNKNOWN;
                }
            }
            return CaptureStates.AudioAttributesImplApi21Parcelizer.FIRED;
        }
        return CaptureStates.AudioAttributesImplApi21Parcelizer.NONE;
    }

    /**
     * Maps CONTROL_AE_MODE values 0 to 5 in platform order; ON_EXTERNAL_FLASH (5) exists only from
     * API 28, so on older releases that value is reported as UNKNOWN.
     */
    @Override
    public final CaptureStates.INotificationSideChannel getAeMode() {
        CaptureResult.Key<Integer> key = CaptureResult.CONTROL_AE_MODE;
        Integer get = this.innerCaptureResult.get(key);
        if (get == null) {
            return CaptureStates.INotificationSideChannel.UNKNOWN;
        }
        int intValue = get.intValue();
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue != 2) {
                    if (intValue != 3) {
                        if (intValue != 4) {
                            if (intValue != 5) {
                                return CaptureStates.INotificationSideChannel.UNKNOWN;
                            }
                            if (Build.VERSION.SDK_INT >= 28) {
                                return CaptureStates.INotificationSideChannel.ON_EXTERNAL_FLASH;
                            }
                            return CaptureStates.INotificationSideChannel.UNKNOWN;
                        }
                        return CaptureStates.INotificationSideChannel.ON_AUTO_FLASH_REDEYE;
                    }
                    return CaptureStates.INotificationSideChannel.ON_ALWAYS_FLASH;
                }
                return CaptureStates.INotificationSideChannel.ON_AUTO_FLASH;
            }
            return CaptureStates.INotificationSideChannel.ON;
        }
        return CaptureStates.INotificationSideChannel.OFF;
    }

    /**
     * Maps CONTROL_AWB_MODE values 0 to 8 in platform order onto the same-named constants; for
     * example 5 gives DAYLIGHT and 9 gives UNKNOWN.
     */
    @Override
    public final CaptureStates.AwbMode getAwbMode() {
        CaptureResult.Key<Integer> key = CaptureResult.CONTROL_AWB_MODE;
        Integer get = this.innerCaptureResult.get(key);
        if (get == null) {
            return CaptureStates.AwbMode.UNKNOWN;
        }
        switch (get.intValue()) {
            case 0:
                return CaptureStates.AwbMode.OFF;
            case 1:
                return CaptureStates.AwbMode.AUTO;
            case 2:
                return CaptureStates.AwbMode.INCANDESCENT;
            case 3:
                return CaptureStates.AwbMode.FLUORESCENT;
            case 4:
                return CaptureStates.AwbMode.WARM_FLUORESCENT;
            case 5:
                return CaptureStates.AwbMode.DAYLIGHT;
            case 6:
                return CaptureStates.AwbMode.CLOUDY_DAYLIGHT;
            case 7:
                return CaptureStates.AwbMode.TWILIGHT;
            case 8:
                return CaptureStates.AwbMode.SHADE;
            default:
                return CaptureStates.AwbMode.UNKNOWN;
        }
    }

    /**
     * The sensor timestamp in nanoseconds, or -1 when the result carries none.
     */
    @Override
    public final long getTimestamp() {
        CaptureResult.Key<Long> key = CaptureResult.SENSOR_TIMESTAMP;
        Long get = this.innerCaptureResult.get(key);
        if (get == null) {
            return -1;
        }
        return get.longValue();
    }

    @Override
    public final TagBundle getBackgroundExecutor() {
        return this.backgroundExecutor;
    }

    /**
     * Runs the interface's default population first, then sets orientation, exposure time,
     * aperture, ISO, focal length and white balance from this result, skipping each key the result
     * lacks.
     */
    @Override
    public final void populateExifData(LocationManagerCompatPreRGnssStatusTransport.ExifBuilder exif) {
        Integer sensitivity = null;
        CaptureResultInfo.super.populateExifData(exif);
        try {
            Number orientation = (Number) this.innerCaptureResult.get(CaptureResult.JPEG_ORIENTATION);
            if (orientation != null) {
                exif.setOrientation((int) orientation.intValue());
            }
        } catch (BufferUnderflowException unused) {
            // Unreadable orientation data is skipped.
        }
        Number exposure = (Long) this.innerCaptureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME);
        if (exposure != null) {
            long longValue = exposure.longValue();
            // Exposure time arrives in nanoseconds and is written in seconds: 10,000,000 ns
            // divided by 1,000,000,000 writes "0.01".
            long toNanos = TimeUnit.SECONDS.toNanos(1);
            exif.setAttribute("ExposureTime", String.valueOf(((double) longValue) / ((double) toNanos)));
        }
        Number fNumber = (Number) this.innerCaptureResult.get(CaptureResult.LENS_APERTURE);
        if (fNumber != null) {
            // The aperture float is written as its decimal string, for example 1.8f as "1.8".
            exif.setAttribute("FNumber", String.valueOf(fNumber.floatValue()));
        }
        Integer iso = (Integer) this.innerCaptureResult.get(CaptureResult.SENSOR_SENSITIVITY);
        if (iso != null) {
            Number boost = (Number) this.innerCaptureResult.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
            if (boost != null) {
                // The boost is a percentage applied as a factor, and the product is cast to int:
                // ISO 400 with boost 250 gives 400 * 2.5 = 1000.
                sensitivity = Integer.valueOf((int) (iso.intValue() * (((float) boost.intValue()) / 100.0f)));
            } else {
                sensitivity = iso;
            }
            // SensitivityType 3 marks the value as ISO speed, and the value is capped at 65535,
            // the largest unsigned 16-bit number, so ISO 102400 is written as 65535.
            exif.setAttribute("SensitivityType", "3").setAttribute("PhotographicSensitivity", String.valueOf(Math.min(65535, sensitivity.intValue())));
        }
        Number focalLength = (Number) this.innerCaptureResult.get(CaptureResult.LENS_FOCAL_LENGTH);
        if (focalLength != null) {
            // Focal length is scaled by 1000 and truncated to a long, with 1000 as the second
            // argument, keeping three decimals: 4.25f gives 4250 and 1000.
            exif.setAttribute("FocalLength", new ParcelableCompatCreatorCallbacks((long) (focalLength.floatValue() * 1000.0f), 1000).toString());
        }
        Integer awb = (Integer) this.innerCaptureResult.get(CaptureResult.CONTROL_AWB_MODE);
        if (awb != null) {
            LocationManagerCompatPreRGnssStatusTransport.IconCompatParcelizer auto = LocationManagerCompatPreRGnssStatusTransport.IconCompatParcelizer.AUTO;
            // AWB mode OFF (0) selects MANUAL and every other mode AUTO; the chosen constant's
            // ordinal then picks the string, with ordinal 0 writing "0", ordinal 1 writing "1",
            // and any other ordinal leaving null.
            if (awb.intValue() == 0) {
                auto = LocationManagerCompatPreRGnssStatusTransport.IconCompatParcelizer.MANUAL;
            }
            int ordinal = auto.ordinal();
            String str = null;
            if (ordinal == 0) {
                str = "0";
            } else if (ordinal == 1) {
                str = "1";
            }
            exif.setAttribute("WhiteBalance", str);
        }
    }

    @Override
    public final CaptureResult getCaptureResult() {
        CaptureResult captureResult = this.innerCaptureResult;
        return captureResult;
    }
}
