/*
 * Logs a face-detection event. It converts the detector settings into a FaceDetectorConfig, wraps
 * that config with the error code in a FaceDetectionEvent, and hands it to the ModuleMetricsLogger
 * with the event type. Each mode setting is reduced to two choices.
 */
package unnamed;

public final class FaceDetectorHelper {
  private final ModuleMetricsLogger delegate;

  public FaceDetectorHelper(ModuleMetricsLogger delegate, boolean enableLogging) {
    this.delegate = delegate;
  }

  public final void logEvent(DetectorSettings options, Schema eventType, ModuleErrorCode errorCode) {
    FaceDetectorConfigBuilder configBuilder = new FaceDetectorConfigBuilder();

    // A mode value of exactly 2 selects the full option. Any other value, including 0 or 1, falls
    // back to the none option. The landmark, contour and performance checks below follow the same
    // rule.
    if (options.getClassificationMode() == 2) {
      configBuilder.setClassificationMode(ClassificationSetting.ALL_CLASSIFICATIONS);
    } else {
      configBuilder.setClassificationMode(ClassificationSetting.NO_CLASSIFICATIONS);
    }

    if (options.getLandmarkMode() == 2) {
      configBuilder.setLandmarkMode(LandmarkSetting.ALL_LANDMARKS);
    } else {
      configBuilder.setLandmarkMode(LandmarkSetting.NO_LANDMARKS);
    }

    if (options.getContourMode() == 2) {
      configBuilder.setContourMode(ContourSetting.ALL_CONTOURS);
    } else {
      configBuilder.setContourMode(ContourSetting.NO_CONTOURS);
    }

    if (options.getPerformanceMode() == 2) {
      configBuilder.setPerformanceMode(PerformanceSetting.ACCURATE);
    } else {
      configBuilder.setPerformanceMode(PerformanceSetting.FAST);
    }

    // Minimum face size and tracking are boxed and copied as they are, with no mapping.
    configBuilder.setMinFaceSize(Float.valueOf(options.getMinFaceSize()));
    configBuilder.setTrackingEnabled(Boolean.valueOf(options.isTrackingEnabled()));

    FaceDetectorConfig faceDetectorOptions = configBuilder.build();

    // The last argument is 1 only for create events and 0 for init and inference events.
    FaceDetectionEvent eventBuilder = new FaceDetectionEvent(
            ModelType.TYPE_THICK,
            faceDetectorOptions,
            errorCode,
            (eventType == Schema.OPTIONAL_MODULE_FACE_DETECTION_CREATE) ? 1 : 0);

    delegate.logEvent(eventBuilder, eventType);
  }
}
