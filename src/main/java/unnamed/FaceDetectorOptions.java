/*
 * Immutable set of six face detector settings copied from a FaceDetectorOptionsBuilder when it
 * builds. Each field stays null if its setter was never called, and the getters return exactly
 * what was copied. Two instances are equal when all six values match under
 * TransactionIdCreater.equal, and hashCode feeds the same six values to
 * TransactionIdCreater.hashAll.
 */
package unnamed;

public final class FaceDetectorOptions {
    private final LandmarkMode landmarkMode;
    private final ClassificationMode classificationMode;
    private final PerformanceMode performanceMode;
    private final ContourMode contourMode;
    private final Boolean trackingEnabled;
    private final Float minFaceSize;

    /**
     * Package-private; each field reads the builder's value once, so later builder changes leave
     * this object untouched.
     */
    FaceDetectorOptions(FaceDetectorOptionsBuilder builder, OptionsBuildMarker marker) {
        this.landmarkMode = FaceDetectorOptionsBuilder.getLandmarkMode(builder);
        this.classificationMode = FaceDetectorOptionsBuilder.getClassificationMode(builder);
        this.performanceMode = FaceDetectorOptionsBuilder.getPerformanceMode(builder);
        this.contourMode = FaceDetectorOptionsBuilder.getContourMode(builder);
        this.trackingEnabled = FaceDetectorOptionsBuilder.getTrackingEnabled(builder);
        this.minFaceSize = FaceDetectorOptionsBuilder.getMinFaceSize(builder);
    }

    public final LandmarkMode getLandmarkMode() {
        return this.landmarkMode;
    }

    public final ClassificationMode getClassificationMode() {
        return this.classificationMode;
    }

    public final PerformanceMode getPerformanceMode() {
        return this.performanceMode;
    }

    public final ContourMode getContourMode() {
        return this.contourMode;
    }

    public final Boolean getTrackingEnabled() {
        return this.trackingEnabled;
    }

    public final Float getMinFaceSize() {
        return this.minFaceSize;
    }

    @Override
    public final boolean equals(Object object) {
        // Identity returns true at once; a null or other-typed argument fails instanceof and
        // yields false.
        if (object == this) {
            return true;
        }
        if (!(object instanceof FaceDetectorOptions)) {
            return false;
        }
        FaceDetectorOptions faceDetectorOptions = (FaceDetectorOptions) object;
        // Comparison stops at the first field that differs because && short-circuits.
        return TransactionIdCreater.equal(this.landmarkMode, faceDetectorOptions.landmarkMode) && TransactionIdCreater.equal(this.classificationMode, faceDetectorOptions.classificationMode) && TransactionIdCreater.equal(this.performanceMode, faceDetectorOptions.performanceMode) && TransactionIdCreater.equal(this.contourMode, faceDetectorOptions.contourMode) && TransactionIdCreater.equal(this.trackingEnabled, faceDetectorOptions.trackingEnabled) && TransactionIdCreater.equal(this.minFaceSize, faceDetectorOptions.minFaceSize);
    }

    /**
     * Uses the same six fields as equals; a field added to one of these methods must be added to
     * the other.
     */
    @Override
    public final int hashCode() {
        return TransactionIdCreater.hashAll(this.landmarkMode, this.classificationMode, this.performanceMode, this.contourMode, this.trackingEnabled, this.minFaceSize);
    }
}
