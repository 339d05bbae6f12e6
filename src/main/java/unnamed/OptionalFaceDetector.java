/*
 * Entry point for logging the lifecycle of the optional face detection module. The constructor
 * wires a ModuleMetricsLogger for the module name to a FaceDetectorHelper. Each callback (init,
 * create, inference) then logs one event of the matching schema through that helper.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class OptionalFaceDetector {
    private final FaceDetectorHelper detector;

    public OptionalFaceDetector(Context context, boolean loggingEnabled) {
        // The module name set here is also passed to the metrics logger as its identifier.
        ModuleFaceOption detectorOptions = ModuleFaceOption.create("optional-module-face").build();
        DeviceInfo deviceInfo = new DeviceInfo(context);
        MinSdkChecker minSdkChecker = new MinSdkChecker(context, detectorOptions);

        ModuleMetricsLogger metricsLogger = new ModuleMetricsLogger(context, deviceInfo, minSdkChecker, detectorOptions.getName());
        this.detector = new FaceDetectorHelper(metricsLogger, false);
    }

    final void onInitDone(DetectorSettings options) {
        detector.logEvent(options, Schema.OPTIONAL_MODULE_FACE_DETECTION_INIT, ModuleErrorCode.NO_ERROR);
    }

    public final void onCreate(DetectorSettings options, String errorMessage, long durationMs) {
        // A non-null errorMessage alone selects the create-error code, and its text is not logged.
        detector.logEvent(
                options,
                Schema.OPTIONAL_MODULE_FACE_DETECTION_CREATE,
                errorMessage != null ? ModuleErrorCode.OPTIONAL_MODULE_CREATE_ERROR : ModuleErrorCode.NO_ERROR);
    }

    /**
     * Inference events are always logged with NO_ERROR. Only the settings reach the logger.
     */
    final void onInference(DetectorSettings options, FrameInfo frameStats, List<?> detections, long inferenceTimeMs) {
        detector.logEvent(options, Schema.OPTIONAL_MODULE_FACE_DETECTION_INFERENCE, ModuleErrorCode.NO_ERROR);
    }
}
