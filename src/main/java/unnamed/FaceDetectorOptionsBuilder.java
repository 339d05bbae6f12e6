/*
 * Mutable holder for six face detector settings, filled through chainable setters that each return
 * this builder, in any order and any number of times, with the last value kept. build passes this
 * builder to the FaceDetectorOptions constructor, which pulls each value out through the static
 * package-private getters.
 */
package unnamed;

public final class FaceDetectorOptionsBuilder {
    private PerformanceMode performanceMode;
    private Boolean trackingEnabled;
    private ContourMode contourMode;
    private ClassificationMode classificationMode;
    private LandmarkMode landmarkMode;
    private Float minFaceSize;

    /**
     * Static package-private accessors let FaceDetectorOptions read these private fields; a value
     * never set comes back null.
     */
    static ClassificationMode getClassificationMode(FaceDetectorOptionsBuilder builder) {
        return builder.classificationMode;
    }

    static ContourMode getContourMode(FaceDetectorOptionsBuilder builder) {
        return builder.contourMode;
    }

    static LandmarkMode getLandmarkMode(FaceDetectorOptionsBuilder builder) {
        return builder.landmarkMode;
    }

    static PerformanceMode getPerformanceMode(FaceDetectorOptionsBuilder builder) {
        return builder.performanceMode;
    }

    static Boolean getTrackingEnabled(FaceDetectorOptionsBuilder builder) {
        return builder.trackingEnabled;
    }

    static Float getMinFaceSize(FaceDetectorOptionsBuilder builder) {
        return builder.minFaceSize;
    }

    public final FaceDetectorOptionsBuilder setClassificationMode(ClassificationMode classificationMode) {
        this.classificationMode = classificationMode;
        return this;
    }

    public final FaceDetectorOptionsBuilder setContourMode(ContourMode contourMode) {
        this.contourMode = contourMode;
        return this;
    }

    public final FaceDetectorOptionsBuilder setTrackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
        return this;
    }

    public final FaceDetectorOptionsBuilder setLandmarkMode(LandmarkMode landmarkMode) {
        this.landmarkMode = landmarkMode;
        return this;
    }

    public final FaceDetectorOptionsBuilder setMinFaceSize(Float minFaceSize) {
        this.minFaceSize = minFaceSize;
        return this;
    }

    public final FaceDetectorOptionsBuilder setPerformanceMode(PerformanceMode performanceMode) {
        this.performanceMode = performanceMode;
        return this;
    }

    /**
     * Each call makes a new FaceDetectorOptions from the current values, so one builder can yield
     * several differing instances if setters change between builds.
     */
    public final FaceDetectorOptions build() {
        return new FaceDetectorOptions(this, null);
    }
}
