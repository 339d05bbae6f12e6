/*
 * Fluent builder for DetectionConfig that starts from the default instance. Each setter calls
 * copyOnWrite, passes the held instance to the matching static setter in DetectionConfig, and
 * returns this so that calls can be chained.
 */
package unnamed;

public final class DetectionConfigBuilder extends MessageBuilderBase {

    DetectionConfigBuilder() {
        super(DetectionConfig.DEFAULT_INSTANCE);
    }

    public final DetectionConfigBuilder setFrameImage(ImageMessage v) {
        copyOnWrite();
        // A null argument throws NullPointerException inside the static setter, and copyOnWrite
        // has already run by that point.
        DetectionConfig.setFrameImage((DetectionConfig) instance, v);
        return this;
    }

    public final DetectionConfigBuilder setFaceImage(ImageMessage v) {
        copyOnWrite();
        DetectionConfig.setFaceImage((DetectionConfig) instance, v);
        return this;
    }

    public final DetectionConfigBuilder setDocumentImage(ImageMessage v) {
        copyOnWrite();
        DetectionConfig.setDocumentImage((DetectionConfig) instance, v);
        return this;
    }

    public final DetectionConfigBuilder setBarcodeImage(ImageMessage v) {
        copyOnWrite();
        DetectionConfig.setBarcodeImage((DetectionConfig) instance, v);
        return this;
    }
}
